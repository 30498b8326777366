// Stand-in for Umeng's UMConfigure (Umeng common SDK; its classes carry no stack maps and fail the JVM's
// verifier, so they can't run here): keeps the app key, channel and collection switches the app sets;
// nothing is collected or sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    static String appKey;
    static String channel;
    static boolean preInitialized;
    static boolean initialized;
    static boolean logEnabled;
    static boolean imeiCollection = true;
    static boolean imsiCollection = true;
    static boolean iccidCollection = true;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        preInitialized = true;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void enableImeiCollection(boolean enabled) {
        imeiCollection = enabled;
    }

    public static void enableImsiCollection(boolean enabled) {
        imsiCollection = enabled;
    }

    public static void enableIccidCollection(boolean enabled) {
        iccidCollection = enabled;
    }
}
