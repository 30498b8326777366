package com.eltetix.kjq;

/**
 * The app's build config (what the build's buildConfigFields would generate). The server
 * addresses come from the system property "kjq.base_url", which the server stand-in and the start
 * command set; without it they point at the stand-in's default port on this machine.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.eltetix.kjq";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 30400;
    public static final String VERSION_NAME = "3.4.0";
    public static final String Base_Url = System.getProperty("kjq.base_url", "http://127.0.0.1:28080/");
    public static final String H5_URL = "https://www.community.example/";
    public static final String PUSH_SUFF = "product";
    public static final String SUSU_APPID = "YOUR_SUSU_APP_ID";
    public static final String SUSU_URL = Base_Url;
    public static final String SUSU_SECRET = "";
    public static final String KR_DATA_HOST = Base_Url;
}
