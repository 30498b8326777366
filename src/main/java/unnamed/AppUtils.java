/*
 * Collects static Android helpers used across the app: dp, sp and px conversion, keyboard show and
 * hide, compact number formatting, locale setup, device checks, and turning a content or document
 * Uri into a file path. Most read resources, services or package info through the BaseApplication
 * singleton, so that instance must exist before they run. Three static fields hold cached state:
 * the status bar height behind the top-margin helpers, and the auto-rotate flag with the time it
 * was last read. getPath hands MediaStore and numeric download ids to getImagePath and other
 * content Uris to FileUtil.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.PhoneUtil;
import com.eltetix.librarycommon.common.Constants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AppUtils {


    /**
     * Status bar height in px, kept after the first positive reading; zero means not read yet, so
     * getVerVideoMarginTop queries again on each call until it gets a positive value.
     */
    private static int statusBarHeight;
    /**
     * Last auto-rotate setting read by isAutoRotateOn; starts true, so "on" is reported until a
     * read succeeds.
     */
    private static boolean autoRotateEnabled = true;
    /**
     * Time in ms of the last settings query; the initial zero makes the first isAutoRotateOn call
     * query.
     */
    private static long lastRotationCheckTime = 0L;


    /**
     * 超出上限 上限为max，低于下限置为min
     */
    public static float checkNumUpAndDown(float num, float max, float min) {
        // min is applied last, so if min exceeds max the result is min; e.g. num 5, max 3, min 1
        // gives 3, and num 0 gives 1.
        return Math.max(Math.min(num, max), min);
    }

    /**
     * 超出上限 上限为max，低于下限置为min
     */
    public static long checkNumUpAndDown(long num, long max, long min) {
        // Same clamp for long values, with min winning when the bounds cross.
        return Math.max(Math.min(num, max), min);
    }

    /**
     * 收起软键盘
     *
     * @param mActivity 当前 Activity
     */
    public static void collapseSoftInputMethod(Activity mActivity) {
        // Returns quietly on a null activity or a missing service; the decor view's window token
        // is used, so no reference to the focused view is needed.
        if (null == mActivity) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == inputMethodManager) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dip2px(float dpValue) {
        final float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive input: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 生成以当前时间开头、末尾带随机数的编号
     */
    public static String generateRandomNum() {
        // A 14-digit timestamp followed by an unpadded random 0 to 9999, so the result is 15 to 18
        // characters long; two calls in the same second can produce the same value.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        return time + new Random().nextInt(10000);
    }

    /**
     * 获取App名称
     */
    public static String getAppName() {
        // labelRes is the resource id of the manifest label, resolved through the application's
        // resources.
        ApplicationInfo applicationInfo = BaseApplication.getInstance().getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return BaseApplication.getInstance().getString(stringId);
    }

    public static int getHomeMarginTop() {
        // Home top margin: the capped status bar height from getVerVideoMarginTop plus
        // DimenUtil.getDimenValue(20).
        return AppUtils.getVerVideoMarginTop() + DimenUtil.getDimenValue(20);
    }

    public static int getHomeOffFrMarginTop() {
        // Same base as getHomeMarginTop, offset by DimenUtil.getDimenValue(68) instead.
        return AppUtils.getVerVideoMarginTop() + DimenUtil.getDimenValue(68);
    }

    /**
     * 获取app的包名
     */
    public static String getPackageName() {
        return BaseApplication.getInstance().getPackageName();
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getSearchMarginTop() {
        // Yields the same value as getHomeMarginTop.
        return AppUtils.getVerVideoMarginTop() + DimenUtil.getDimenValue(20);
    }

    public static int getVerVideoMarginTop() {
        // The status bar height is returned when it is positive and no larger than
        // DimenUtil.getDimenValue(44); that value is both the cap and the fallback when the height
        // reads as zero or less.
        if (statusBarHeight <= 0) {
            statusBarHeight = PhoneUtil.getStatusBarHeightCompat(BaseApplication.getInstance());
        }
        if (statusBarHeight > 0 && statusBarHeight <= DimenUtil.getDimenValue(44)) {
            return statusBarHeight;
        }
        return DimenUtil.getDimenValue(44);
    }


    /**
     * 获取用户设备上的版本号
     */
    public static int getVersionCode() {
        // Falls back to 0 if the package lookup throws.
        try {
            PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(AppUtils.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            return versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取用户设备上的版本名
     */
    public static String getVersionName() {
        // Returns null when the lookup throws, so callers must handle null.
        try {
            PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(AppUtils.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 万以上变 xxw, 以下带1000变k
     */
    public static String handlerNum(int num) {
        try {
            // Non-positive counts show as "0". From 1000 to 9999 the count is divided by 1000, cut
            // to one decimal and stripped of trailing zeros: 1234 gives "1.2k", 2000 gives "2k".
            // From 10000 the divisor is 10000 with "w": 15999 gives "1.5w", and 100000 gives "10w"
            // because toPlainString writes the stripped 1E+1 as 10.
            if (num <= 0) return "0";
            String target = String.valueOf(num);
            if (num >= 1000 && num < 10000) {
                String mDouble = BigDecimal.valueOf(num).divide(BigDecimal.valueOf(1000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
                target = mDouble + "k";
            } else if (num >= 10000) {
                String mDouble = BigDecimal.valueOf(num).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
                target = mDouble + "w";
            }
            return target;
        } catch (Exception e) {
            // On any failure the raw number is returned as text after reporting through CrashUtil.
            CrashUtil.normalCrash(e);
            return "" + num;
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View v) {
        CrashUtil.safeInvoke(() -> {
            // The null check runs inside the safeInvoke lambda; the window token of v picks the
            // window whose keyboard is hidden.
            if (v == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        });
    }

    public static void initCountryCode() {
        Locale locale;
        // From API 24 the configuration holds a locale list whose first entry is the primary
        // locale; older versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = BaseApplication.getInstance().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = BaseApplication.getInstance().getResources().getConfiguration().locale;
        }
        String language = locale.getLanguage();
        // Chinese is split by script: mainland China (CN) becomes "zh-Hans", and every other
        // region, including an empty country, becomes "zh-Hant". Other languages stay bare codes
        // such as "en".
        if (Locale.CHINESE.getLanguage().equals(language)) {
            if (Locale.CHINA.getCountry().equals(locale.getCountry())) {
                language = language + "-Hans";
            } else {
                language = language + "-Hant";
            }
        }
        // Results go into the shared Constants fields instead of being returned, so they are only
        // set once this method has run.
        Constants.language = language;
        Constants.country = locale.getCountry();
    }

    /**
     * 是否开启自动旋转
     */
    public static boolean isAutoRotateOn(Context context) {
        try {
            // 结果缓存1秒，避免频繁查询系统设置
            if (Math.abs(System.currentTimeMillis() - lastRotationCheckTime) > 1000L) {
                // Because of Math.abs, a clock moved backwards also triggers a fresh read; the
                // setting is 1 when auto-rotate is on, and 0 is used if it is absent.
                lastRotationCheckTime = System.currentTimeMillis();
                autoRotateEnabled = Settings.System.getInt(context.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
            }
            return autoRotateEnabled;
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure reports auto-rotate as on, matching the field's initial value.
            return true;
        }
    }

    /**
     * 根据触点(x,y)判断是否点击的是EditText
     *
     * @param v     检测对象
     * @param event 触点
     * @return true:点击的是EditText, false:焦点应该被清空
     */
    public static boolean isEditText(View v, MotionEvent event) {
        // Only an EditText is tested, and the point must lie strictly inside the view's window
        // rectangle, so a touch exactly on an edge counts as outside; a hit also makes the field
        // focusable and requests focus.
        boolean res = false;

        if (v != null && (v instanceof EditText)) {
            int l, t, r, b;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            l = leftTop[0];
            t = leftTop[1];
            r = l + v.getWidth();
            b = t + v.getHeight();

            // E.g. a field at window position (100, 200) sized 300 by 80 accepts x in (100, 400)
            // and y in (200, 280), both ends open.
            res = l < event.getX() && event.getX() < r && t < event.getY() && event.getY() < b;
            if (res) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
            }
        }

        return res;
    }

    /**
     * 判断设备是否是pad
     *
     * @return true:pad; false:非pad
     */
    public static boolean isPad() {
        // Uses the application context, so the answer follows the app's current configuration.
        return isPad(BaseApplication.getInstance());
    }

    /**
     * 根据触点(x,y)判断是否点击的TextView
     *
     * @param v     检测对象
     * @param event 触点
     * @return true:点击的是TextView, false:焦点应该被清空
     */
    public static boolean isTextView(View v, MotionEvent event) {
        // Same strict rectangle test as isEditText without changing focus; EditText extends
        // TextView, so edit fields also match here.
        boolean res = false;

        if (v != null && (v instanceof TextView)) {
            int l, t, r, b;
            int[] leftTop = {0, 0};
            //获取当前的location位置
            v.getLocationInWindow(leftTop);
            l = leftTop[0];
            t = leftTop[1];
            r = l + v.getWidth();
            b = t + v.getHeight();

            res = l < event.getX() && event.getX() < r && t < event.getY() && event.getY() < b;
        }

        return res;
    }

    /**
     * 获取文件的路径
     */
    public static String getImagePath(Activity activity, Uri uri, String selection) {
        // Reads the DATA column from the first row of the query; returns null when the cursor is
        // null or has no rows, and the cursor is closed before returning.
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        String[] med = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, med, selection,
                null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(med[0]);
                path = cursor.getString(column_index);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Picks the path by Uri kind: media documents map to an image row by id, download documents go
     * by numeric id or through FileUtil, plain content Uris go through FileUtil, and file Uris
     * return their path. Null input, document Uris from any other provider and any thrown
     * exception, which is logged, all give null.
     */
    public static String getPath(Activity activity, Uri uri) {
        String imagePath = null;
        if (uri == null) {
            return imagePath;
        }
        try {
            if (DocumentsContract.isDocumentUri(activity, uri)) {
                // 如果是Document类型的Uri，则通过document id来处理
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // A media document id has the form type:number, e.g. "image:42" gives "42" and
                    // the selection "_id=42" on external images.
                    String id = docId.split(":")[1]; // 解析出数字格式的id，（字符串分割）
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // A numeric download id is looked up in the public downloads; any other id
                    // ("raw:/path", "msf:123") is resolved like any content Uri.
                    if (TextUtils.isDigitsOnly(docId)) {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = getImagePath(activity, contentUri, null);
                    } else {
                        imagePath = FileUtil.getFilePathFromURI(activity, uri);
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // 如果是content类型的Uri，这里用更常见的方式来获取路径
                imagePath = FileUtil.getFilePathFromURI(activity, uri);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                // 如果是file类型的Uri，直接获取图片路径即可
                imagePath = uri.getPath();
            }
        } catch (Throwable e) {
            KLog.e("AppUtils", "? " + CrashUtil.getStack(e));
        }
        return imagePath;
    }

    /**
     * long类型处理
     *
     * @return 默认返回-1
     */
    public static long parseLong(String str) {
        try {
            // Null or unparsable input returns -1, which cannot be told apart from a real "-1".
            return Long.parseLong(str);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(float pxValue) {
        final float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Same rounding as dip2px in reverse: 28 px at density 2.75 is about 10.18, plus 0.5 and
        // truncated gives 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 显示键盘
     * @param v 输入框
     */
    public static void showKeyboard(View v) {
        CrashUtil.safeInvoke(() -> {
            if (v == null) {
                return;
            }
            // Focus is requested first so the view is the one receiving input; SHOW_IMPLICIT marks
            // the request as not explicitly made by the user.
            v.requestFocus();
            InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /**
     * 根据屏幕密度从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(float spValue) {
        final float fontScale = BaseApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font size setting, so text sizes follow it: 14 sp at
        // 3.0 gives 42 + 0.5, truncated to 42 px.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static void vibrator(long millis) {
        // 获取系统震动服务
        CrashUtil.safeInvoke(() -> {
            // Vibrates once for millis milliseconds through the system Vibrator service, inside
            // CrashUtil.safeInvoke.
            Vibrator vib = (Vibrator) BaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(millis);
        });
    }

    /**
     * 分割list为一个以特定符号分割的字符串
     */
    public static String listToStringWithSplit(List<String> newIdentifyName, String strSplit) {
        // Integer.MAX_VALUE as the limit joins the whole list.
        return listToStringWithSplit(newIdentifyName, strSplit, Integer.MAX_VALUE);
    }

    /**
     * 分割list为一个以特定符号分割的字符串
     */
    public static String listToStringWithSplit(List<String> newIdentifyName, String strSplit, int roleNum) {
        StringBuilder sb = new StringBuilder();
        try {
            if (NullChecker.isEmpty(newIdentifyName)) {
                return sb.toString();
            }
            // At most roleNum elements are joined; a roleNum of zero or less, a null list or an
            // empty list gives an empty string.
            int newRoleNum = Math.min(newIdentifyName.size(), roleNum);
            for (int i = 0; i < newRoleNum; i++) {
                // Empty elements are skipped with no separator; a separator follows a non-empty
                // element unless it is at the last index considered, e.g. ["a", "", "b"] with ","
                // gives "a,b".
                if( !TextUtils.isEmpty(newIdentifyName.get(i)) ) {
                    sb.append(newIdentifyName.get(i));
                    if (!TextUtils.isEmpty(sb.toString()) && i < newRoleNum - 1) {
                        sb.append(strSplit);
                    }
                }
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        return sb.toString();
    }

    public static boolean isPad(Context context) {
        if (context == null) {
            return false;
        }
        try {
            Configuration configuration = context.getResources().getConfiguration();
            // A smallest screen width of 600 dp or more counts as a pad here; a null context or
            // any failure gives false.
            return configuration.smallestScreenWidthDp >= 600;
        } catch (Throwable e) {
            CrashUtil.logError(e);
            return false;
        }
    }
}
