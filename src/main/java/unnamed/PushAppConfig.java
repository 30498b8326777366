/*
 * Holds fixed build settings: debug off, release build type and a push package name.
 */
package unnamed;

/**
 * 基本配置
 */
public final class PushAppConfig {

    public static final boolean IS_DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PUSH_PACKAGE_NAME = "com.eltetix.kjq.umpush";


}
