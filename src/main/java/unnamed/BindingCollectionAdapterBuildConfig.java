/*
 * Build-time constants for this library: a release build with debugging off, an empty flavor and
 * version name, and a version code of -1.
 */
package unnamed;

public final class BindingCollectionAdapterBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "me.tatarka.bindingcollectionadapter2";

  @Deprecated
  public static final String APPLICATION_ID = "me.tatarka.bindingcollectionadapter2";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = -1;

  public static final String VERSION_NAME = "";
}
