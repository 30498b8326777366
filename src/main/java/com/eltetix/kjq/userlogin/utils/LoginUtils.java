/*
 * Handles the app-wide side effects of signing in and out. loginSuccess announces the login
 * through Messenger and loginSuccessFlow, records it immediately, reports two games' positions in
 * the user's game order as push user tags, refreshes widgets and uploads analytics events.
 * logoutAction logs the user out of push and swaps the login for an empty UserDataBean. It then
 * clears the token, trend draft, caches and emoji data, optionally broadcasts the logout, and
 * refreshes widgets. Small helpers decode a Base64 emoji bitmap, read an asset file as text and
 * bring the user back to the main screen.
 */
package com.eltetix.kjq.userlogin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.router.IWidgetRouter;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.push.PushImp;
import com.eltetix.kjq.userlogin.ui.activity.SplashActivity;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;

import io.reactivex.subjects.PublishSubject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppRouter;
import unnamed.BdcLogger;
import unnamed.CacheUtils;
import unnamed.EmojiRepository;
import unnamed.GameConfigUtils;
import unnamed.Messenger;

public class LoginUtils {
    /**
     * Emits "success" on each login; as a PublishSubject it replays nothing, so subscribers only
     * see logins that happen after they subscribe.
     */
    public static final PublishSubject<String> loginSuccessFlow = PublishSubject.create();

    /**
     * Lighter reset than logoutAction, with no push logout, emoji clearing or broadcast; an
     * exception in any step is passed to CrashUtil and silently skips the remaining steps.
     */
    public static void clearLoginData(Context context) {
        try {
            UserDataBean userDataBean = new UserDataBean();
            UserCenter.getInstance().setLoginResponse(userDataBean);
            clearToken();
            SPUtils.getInstance().clearTrendDraft();
            // A null context skips only the cache clearing; the login data and draft are still
            // reset.
            if (context != null) {
                CacheUtils.clearAllCacheNoCacheDir(context);
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }

    /**
     * Calls getLoginResponse() without a null check; both reset paths here install a fresh bean
     * just before calling it.
     */
    public static void clearToken() {
        UserCenter.getInstance().getLoginResponse().setToken("");
    }

    public static Bitmap getEmojiBitmap(String emojiBitmapString) {
        try {
            // Expects unpadded Base64; a null string, malformed Base64 or undecodable image bytes
            // all end with null being returned.
            byte[] byteArray = Base64.decode(emojiBitmapString.getBytes(), Base64.NO_PADDING);
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析本地json文件
     */
    public static String getJson(String fileName, Context context) {
        // readLine drops line breaks, so lines are joined directly: "{\n\"a\":1\n}" becomes
        // "{\"a\":1}"; on an IOException whatever was read so far, possibly "", is returned.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static void gotoMainActivity() {
        // Does nothing without a live, non-finishing top activity; opens MainActivity when
        // AppManager reports it alive, otherwise restarts the flow through SplashActivity.
        CrashUtil.safeInvoke(() -> {
            Activity activity = AppManager.getAppManager().getTopActivity();
            if (activity != null && !activity.isFinishing()) {
                Intent intent;
                if (AppManager.getAppManager().activityClassIsLive(MainActivity.class)) {
                    intent = new Intent(activity, MainActivity.class);
                } else {
                    intent = new Intent(activity, SplashActivity.class);
                }
                activity.startActivity(intent);
            }
        });
    }
    /**
     * The login broadcast and loginSuccessFlow fire first, so listeners react before the login
     * record, tag report and analytics calls.
     */
    public static void loginSuccess(UserDataBean bean) {
        Messenger.getDefault().send(true, "isLogin");
        loginSuccessFlow.onNext("success");
        LoginRecordUtils.loginRecordNow();
        reportChannelOrder();
        AppRouter.getInstance().find(IWidgetRouter.class).subscribe(IWidgetRouter::refresh, throwable -> {
        });
        BdcLogger.bdcUploadPoinsLog("com_enter", "", null, null);
        // A null bean or getIsRegister() == 1 logs "log_reg_button"; any other register value logs
        // "login_succ".
        BdcLogger.bdcUploadPoinsLog((bean != null && bean.getIsRegister() != 1) ? "login_succ" : "log_reg_button", "", null, null);
        KLog.cacheI(LoginUtils.class.getName(), "=-=-=-=-=-=     loginSuccess 登录成功 uid : " + UserCenter.getInstance().getUserId() + "    =-=-=-=-=-=");
    }


    /**
     * isLogout only controls the "isLogout" broadcast; push logout runs first with the current
     * user id, or "" when it is null.
     */
    public static void logoutAction(boolean isLogout) {
        KLog.i("riley-isLogout", "logoutAction: ");
        PushImp.handleLogOut(BaseApplication.getInstance(), UserCenter.getInstance().getUserId() != null ? UserCenter.getInstance().getUserId() : "");
        UserDataBean userDataBean = new UserDataBean();
        UserCenter.getInstance().setLoginResponse(userDataBean);
        clearToken();
        SPUtils.getInstance().clearTrendDraft();

        // Each cleanup is wrapped on its own so a failure in cache clearing does not skip emoji
        // clearing or the broadcast.
        CrashUtil.safeInvoke(() -> CacheUtils.clearAllCacheNoCacheDir(BaseApplication.getInstance()));
        CrashUtil.safeInvoke(EmojiRepository::logoutClear);
        if (isLogout) {
            CrashUtil.safeInvoke(() -> Messenger.getDefault().send(true, "isLogout"));
        }
        AppRouter.getInstance().find(IWidgetRouter.class).subscribe(IWidgetRouter::refresh, throwable -> {
        });
        KLog.cacheI(LoginUtils.class.getName(), "=-=-=-=-=-=     logoutAction 退出登录     =-=-=-=-=-=");
    }

    /**
     * Uses the saved game order only when it is non-empty and the same size as the game config;
     * otherwise the config's own order of non-null entries is used.
     */
    private static void reportChannelOrder() {
        CrashUtil.safeInvoke(() -> {
            List<Integer> gameSorData = SPUtils.getDataList(BaseApplication.getInstance(), Constants.GAME_SORT_CONFIG, Integer.class);
            List<GameConfigResponse> gameConfigResponses = GameConfigUtils.getGameConfig();
            List<Integer> gameIdList = gameSorData;
            if (NullChecker.isEmpty(gameSorData) || NullChecker.listSize(gameSorData) != NullChecker.listSize(gameConfigResponses)) {
                gameIdList = new ArrayList<>();
                for (GameConfigResponse response : gameConfigResponses) {
                    if (response != null) {
                        gameIdList.add(response.getGameId());
                    }
                }
            }

            // Reports 1-based positions: for gameIdList [3, 2] pns_channel_order is "2" and
            // mc_channel_order is "1"; an absent id gives indexOf -1, so "0".
            PushImp.userSet("pns_channel_order", gameIdList.indexOf(2) + 1 + "");

            PushImp.userSet("mc_channel_order", gameIdList.indexOf(3) + 1 + "");
        });
    }

    /**
     * The no-argument form always sends the "isLogout" broadcast.
     */
    public static void logoutAction() {
        KLog.i("riley", "logoutAction: ");
        logoutAction(true);
    }


}
