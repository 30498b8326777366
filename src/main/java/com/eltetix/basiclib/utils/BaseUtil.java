/*
 * Collects static helpers shared across the app. Some read app-wide state through BaseApplication
 * and AppManager: package version lookups, and opening a URL from the current top activity with a
 * chooser as fallback. Others transform text, lists, maps and URLs, and many catch their own
 * failures, returning a default value or logging through CrashUtil instead of throwing. The rest
 * delete directory trees, attach work to a BaseActivity's destroy event, inject a synthetic tap
 * into a view, or build a device report from Build fields and reflectively read system properties,
 * which also drive the Harmony check.
 */
package com.eltetix.basiclib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import unnamed.AppUtils;

public class BaseUtil {
    //用于埋点区分游戏
    public static final String PAGE_TRACK_GAME_ID = "PAGE_TRACK_GAME_ID";
    //用于埋点区分来自小部件
    public static final String PAGE_TYPE_WIDGET = "widget_H5_url:";
    public static final String PAGE_TYPE_WIDGET_TO_MAIN_MC = "widget_H5_url_TO_MAIN_MC:";
    public static final String PAGE_TRACK_NAME = "PAGE_TRACK_NAME_STR";
    //用于埋点区分角色特征码
    public static final String PAGE_TRACK_ROLE_KEY = "PAGE_TRACK_ROLE_KEY";
    public static final String PAGE_TRACK_WIDGET_SIZE = "PAGE_TRACK_WIDGET_SIZE";

