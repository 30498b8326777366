/*
 * Checks Android runtime and settings-page permissions by name and sorts request results.
 * isPermissionGranted is the core check: a fixed set of names is answered by dedicated system
 * queries, permissions newer than the running Android release are mapped to older ones or treated
 * as granted, and everything else goes to Context.checkSelfPermission. The list helpers loop over
 * that check, while the two ByResults helpers pair request names with result codes by index.
 * isPermanentlyDenied repeats the same version mapping and reports a permission as permanently
 * denied when it is ungranted and Activity.shouldShowRequestPermissionRationale returns false.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求帮助类
 */
public final class PermissionUtils {

    /**
     * 是否有特殊权限（需要跳转系统设置页面才能授予的权限）
     */
    @SuppressWarnings("all")
    public static boolean hasSpecialPermission(final List<String> permissions) {
        // A null or empty list returns false; otherwise the loop stops at the first name that
        // isSpecialPermission accepts.
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }
        for (String permission : permissions) {
            if (isSpecialPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取未被授予的权限数组
     *
     */
    @SuppressWarnings("all")
    public static List<String> getUngrantedPermissions(final Context context, final List<String> permissions) {
        // permissions must be non-null; the result is a new list that keeps the input order and
        // any duplicates.
        final List<String> ungrantedList = new ArrayList<>(permissions.size());
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                ungrantedList.add(permission);
            }
        }
        return ungrantedList;
    }

