/*
 * Fixed build constants for a release library build with debugging off.
 */
package unnamed;

public final class UCropBuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.eltetix.ucrop";
}
