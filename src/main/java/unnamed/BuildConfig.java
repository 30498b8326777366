package unnamed;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lxj.xpopup";
  public static final String LIBRARY_PACKAGE_NAME = "com.airbnb.lottie";
  public static final String BUILD_TYPE = "release";
}
