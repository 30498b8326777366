/*
 * Drives SplashActivity under Robolectric through four start-up paths. Each test seeds shared
 * preferences and the stub server's tables, builds the activity, then checks the intents it starts
 * and the values it stores. Consent on a first run must lead to the game chooser and store the
 * policy flag, the wiki list and the white links. A stored agreement version below the server's
 * must raise a dialog before the main screen. An ad click must open both the advertised post and
 * the main screen. A cached game version of "1" must be replaced by "2", and the cached list must
 * grow from one game to two.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.StartupScreens;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.userlogin.utils.WhiteLinkManager;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Splash (J03.2): first-run consent and start data, the newer-agreement dialog, the open-screen ad, and a changed game config fetched again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SplashActivityTest extends StartupScreens {

    @Test
    public void firstRunAsksConsentLoadsTheStartDataAndOffersTheGames() throws Exception {
        // Storing the flag as false makes the consent dialog appear on setup, so the latest dialog
        // is that one and clicking its bt_agree goes through consent.
        SPUtils.getInstance().putBoolean("POLICY_AGREE", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree).performClick();

        // No games are cached in this test, and the screen started after consent is expected to be
        // the game chooser rather than the main screen.
        Intent next = started(splash);
        assertEquals(ChooseGameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getBoolean("POLICY_AGREE"));
        // The wiki list is stored as one string, so the check only needs one expected entry name
        // to appear somewhere in it.
        assertTrue(SPUtils.getInstance().getString(Constants.WIKI_LIST).contains("角色图鉴"));
        // The white links arrive after a network reply, so the check polls rather than asserting
        // once.
        await(() -> WhiteLinkManager.getInstance().isInWhiteLine("https://www.community.example/p/1"));
    }

    @Test
    public void newerAgreementIsAskedBeforeTheMainScreen() throws Exception {
        // Unlike the first test, games are cached here and consent is already recorded through the
        // stored version, so the path ends at MainActivity.
        cacheGames();
        // A stored version of 1 against the server's version of 2 is what makes the agreement
        // count as newer.
        SPUtils.getInstance().put(SplashActivity.PRIVACY_CURRENT_VERSION, 1);
        Map<String, Object> agreement = new HashMap<>();
        agreement.put("version", 2);
        agreement.put("title", "协议更新");
        agreement.put("info", "我们更新了隐私政策。");
        server.state.table("agreement").put("current", agreement);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears only after the agreement is fetched, so the wait is for a dialog that
        // holds bt_agree, not for any dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("协议更新", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The splash must stay open while the dialog is up, because the main screen may only come
        // after agreeing.
        assertFalse(splash.isFinishing());
        dialog.findViewById(R.id.bt_agree).performClick();

        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        // Agreeing copies the server's version, 2, into the stored one; the default of 0 would
        // show that nothing was stored.
        assertEquals(2, SPUtils.getInstance().getInt(SplashActivity.PRIVACY_CURRENT_VERSION, 0));
    }

    @Test
    public void openScreenAdClickOpensTheAdvertisedPostAndTheMainScreen() throws Exception {
        cacheGames();
        SPUtils.getInstance().put(SplashActivity.PRIVACY_CURRENT_VERSION, 1);
        Map<String, Object> ad = new HashMap<>();
        // The ad image is served by the stub server, so the ad view can load it as a real image.
        ad.put("url", server.baseUrl() + "ads/summer.png");
        ad.put("showTime", 3);
        ad.put("contentType", 1);
        ad.put("toAppAndroid", PostDetailActivity.class.getName());
        // The parameter map holds postId as the string "4321", and the target screen must receive
        // it as the long extra 4321.
        ad.put("param", new HashMap<>(Map.of("postId", "4321")));
        server.state.table("openScreenAds").put("1", ad);

        // an ad shows at most every 15 minutes (the device's clock starts near zero)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        // visible() attaches the window so that views are laid out; the skip button only shows
        // once the ad image is laid out.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // the ad shows once its image is laid out (a frame: the clock moves on)
        await(() -> {
            // Each poll moves the main looper on by 50 ms, so frames, image callbacks and the ad's
            // timers get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return splash.findViewById(R.id.tv_skip).isShown();
        });
        splash.findViewById(R.id.view_ad_jump).performClick();
        // the main screen follows once the wiki is in, which may be before or after the ad's target
        Intent first = started(splash);
        Intent second = started(splash);
        // The two intents can come in either order, so whichever one is not MainActivity is taken
        // as the post intent, and the other must be MainActivity.
        Intent post = first.getComponent().getClassName().equals(MainActivity.class.getName()) ? second : first;
        assertEquals(MainActivity.class.getName(), (post == first ? second : first).getComponent().getClassName());
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(4321L, post.getLongExtra("postId", 0));
    }

    @Test
    public void changedGameVersionRefetchesTheGames() throws Exception {
        GameConfigResponse old = new GameConfigResponse();
        old.setGameId(2);
        old.setGameName("星穹彼岸");
        // One game is cached under version "1"; the server's config is expected to bring two games
        // and version "2".
        SPUtils.putDataList(app, Constants.HAVE_GAME_CONFIG, Collections.singletonList(old));
        SPUtils.getInstance().put(Constants.LOCAL_GAME_VERSION, "1");
        SPUtils.getInstance().put(SplashActivity.PRIVACY_CURRENT_VERSION, 1);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main screen starts straight away from the cached list, while the refetch finishes
        // later, so the new list and version are awaited after this check.
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        await(() -> SPUtils.getDataList(app, Constants.HAVE_GAME_CONFIG, GameConfigResponse.class).size() == 2);
        assertEquals("2", SPUtils.getInstance().getString(Constants.LOCAL_GAME_VERSION));
    }
}
