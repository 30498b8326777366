/*
 * Fixed build constants: package name, a release build type, and debug off.
 */
package unnamed;

public final class GameCenterBuildConfig {
    public static final String PACKAGE_NAME = "com.eltetix.gamecenter";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
