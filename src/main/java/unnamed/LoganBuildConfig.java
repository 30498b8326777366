/*
 * Holds fixed build constants: a debug flag, a package name and a build type.
 */
package unnamed;

public final class LoganBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LOGAN_PACKAGE_NAME = "com.kr.sdk.krlogan";
    public static final String BUILD_TYPE = "release";
}
