/*
 * Static helpers that check whether the app may show notifications and open a settings screen
 * where the user can allow them. openAdvancedNotificationSettings tries four launches in order
 * through the caller's ActivityResultLauncher. Each attempt reports success as soon as launch
 * returns without throwing, and that ends the chain. The first attempt only runs on Android O and
 * later and the second only before O, so on any device just one of them can launch before the
 * chain falls through to the app details page and then to general settings.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import androidx.activity.result.ActivityResultLauncher;

/**
 * 高级通知助手类 - 提供完善的退级跳转方案
 * 跳转流程：
 * 1. 尝试使用官方API直接跳转到应用通知设置页面
 * 2. 如果官方API不可用，尝试使用隐藏的Intent进行跳转
 * 3. 如果隐藏Intent不可用，尝试跳转到应用详情页面
 * 4. 如果应用详情不可用，跳转到通用设置页面作为最后的备选方案
 */
public class NotificationHelper {

    public static boolean areNotificationsEnabled(Context context) {
        boolean enable = true;
        // Before O there is no per-app check here, and the method reports enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A missing NotificationManager is treated as disabled.
            return manager!=null&&manager.areNotificationsEnabled();
        }

        return enable;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static boolean isNotificationChannelEnabled(Context context, String channelId) {
        NotificationManager manager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(manager==null){
            return false;
        }
        NotificationChannel channel=manager.getNotificationChannel(channelId);
        // A channel that does not exist, or whose importance is IMPORTANCE_NONE, counts as
        // disabled; any other importance counts as enabled.
        return channel!=null&&channel.getImportance()!= NotificationManager.IMPORTANCE_NONE;
    }
    
    /**
     * 打开高级通知设置页面 - 使用最完善的退级跳转方案
     * @param context 上下文
     */
    public static void openAdvancedNotificationSettings(Context context, ActivityResultLauncher<Intent> launcher) {
        try {
            // An unusable context ends the call with no screen opened.
            if (NullChecker.isIllegalContext(context)) {
                return;
            }
            
            // 方案1: 尝试使用官方API直接跳转到应用通知设置页面
            if (openOfficialNotificationSettings(launcher)) {
                return;
            }
            
            // 方案2: 尝试使用隐藏的Intent跳转到应用通知设置页面
            if (openHiddenNotificationSettings(context, launcher)) {
                return;
            }
            
            // 方案3: 跳转到应用详情页面，并尝试通过参数定位到通知设置
            if (openAppDetailsWithNotificationTab(launcher)) {
                return;
            }
            
            // 方案4: 最终退级方案 - 跳转到通用设置页面
            openSystemSettings(launcher);
        } catch (Exception e) {
            // Anything thrown outside the per-step handlers is logged and swallowed.
            CrashUtil.logError(e);
        }
    }
    
    /**
     * 方案1: 尝试使用官方API直接跳转到应用通知设置页面
     * @return 是否成功打开
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static boolean openOfficialNotificationSettings(ActivityResultLauncher<Intent> launcher) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The package comes from the application instance, not from the passed context.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, BaseApplication.getInstance().getPackageName());
            // NO_HISTORY keeps the settings screen out of the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launcher.launch(intent);
            return true;
        } catch (Exception e) {
            KLog.e("NotificationHelper", "官方API跳转失败" + e);
            return false;
        }
    }
    
    /**
     * 方案2: 尝试使用隐藏的Intent跳转到应用通知设置页面
     * @param context 上下文
     * @return 是否成功打开
     */
    private static boolean openHiddenNotificationSettings(Context context, ActivityResultLauncher<Intent> launcher) {
        // 仅在Android 8.0以下版本使用隐藏API
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the first step can only fail by throwing, so this case falls through
            // to the app details page.
            return false;
        }
        
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // Unlike the first step, this one takes the package and uid from the passed context.
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            launcher.launch(intent);
            return true;
        } catch (Exception e) {
            KLog.w("NotificationHelper", "隐藏Intent跳转失败" + e);
            return false;
        }
    }
    
    /**
     * 方案3: 跳转到应用详情页面，并尝试定位到通知设置选项卡
     * @return 是否成功打开
     */
    private static boolean openAppDetailsWithNotificationTab(ActivityResultLauncher<Intent> launcher) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI selects this app's details page.
            intent.setData(Uri.parse("package:" + BaseApplication.getInstance().getPackageName()));
            // 尝试添加参数以直接跳转到通知设置选项卡
            intent.putExtra(":settings:fragment_args_key", "notification");
            launcher.launch(intent);
            return true;
        } catch (Exception e) {
            KLog.e("NotificationHelper", "应用详情页跳转失败" + e);
            return false;
        }
    }
    
    /**
     * 方案4: 跳转到系统通用设置界面作为最终退级方案
     */
    private static void openSystemSettings(ActivityResultLauncher<Intent> launcher) {
        try {
            // This is the last resort: a failure here is only logged, and no screen opens.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            launcher.launch(intent);
        } catch (Exception e) {
            KLog.e("NotificationHelper", "系统设置跳转失败" + e);
        }
    }
}