    /**
     * 是否全部授予权限
     */
    @SuppressWarnings("all")
    public static boolean isAllPermissionsGranted(final Context context, final List<String> permissions) {
        // A null or empty list counts as not granted rather than vacuously granted;
        // hasAllFilesAccess relies on this method for storage before Android 11.
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据权限请求的结果获取已被拒绝的权限
     *
     */
    @SuppressWarnings("all")
    public static List<String> getDeniedByResults(final List<String> requestPermissions, final int[] grantResults) {
        final List<String> deniedList = new ArrayList<>();
        // Results are paired with requestPermissions by index, so requestPermissions needs at
        // least grantResults.length entries; for example, [A, B] with [GRANTED, DENIED] yields
        // [B].
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedList.add(requestPermissions.get(i));
            }
        }
        return deniedList;
    }

    /**
     * 获取已被授予的权限数组
     */
    @SuppressWarnings("all")
    public static List<String> getGrantedPermissions(final Context context, final List<String> permissions) {
        final List<String> grantedList = new ArrayList<>(permissions.size());
        for (String permission : permissions) {
            if (isPermissionGranted(context, permission)) {
                grantedList.add(permission);
            }
        }
        return grantedList;
    }

    /**
     * 根据权限请求的结果获取已被授予的权限
     *
     */
    @SuppressWarnings("all")
    public static List<String> getGrantedByResults(final List<String> requestPermissions, final int[] grantResults) {
        final List<String> grantedList = new ArrayList<>();
        // Uses the same index pairing as getDeniedByResults; [A, B] with [GRANTED, DENIED] yields
        // [A].
        for (int i = 0; i < grantResults.length; i++) {
            // PERMISSION_GRANTED 表示权限已被允许
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedList.add(requestPermissions.get(i));
            }
        }
        return grantedList;
    }

    /**
     * 判断权限是否授予
     *
     * @param permission        权限名称
     */
    @SuppressWarnings("all")
    public static boolean isPermissionGranted(final Context context, final String permission) {

        // These three names are checked before the Android 6 gate, so their queries run on every
        // release; every other name returns true below Android 6.
        if ("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(permission)) {
            return isNotificationListenerEnabled(context);
        }

        if ("android.permission.NOTIFICATION_SERVICE".equals(permission)) {
            return areNotificationsEnabled2(context);
        }

        if ("android.permission.PACKAGE_USAGE_STATS".equals(permission)) {
           return hasUsageStatsAccess(context);
        }

        // Android 6.0 以下一律视为已授予
        if (!AndroidVersion.isAndroid6()) {
            return true;
        }

        // Settings-page permissions are answered by their own system queries instead of
        // checkSelfPermission, which does not report them.
        if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
            return hasAllFilesAccess(context);
        }

        if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)) {
            return canInstallPackages(context);
        }

        if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
            return canDrawOverlays(context);
        }

        if ("android.permission.WRITE_SETTINGS".equals(permission)) {
            return canWriteSettings(context);
        }

        if ("android.permission.SCHEDULE_EXACT_ALARM".equals(permission)) {
            return canScheduleExactAlarms2(context);
        }

        if ("android.permission.ACCESS_NOTIFICATION_POLICY".equals(permission)) {
            return isNotificationPolicyGranted(context);
        }

        // Below Android 12 the Bluetooth runtime permissions are absent, so scanning is judged by
        // coarse location and connect or advertise count as granted.
        if (!AndroidVersion.isAndroid12()) {
            if ("android.permission.BLUETOOTH_SCAN".equals(permission)) {
                return context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
            }
            if ("android.permission.BLUETOOTH_CONNECT".equals(permission) || "android.permission.BLUETOOTH_ADVERTISE".equals(permission)) {
                return true;
            }
        }

        // Below Android 10, background location follows fine location, activity recognition
        // follows body sensors, and media location counts as granted.
        if (!AndroidVersion.isAndroid10()) {
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                return context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
            }
            if ("android.permission.ACTIVITY_RECOGNITION".equals(permission)) {
                return context.checkSelfPermission("android.permission.BODY_SENSORS") == PackageManager.PERMISSION_GRANTED;
            }
            if ("android.permission.ACCESS_MEDIA_LOCATION".equals(permission)) {
                return true;
            }
        }

        if (!AndroidVersion.isAndroid9()) {
            if ("android.permission.ACCEPT_HANDOVER".equals(permission)) {
                return true;
            }
        }

        // Below Android 8, answering calls counts as granted and reading phone numbers follows
        // READ_PHONE_STATE.
        if (!AndroidVersion.isAndroid8()) {
            if ("android.permission.ANSWER_PHONE_CALLS".equals(permission)) {
                return true;
            }
            if ("android.permission.READ_PHONE_NUMBERS".equals(permission)) {
                return context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
            }
        }

        // 获取权限的授予状态
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否是特殊权限
     */
    @SuppressWarnings("all")
    public static boolean isSpecialPermission(final String permission) {
        // Exactly these nine names are special: hasSpecialPermission tests lists against them, and
        // isPermanentlyDenied returns false for each of them.
        return "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission) ||
                "android.permission.REQUEST_INSTALL_PACKAGES".equals(permission) ||
                "android.permission.SYSTEM_ALERT_WINDOW".equals(permission) ||
                "android.permission.WRITE_SETTINGS".equals(permission) ||
                "android.permission.NOTIFICATION_SERVICE".equals(permission) ||
                "android.permission.PACKAGE_USAGE_STATS".equals(permission) ||
                "android.permission.SCHEDULE_EXACT_ALARM".equals(permission) ||
                "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(permission) ||
                "android.permission.ACCESS_NOTIFICATION_POLICY".equals(permission);
    }

    /**
     * 当前应用是否有存储权限
     */
    @SuppressWarnings("all")
    public static boolean hasAllFilesAccess(Context context) {
        // Android 11 and later use the all-files-access setting; earlier releases require every
        // permission in PermissionList.PermissionGroup.STORAGE to be granted.
        if (AndroidVersion.isAndroid11()) {
            return Environment.isExternalStorageManager();
        } else {
            return isAllPermissionsGranted(context,
                    CollectionUtils.asArrayList(PermissionList.PermissionGroup.STORAGE));
        }
    }

    /**
     * 判断安装未知来源权限是否授予
     */
    public static boolean canInstallPackages(Context context) {
        // Below Android 8 no per-app install setting is queried, so the result is true.
        if (AndroidVersion.isAndroid8()) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    /**
     * 是否具有系统弹窗权限
     */
    @SuppressWarnings("all")
    public static boolean canDrawOverlays(Context context) {
        if (AndroidVersion.isAndroid6()) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * 是否具有系统设置权限
     */
    @SuppressWarnings("all")
    public static boolean canWriteSettings(Context context) {
        if (AndroidVersion.isAndroid6()) {
            return Settings.System.canWrite(context);
        }
        return true;
    }

    /**
     * 是否允许精准定时
     */
    @SuppressWarnings("all")
    public static boolean canScheduleExactAlarms2(Context context) {
        // Exact alarms are queried from AlarmManager only on Android 12 and later; earlier
        // releases return true.
        if (AndroidVersion.isAndroid12()) {
            return context.getSystemService(AlarmManager.class).canScheduleExactAlarms();
        }
        return true;
    }

    /**
     * 是否拥有勿扰权限
     */
    @SuppressWarnings("all")
    public static boolean isNotificationPolicyGranted(Context context) {
        if (AndroidVersion.isAndroid6()) {
            return context.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted();
        }
        return true;
    }

    /**
     * 是否获取绑定通知服务权限
     */
    @SuppressWarnings("all")
    public static boolean isNotificationListenerEnabled(Context context) {
        // Granted when this app's package name is among the enabled notification listener
        // packages.
        if (AndroidVersion.isAndroid4_3()) {
            return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
        }
        // 默认返回已授予此权限
        return true;
    }

    /**
     * 是否允许显示通知
     */
    @SuppressWarnings("all")
    public static boolean areNotificationsEnabled2(Context context) {
        // No version gate here; the answer comes straight from NotificationManagerCompat on every
        // release.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // 判断是否打开了通知权限
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * 是否获取有权查看使用情况的应用程序
     */
    @SuppressWarnings("all")
    public static boolean hasUsageStatsAccess(Context context) {
        if (!AndroidVersion.isAndroid5()) {
            return true;
        }
        final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int checkOpNoThrowResult;
        final String operation = AppOpsManager.OPSTR_GET_USAGE_STATS;
        final int uid = context.getApplicationInfo().uid;
        final String packageName = context.getPackageName();
        // Android 10 and later use unsafeCheckOpNoThrow, older releases checkOpNoThrow; both get
        // the same operation, uid and package.
        if (AndroidVersion.isAndroid10()) {
            checkOpNoThrowResult = appOpsManager.unsafeCheckOpNoThrow(operation, uid, packageName);
        } else {
            checkOpNoThrowResult = appOpsManager.checkOpNoThrow(operation, uid, packageName);
        }
        // Only MODE_ALLOWED counts, so MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all report no
        // access.
        return checkOpNoThrowResult == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 判断某项权限是否被拒绝了并且点击了不再询问选项
     *
     * @param permission        请求的权限
     */
    public static boolean isPermanentlyDenied(Activity activity, final String permission) {
        // 特殊权限不属于永久拒绝状态
        if (isSpecialPermission(permission)) {
            return false;
        }

        // Android 6.0 以下不会出现永久拒绝这种情况
        if (!AndroidVersion.isAndroid6()) {
            return false;
        }

        // These version mappings mirror isPermissionGranted: a permission the running release
        // lacks is judged through the older permission it maps to, or is never permanently denied
        // when it maps to granted.
        if (!AndroidVersion.isAndroid12()) {
            if ("android.permission.BLUETOOTH_SCAN".equals(permission)) {
                return !isPermissionGranted(activity, "android.permission.ACCESS_COARSE_LOCATION") && !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION");
            }
            if ("android.permission.BLUETOOTH_CONNECT".equals(permission) || "android.permission.BLUETOOTH_ADVERTISE".equals(permission)) {
                return false;
            }
        }

        if (AndroidVersion.isAndroid10()) {
            // On Android 10 and later, background location defers to fine location only when both
            // are ungranted; otherwise it falls through to the general rule below with its own
            // rationale.
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)
                    && !isPermissionGranted(activity, "android.permission.ACCESS_BACKGROUND_LOCATION")
                    && !isPermissionGranted(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                // 后台定位与前台定位都未授予时，按前台定位是否被永久拒绝来判断
                return !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
            }
        }

        if (!AndroidVersion.isAndroid10()) {
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                return !isPermissionGranted(activity, "android.permission.ACCESS_FINE_LOCATION") && !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
            }
            if ("android.permission.ACTIVITY_RECOGNITION".equals(permission)) {
                return !isPermissionGranted(activity, "android.permission.BODY_SENSORS") && !activity.shouldShowRequestPermissionRationale("android.permission.BODY_SENSORS");
            }
            if ("android.permission.ACCESS_MEDIA_LOCATION".equals(permission)) {
                return false;
            }
        }

        if (!AndroidVersion.isAndroid9()) {
            if ("android.permission.ACCEPT_HANDOVER".equals(permission)) {
                return false;
            }
        }

        if (!AndroidVersion.isAndroid8()) {
            if ("android.permission.ANSWER_PHONE_CALLS".equals(permission)) {
                return false;
            }
            if ("android.permission.READ_PHONE_NUMBERS".equals(permission)) {
                return !isPermissionGranted(activity, "android.permission.READ_PHONE_STATE") && !activity.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE");
            }
        }

        // 没有授予的危险权限，并且当前不能再弹出权限申请对话框的，就是被永久拒绝的状态
        return !isPermissionGranted(activity, permission) && !activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * 判断是否有权限被永久拒绝了
     */
    public static boolean anyPermanentlyDenied(Activity activity, List<String> permissions) {
        // Stops at the first permanently denied name; an empty list returns false, and permissions
        // must be non-null.
        for (String permission : permissions) {
            if (isPermanentlyDenied(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
