/*
 * Holds one shared message string about patch execution ignoring other extensions.
 */
package com.eltetix.hotfix.patch;

public class Constants {

    public static final String PATCH_EXECUTE = "patch execute ,other extension will be ignore ";

}