    public static void deleteDirs(String cachePath, boolean deleteSelf) {
        // The whole walk runs inside CrashUtil.safeInvoke, so an error partway through stops the
        // deletion without reaching the caller.
        CrashUtil.safeInvoke(() -> {
            if (TextUtils.isEmpty(cachePath)) return;
            File f = new File(cachePath);
            if (!f.exists()) {
                return;
            }
            File[] files = f.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    // deleteSelf is passed down the recursion. With false, a tree a/b/c.txt loses
                    // c.txt but keeps both a and a/b as empty directories; with true, every
                    // directory is removed as well.
                    deleteDirs(file.getAbsolutePath(), deleteSelf);
                } else {
                    file.delete();
                }
            }
            if (deleteSelf) {
                // Runs only after the children are gone, because File.delete cannot remove a
                // directory that still has entries.
                f.delete();
            }
        });
    }

    public static String getVersionName() {
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            // Looks up this app's own package with no flags; if the lookup fails, the method
            // returns null.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode() {
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // Uses the int versionCode field and returns 0 if the lookup fails.
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getPackageName() {
        return BaseApplication.getInstance().getPackageName();
    }

    public static boolean heightLongerThenScreen(int width, int height) {
        // Scales a portrait image to the screen width and checks whether the scaled height fills
        // the screen. For example, on a 1080x1920 screen a 540x1200 image has a ratio of 2, giving
        // a height of 2400, which is at least 1920, so the result is true. Landscape and square
        // sizes always return false.
        if (width < height) {
            float realWidth = AppUtils.getScreenWidth();
            float radio = (realWidth + 0.0f) / width;
            float realHeight = radio * height;
            return realHeight >= AppUtils.getScreenHeight();
        } else {
            return false;
        }
    }

    public static void viewOnActDestroyClear(Context context, Runnable runnable) {
        try {
            Activity activity = ContextUtil.getActivityFromContext(context);
            // Only a BaseActivity exposes the lifecycle stream. For any other context the runnable
            // is never run, and errors are only logged.
            if (activity instanceof BaseActivity) {
                BaseActivity activity2 = (BaseActivity) activity;
                activity2.addSubscribe(activity2.lifecycle().subscribe(it -> {
                    // Events are compared by enum name, so only the DESTROY event triggers the
                    // runnable; every other lifecycle event is ignored.
                    if (ActivityEvent.DESTROY.name().equals(it.name())) {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }, CrashUtil::logError));
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }

    public static void jumpToDefaultBrow(String realJumpUrl) {
        try {
            if (TextUtils.isEmpty(realJumpUrl)) {
                return;
            }
            // An empty URL or the absence of a top activity returns silently without opening
            // anything.
            Activity realActivity = AppManager.getAppManager().getTopActivity();
            if (realActivity == null) {
                return;
            }
            Uri uri = Uri.parse(realJumpUrl);
            realActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            // If starting the plain VIEW intent throws, the same URL is retried through a browser
            // chooser and the error is logged.
            jumpToBrow(realJumpUrl);
            CrashUtil.logError(e);
        }
    }

    public static void jumpToBrow(String realJumpUrl) {
        try {
            if (TextUtils.isEmpty(realJumpUrl)) {
                return;
            }
            Activity realActivity = AppManager.getAppManager().getTopActivity();
            if (realActivity == null) {
                return;
            }
            Uri uri = Uri.parse(realJumpUrl);
            // Any exception from the chooser attempt is swallowed, so nothing is logged on this
            // path.
            realActivity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), "请选择浏览器打开"));
        } catch (Exception e) {

        }
    }

    public static SpannableStringBuilder getBoldSpan(String allTxt, int startPos, int end) {
        SpannableStringBuilder builderTime = new SpannableStringBuilder();
        builderTime.append(allTxt);
        try {
            // For example, "Hello world" with 0 and 5 bolds "Hello". An out-of-range span throws
            // here, and the unstyled text is returned instead.
            builderTime.setSpan(new StyleSpan(Typeface.BOLD), startPos, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {

        }
        return builderTime;
    }

    public static List<Integer> intToList(int... x) {
        // A null array only arrives when null is passed explicitly; calling with no arguments
        // gives an empty list.
        if (x == null) {
            return null;
        }
        List<Integer> list = null;
        try {
            list = new ArrayList<>();
            for (int i = 0; i < x.length; i++) {
                list.add(x[i]);
            }
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    public static String truncateString(String input, int maxLength) {
        try {
            if (TextUtils.isEmpty(input)) {
                return input;
            }
            // Truncated results run up to maxLength plus 3 characters: "abcdefgh" with 5 becomes
            // "abcde...". A negative maxLength makes substring throw, and the catch returns the
            // input unchanged.
            if (input.length() <= maxLength) {
                // 如果原始字符串的长度不超过最大长度，则直接返回
                return input;
            } else {
                // 如果超过，则切割字符串为最大长度，并添加"..."
                // 截取字符串到最大长度
                String truncated = input.substring(0, maxLength);
                // 在截断的字符串末尾添加"..."
                return truncated + "...";
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
            return input;
        }
    }

    public static boolean isInList(int toolPos, List<Integer> toolPosList) {
        if (NullChecker.isEmpty(toolPosList)) {
            return false;
        }
        for (int i = 0; i < toolPosList.size(); i++) {
            Integer pos = toolPosList.get(i);
            // toolPos is an int, so pos is unboxed and compared by value rather than by reference;
            // null entries are skipped first.
            if (pos != null && pos == toolPos) {
                return true;
            }
        }
        return false;
    }

    /* 判断网络 */
    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conn.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which is treated as not
        // connected.
        return network != null && network.isConnected();
    }

    // 1代码模拟系统点击事件
    public static void dispatchTouch(View wid, int x, int y) {
        if (wid == null) {
            return;
        }
        try {
            // startTime is the gesture's down time for both events. With an elapsed time of 1000,
            // the DOWN event is stamped 1100 and the UP event 1300.
            long startTime = SystemClock.elapsedRealtime();
            long downTime = SystemClock.elapsedRealtime()+100;
            // x and y are in the view's own coordinates. The DOWN and UP events are dispatched
            // synchronously with the same down time, their event times 200 ms apart.
            wid.dispatchTouchEvent(MotionEvent.obtain(startTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
            downTime += 200;
            wid.dispatchTouchEvent(MotionEvent.obtain(startTime, downTime, MotionEvent.ACTION_UP, x, y, 0));
        } catch (Throwable e) {
            CrashUtil.logError(e);
        }
    }

    /**
     * 链接的参数或fragment中是否带有 key=value
     */
    public static boolean urlQueryHaveValue(String url, String key, String value){
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        //先直接按字符串包含判断
        if (containsParam(url, key + "=" + value)) {
            return true;
        }
        try {
            Uri schemeUri = Uri.parse(url);
            String queryParameter = schemeUri.getQueryParameter(key);
            // An empty query value is skipped here, so an empty value can only match through the
            // raw text or the fragment.
            if (!TextUtils.isEmpty(queryParameter)) {
                if (Objects.equals(queryParameter, value)) {
                    return true;
                }
            }
            String fragment = schemeUri.getFragment();
            if (fragment != null) {
                String[] split = fragment.split("&");
                for (String item : split) {
                    String[] split1 = item.split("=");
                    // Pairs without exactly one '=' are skipped. a=b=c splits into three parts,
                    // and a= splits into one part because split drops the trailing empty string.
                    if (split1.length == 2) {
                        if (Objects.equals(split1[0], key)
                                && Objects.equals(split1[1], value)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged, and the method falls through to false.
            KLog.e("lsy", "ee" + CrashUtil.getStack(e));
        }
        return false;
    }

    private static boolean containsParam(String url, String pair) {
        // A match counts only if it starts at the beginning or right after ?, & or #, and ends at
        // the end or right before & or #. For example, pair x=1 is rejected inside ?ax=1 and
        // inside ?x=10, and the search resumes one character past each rejected hit.
        int from = 0;
        int idx;
        while ((idx = url.indexOf(pair, from)) >= 0) {
            int end = idx + pair.length();
            boolean startOk = idx == 0 || "?&#".indexOf(url.charAt(idx - 1)) >= 0;
            boolean endOk = end == url.length() || "&#".indexOf(url.charAt(end)) >= 0;
            if (startOk && endOk) {
                return true;
            }
            from = idx + 1;
        }
        return false;
    }

    /**
     * 解决Multimap转换回Map
     */
    public static Map<String,String> multimapToSingle(Map<String, List<String>> multimap) {
        // One builder is reused for every entry and emptied at the top of each loop. For example,
        // a with [1, 2] becomes "1;2", while a null or empty list becomes "". The last ';' is
        // removed before storing.
        StringBuilder stringBuilder = new StringBuilder();
        Map<String,String> single = new HashMap<>();
        if (NullChecker.isEmpty(multimap)) {
            return single;
        }
        try {
            Set<Map.Entry<String, List<String>>> entries = multimap.entrySet();
            for (Map.Entry<String, List<String>> temp : entries) {
                List<String> value = temp.getValue();
                stringBuilder.delete(0,stringBuilder.length());
                if (value != null && value.size() > 0) {
                    for (String text : value) {
                        stringBuilder.append(text);
                        stringBuilder.append(";");
                    }
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                single.put(temp.getKey(),stringBuilder.toString());
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        return single;
    }

    /**
     * 获取系统环境信息
     */
    public static String getSystemEnvInfo() {
        // Builds lines of "name : value". Appends happen as the chain runs, so if something
        // throws, the lines already added stay and an envInfoError line is added after them.
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("isHarmonyOs").append(" : ").append(BaseUtil.isHarmonyOs()).append("\n")
                    .append("MANUFACTURER").append(" : ").append(Build.MANUFACTURER).append("\n")
                    .append("BRAND").append(" : ").append(Build.BRAND).append("\n")
                    .append("MODEL").append(" : ").append(Build.MODEL).append("\n")
                    .append("DEVICE").append(" : ").append(Build.DEVICE).append("\n")
                    .append("PRODUCT").append(" : ").append(Build.PRODUCT).append("\n")
                    .append("HARDWARE").append(" : ").append(Build.HARDWARE).append("\n")
                    .append("BOARD").append(" : ").append(Build.BOARD).append("\n")
                    .append("HOST").append(" : ").append(Build.HOST).append("\n")
                    .append("RELEASE").append(" : ").append(Build.VERSION.RELEASE).append("\n")
                    .append("SDK_INT").append(" : ").append(Build.VERSION.SDK_INT).append("\n")
                    .append("INCREMENTAL").append(" : ").append(Build.VERSION.INCREMENTAL).append("\n")
                    .append("DISPLAY").append(" : ").append(Build.DISPLAY).append("\n")
                    .append("FINGERPRINT").append(" : ").append(Build.FINGERPRINT).append("\n")
                    .append("os.version").append(" : ").append(System.getProperty("os.version")).append("\n")
                    .append("hw_sc.platform.version").append(" : ").append(BaseUtil.getSystemProperty("hw_sc.build.platform.version")).append("\n")
                    .append("hw_sc.os.apiversion").append(" : ").append(BaseUtil.getSystemProperty("hw_sc.build.os.apiversion")).append("\n")
                    .append("ro.build.description").append(" : ").append(BaseUtil.getSystemProperty("ro.build.description"));
        } catch (Throwable e) {
            sb.append("\n")
                    .append("envInfoError").append(" : ").append(e);
        }
        return sb.toString();
    }

    private static String getSystemProperty(String propertyName) {
        try {
            // Calls the hidden static SystemProperties.get(String) by reflection; the invoke
            // target is ignored for a static method. Any failure gives "".
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            return String.valueOf(method.invoke(clazz, propertyName));
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Checks true harmony system
     */
    public static boolean isHarmonyOs() {
        try {
            // The first check asks the BuildEx class for its OS brand and succeeds only when the
            // brand equals harmony, ignoring case. Any failure here falls through to the property
            // checks below.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            if ("harmony".equalsIgnoreCase(String.valueOf(osBrand))) {
                return true;
            }
        } catch (Throwable e) {
        }
        try {
            String roDescription = BaseUtil.getSystemProperty("ro.build.description");
            // If the description does not contain "anco", any non-empty platform version property
            // counts as true. Because getSystemProperty returns "" on failure, a missing property
            // means false.
            if (roDescription.toLowerCase().contains("anco")) {
                return true;
            }
            String platform = BaseUtil.getSystemProperty("hw_sc.build.platform.version");
            return !TextUtils.isEmpty(platform);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 返回6位随机数
     */
    public static int random6Num(){
        try {
            Random random = new Random();
            // nextInt(899999) gives 0 to 899998, so the result is always six digits, from 100000
            // to 999998. If anything throws, the fixed value 123456 is returned instead.
            return 100000 + random.nextInt(899999);
        } catch (Exception e) {
            CrashUtil.logError(e);
            return 123456;
        }
    }
}
