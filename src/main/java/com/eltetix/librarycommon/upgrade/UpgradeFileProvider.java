/*
 * Subclasses the androidx FileProvider without changes, giving the upgrade module its own provider
 * class.
 */
package com.eltetix.librarycommon.upgrade;

import androidx.core.content.FileProvider;

public class UpgradeFileProvider extends FileProvider {
}
