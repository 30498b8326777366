/*
 * Subclasses FileProvider without adding or overriding anything.
 */
package com.eltetix.kjq.provider;

import androidx.core.content.FileProvider;

public class DesktopFileProvider extends FileProvider {
}
