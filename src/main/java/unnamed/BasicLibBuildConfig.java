/*
 * Fixed build constants for the library: a release build with debug off.
 */
package unnamed;

public final class BasicLibBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eltetix.basiclib";
  public static final String BUILD_TYPE = "release";
}
