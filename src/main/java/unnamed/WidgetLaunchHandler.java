/*
 * Handles widget action strings for a host activity. A main-page action opens the main screen. An
 * H5 action opens a web page, going through login when no token is stored, or launches the game
 * for launch_game_mc. process returns false for those two action kinds and true for any other.
 * Tracking reads page-track extras from the activity's intent and is skipped when the track name
 * is empty.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.userlogin.ui.activity.LoginActivity;
import com.eltetix.kjq.userlogin.ui.activity.SplashActivity;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.Objects;

public class WidgetLaunchHandler extends SyncChainedProcessor<String> {


    /**
     * Supplies the intent with the widget extras and the package manager, and starts every
     * activity this handler opens.
     */
    private final BaseActivity activity;

    private static final String MINGCHAO_PACKAGE = "com.eltetix.mingchao";
    private static final String CLOUD_GAME_PACKAGE = "com.kuro.cloudgame";
    private static final String MC_WEB_URL = "https://launcher.example/main";


    public WidgetLaunchHandler(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 启动名潮游戏
     */
    private void launchMcGame() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        // 获取 Widget 传递的下载链接
        String downloadUrl = "";
        Intent intent = activity.getIntent();
        if (intent != null) {
            downloadUrl = intent.getStringExtra("widget_mc_download_url");
        }

        // 1. 尝试启动本地下载版
        try {
            // Tried in order: the local app, then the cloud game app, then a browser view. Each
            // step returns once it starts an activity, and any exception is swallowed so the next
            // step runs.
            Intent mcIntent = activity.getPackageManager().getLaunchIntentForPackage(MINGCHAO_PACKAGE);
            if (mcIntent != null) {
                activity.startActivity(mcIntent);
                // 上报：本地版
                launchTrack("1");
                return;
            }
        } catch (Exception ignored) {
        }

        // 2. 尝试启动云游戏版
        try {
            Intent cloudIntent = activity.getPackageManager().getLaunchIntentForPackage(CLOUD_GAME_PACKAGE);
            if (cloudIntent != null) {
                activity.startActivity(cloudIntent);
                // 上报：云游戏版
                launchTrack("2");
                return;
            }
        } catch (Exception ignored) {
        }

        // 3. 打开网页
        try {
            // A missing or empty download URL extra falls back to MC_WEB_URL; TextUtils.isEmpty
            // also covers the null that getStringExtra returns when the extra is absent.
            String targetUrl = TextUtils.isEmpty(downloadUrl) ? MC_WEB_URL : downloadUrl;
            KLog.e("widget", "launchMcGame downloadUrl: " + targetUrl);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(webIntent);
            // 上报：网页版
            launchTrack("3");
        } catch (Exception ignored) {
        }
    }

    /**
     * launchMc 按钮的埋点
     *
     * @param widget_game_type 点击的按钮类型
     *                         1 本地下载
     *                         2 云游戏
     *                         3 网页启动
     */
    private void launchTrack(String widget_game_type) {
        if (PatchProxy.proxy(new Object[]{widget_game_type}, this, false, 1, new Class[]{
                String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent != null) {
            String source_type = intent.getStringExtra("PAGE_TRACK_NAME_STR");
            // Nothing is reported without a source name. When a report is made, activeGameWidget
            // is always called with 3, whichever launch path ran.
            if (TextUtils.isEmpty(source_type)) return;

            String widget_size = intent.getStringExtra("PAGE_TRACK_WIDGET_SIZE");
            String gameId = intent.getStringExtra("PAGE_TRACK_GAME_ID");
            String roleKey = intent.getStringExtra("PAGE_TRACK_ROLE_KEY");
            WidgetTracker.widgetGameClick(source_type, widget_game_type, widget_size, gameId, roleKey);
            GameWidgetManager.activeGameWidget(3);
        }
    }

    //在非启动的跳转的地方上报
    private void normalTrack() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent != null) {
            String source_type = intent.getStringExtra("PAGE_TRACK_NAME_STR");
            if (TextUtils.isEmpty(source_type)) return;

            String widget_size = intent.getStringExtra("PAGE_TRACK_WIDGET_SIZE");
            String gameId = intent.getStringExtra("PAGE_TRACK_GAME_ID");
            String roleKey = intent.getStringExtra("PAGE_TRACK_ROLE_KEY");
            WidgetTracker.widgetClick(source_type, widget_size, gameId, roleKey);
            // Only game ids 2 and 3 activate a widget, each passing its own id; other ids are only
            // reported.
            if (Objects.equals(gameId, "2")) {
                GameWidgetManager.activeGameWidget(2);
            }
            if (Objects.equals(gameId, "3")) {
                GameWidgetManager.activeGameWidget(3);
            }
        }
    }

    @Override
    public boolean process(String action) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{action}, this, false, 4, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        //如果是直接跳转主页的，跳转主页
        if (action.contains("widget_H5_url_TO_MAIN_MC:")) {
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_FORCE_GAME_ID", 3);
            bundle.putInt("BUNDLE_FORCE_TAB_ID", 0);
            boolean liveMain = AppManager.getAppManager().activityClassIsLive(MainActivity.class);
            if (!liveMain) {
                activity.startActivity(SplashActivity.class, bundle);
            } else {
                activity.startActivity(MainActivity.class, bundle);
            }

            //上报埋点
            normalTrack();
            return false;
        } else if (action.contains("widget_H5_url:")) {
            // Removes every occurrence of the prefix, so widget_H5_url:launch_game_mc becomes
            // launch_game_mc.
            String url = action.replace("widget_H5_url:", "");
            KLog.e("widget", "repleace : " + url);
            // 处理 MC 专用启动逻辑
            if ("launch_game_mc".equals(url)) {
                // This path reports through launchTrack inside launchMcGame, not through
                // normalTrack.
                launchMcGame();
                return false;
            }
            //上报埋点2
            normalTrack();
            // Without a token, the URL is passed to LoginActivity as tag_goto_web_url; otherwise
            // it opens directly in WebViewShareActivity. Both intents carry FROM_SOURCE 23.
            if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("isAction_TAG", true);
                intent.putExtra("tag_goto_web_url", url);
                intent.putExtra("FROM_SOURCE", "23");
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, WebViewShareActivity.class);
                intent.putExtra("isAction_TAG", true);
                intent.putExtra("NEED_SINGLE_WEB", true);
                intent.putExtra("url", url);
                intent.putExtra("FROM_SOURCE", "23");
                activity.startActivity(intent);
            }
            return false;
        }
        // Any action without either prefix returns true, the only case in this method that does.
        return true;
    }


}
