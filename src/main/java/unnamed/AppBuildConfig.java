/*
 * Compile-time constants marking a release, non-debug build for one package.
 */
package unnamed;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.example.camera";
  public static final String BUILD_TYPE = "release";
}
