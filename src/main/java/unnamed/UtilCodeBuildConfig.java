/*
 * Compile-time constants describing a release, non-debug build of the package named in
 * PACKAGE_NAME.
 */
package unnamed;

public final class UtilCodeBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.blankj.utilcode";
  public static final String BUILD_TYPE = "release";
}
