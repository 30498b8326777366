package com.eltetix.basiclib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;

import unnamed.LoganConfig;
import unnamed.LoganLogger;
import unnamed.LogExportCallback;

/**
 * The app's log. d/i/w/e go to logcat; cacheI/cacheE also go to the Logan log files that the
 * settings screen exports and uploads (exportLog). init is called once by the application.
 */
public final class KLog {

    private static final String LOGAN_KEY16 = "0123456789012345";
    private static final String LOGAN_IV16 = "0123456789012345";

    private KLog() {
    }

    /**
     * Opens the Logan files under the app's files dir (one folder per process, so processes do not
     * write one file).
     */
    public static void init(boolean isDebug, String process) {
        String processName = process == null ? "" : process;
        Context context = Utils.getContext();
        String suffix = processName.contains(":") ? processName.substring(processName.indexOf(':') + 1) : "main";
        File cacheDir = new File(context.getFilesDir(), "logan_cache_" + suffix);
        File logDir = new File(context.getFilesDir(), "logan_log_" + suffix);
        LoganLogger.setDebug(isDebug);
        LoganLogger.init(new LoganConfig.Builder()
                .setCacheDir(cacheDir.getAbsolutePath())
                .setLogDir(logDir.getAbsolutePath())
                .setEncryptKey16(LOGAN_KEY16)
                .setEncryptIV16(LOGAN_IV16)
                .build());
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logged and kept in the log files.
     */
    public static void cacheI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        LoganLogger.i(tag, String.valueOf(msg));
    }

    /**
     * Logged as an error and kept in the log files.
     */
    public static void cacheE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        LoganLogger.e(tag, String.valueOf(msg));
    }

    /**
     * Writes out the kept logs as one zip and reports its path on the main thread (the settings
     * screen shows its dialog from the callback). The caller hands the callback in weakly; it is
     * held for the export's length only, so the collector cannot drop it half way.
     */
    public static void exportLog(WeakReference<LogExportCallback> callbackRef) {
        LogExportCallback callback = callbackRef == null ? null : callbackRef.get();
        LoganLogger.flush();
        LoganLogger.exportLogs(new LogExportCallback() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
                }
            }

            @Override
            public void onFail(String message) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onFail(message));
                }
            }
        });
    }
}
