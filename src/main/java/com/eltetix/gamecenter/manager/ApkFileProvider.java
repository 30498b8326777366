/*
 * Empty FileProvider subclass; it inherits all behavior, including serving content URIs for files.
 */
package com.eltetix.gamecenter.manager;

import androidx.core.content.FileProvider;

public class ApkFileProvider extends FileProvider {
}
