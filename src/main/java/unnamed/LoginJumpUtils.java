/*
 * Routes the user between the splash, login and main screens using the activity stack kept by
 * AppManager, and sends a logout call. The login checks treat an empty token as logged out: they
 * open the login screen from the topmost activity and return false, otherwise they return true
 * without navigating.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.userlogin.ui.activity.LoginActivity;
import com.eltetix.kjq.userlogin.ui.activity.SplashActivity;
import com.eltetix.librarycommon.usercenter.UserCenter;

/**
 * 账号与登录
 */
public class LoginJumpUtils {
    /**
     * 校验是否能够进入主页面,如果不能就进入闪屏页
     */
    public static void checkJumpToSplashActivity(final Activity activity) {
        if (activity == null) return;
        try {
            // The splash screen is started only when no MainActivity instance is alive; any error
            // here is swallowed silently.
            if (!AppManager.getAppManager().activityClassIsLive(MainActivity.class)) {
                activity.startActivity(new Intent(activity, SplashActivity.class));
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 校验登录并且跳转
     */
    public static boolean checkLoginAndJump() {
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            try {
                // The result is false for an empty token even if there is no top activity or
                // starting the login screen fails, so callers cannot assume the login screen
                // opened.
                Activity topActivity = AppManager.getAppManager().getTopActivity();
                if (topActivity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("show_back", true);
                    Intent intent = new Intent(topActivity, LoginActivity.class);
                    intent.putExtras(bundle);
                    topActivity.startActivity(intent);
                }
            } catch (Exception e) {
                CrashUtil.normalCrash(e);
            }
            return false;
        }
        return true;
    }

    /**
     * 校验登录并且跳转
     */
    public static boolean checkLoginAndJumpNoJump() {
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            try {
                Activity topActivity = AppManager.getAppManager().getTopActivity();
                if (topActivity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("show_back", true);
                    // Differs from checkLoginAndJump only by this extra flag; it still starts
                    // LoginActivity.
                    bundle.putBoolean("isAction_TAG", true);
                    Intent intent = new Intent(topActivity, LoginActivity.class);
                    intent.putExtras(bundle);
                    topActivity.startActivity(intent);
                }
            } catch (Exception e) {
                CrashUtil.normalCrash(e);
            }
            return false;
        }
        return true;
    }

    public static void startMainActivity() {
        try {
            Activity topActivity = AppManager.getAppManager().getTopActivity();
            // Nothing starts when the stack has no top activity.
            if (topActivity != null) {
                topActivity.startActivity(new Intent(topActivity, MainActivity.class));
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }


    public static void trackLogout() {
        // Both handlers are empty, so the response and any error are discarded and the outcome
        // never reaches the caller.
        HomeInjection.provideUserRepository().sdkLogout().subscribe(timeBasicResponse -> {
        }, throwable -> {
        });
    }

}
