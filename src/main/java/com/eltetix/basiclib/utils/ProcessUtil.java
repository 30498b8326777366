/*
 * Finds the name of the running process and tells whether it is the app's main process, meaning
 * the name equals the package name. getCurrentProcessName caches the first non-empty name in a
 * volatile static and uses double-checked locking. resolveProcessName tries, in order,
 * Application.getProcessName on API 28+, a reflective ActivityThread.currentProcessName call,
 * ActivityManager.getMyMemoryState and /proc/self/cmdline. Only if all of these give nothing are
 * the running processes scanned for this pid. A package-name fallback is returned but not cached,
 * so a later call tries again.
 */
package com.eltetix.basiclib.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class ProcessUtil {

    /**
     * volatile so the unlocked first read in getCurrentProcessName sees a fully published value
     * once another thread sets it.
     */
    private static volatile String sCurrentProcessName;

    private ProcessUtil() {
    }

    @NonNull
    public static String getCurrentProcessName(@Nullable Context context) {
        String cached = sCurrentProcessName;
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }

        // The second check inside the lock keeps concurrent first callers from resolving the name
        // more than once.
        synchronized (ProcessUtil.class) {
            cached = sCurrentProcessName;
            if (!TextUtils.isEmpty(cached)) {
                return cached;
            }

            String name = resolveProcessName();
            if (!TextUtils.isEmpty(name)) {
                sCurrentProcessName = name;
                return name;
            }

            name = getProcessNameByAM(context);
            if (TextUtils.isEmpty(name)) {
                // This fallback is not stored, so a later call retries; with a null context it
                // returns "".
                return context == null ? "" : context.getPackageName();
            }

            sCurrentProcessName = name;
            return name;
        }
    }

    public static boolean isMainProcess(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        // For package "com.x", process "com.x" gives true and "com.x:push" gives false.
        return context.getPackageName().equals(getCurrentProcessName(context));
    }

    private static String readProcessNameFromProc() {
        try (FileInputStream fis = new FileInputStream("/proc/self/cmdline")) {
            // A single read of at most 512 bytes, so a longer command line is cut at 512 bytes.
            byte[] buffer = new byte[512];
            int len = fis.read(buffer);
            if (len <= 0) {
                return null;
            }

            int end = 0;
            // cmdline holds NUL-separated arguments; stopping at the first byte that is not
            // positive keeps only the first argument, the process name.
            while (end < len && buffer[end] > 0) {
                end++;
            }
            if (end <= 0) {
                return null;
            }

            String name = new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
            return TextUtils.isEmpty(name) ? null : name;
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static String resolveProcessName() {
        // The Application call is reached through Api28Impl so it only runs on Android P and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Api28Impl.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }

        try {
            // Reflective lookup; any failure, such as a missing class or method, is swallowed and
            // the next source is tried.
            Class<?> activityThreadClass =
                    Class.forName("android.app.ActivityThread", false, ProcessUtil.class.getClassLoader());
            Method currentProcessName =
                    activityThreadClass.getDeclaredMethod("currentProcessName");
            currentProcessName.setAccessible(true);
            Object processName = currentProcessName.invoke(null);
            if (processName instanceof String && !TextUtils.isEmpty((String) processName)) {
                return (String) processName;
            }
        } catch (Throwable ignored) {
        }

        try {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            // Fills info for the calling process; an empty processName falls through to the /proc
            // read.
            ActivityManager.getMyMemoryState(info);
            if (!TextUtils.isEmpty(info.processName)) {
                return info.processName;
            }
        } catch (Throwable ignored) {
        }

        // Returns null when /proc gives nothing usable, which makes getCurrentProcessName fall
        // back to the ActivityManager scan.
        return readProcessNameFromProc();
    }

    private static String getProcessNameByAM(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return null;
            }

            List<ActivityManager.RunningAppProcessInfo> processInfoList =
                    am.getRunningAppProcesses();
            if (processInfoList == null) {
                return null;
            }

            // Matches on this process's pid; if no entry matches, the method returns null.
            for (ActivityManager.RunningAppProcessInfo process : processInfoList) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        } catch (Throwable ignored) {
            return null;
        }
        return null;
    }

    /**
     * Holds the Application.getProcessName call in its own class so it is referenced only behind
     * the API 28 check.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    public static final class Api28Impl {
        private Api28Impl() {
        }

        public static String getProcessName() {
            return Application.getProcessName();
        }
    }
}
