/*
 * Drives the main screen under Robolectric against the stub server that StartupScreens resets
 * before each test. Each test first seeds what the screen reads at start: server tables, a
 * signed-in session and the cached games in the key-value store. Only then does it build
 * MainActivity, tap or deliver intents, and poll with await while the main looper idles. Intents
 * the screen starts are read through started, which checks both the activity and the application.
 * Seeding must come before setup, because the screen reads that state when it starts.
 */
package com.eltetix.kjq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.profile.ui.activity.SettingActivity;
import com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity;
import com.eltetix.kjq.userlogin.ui.activity.LoginActivity;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.MessageRoutes;
import stubserver.StartupLoginRoutes;
import stubserver.State;
import unnamed.LoginPopupManager;
import unnamed.TimeUtils;
import unnamed.ToastConfig;

/** Main shell (J03.4): grey switch, unread badge, keep-alive report, drawer (games, settings, guest scan) and the guest publish tap's pop-up login (J03.5), the game's global pop-up window, a link's forced tab, a session the server ended. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MainActivityTest extends StartupScreens {

    @Test
    public void greySwitchAndUnreadNoticesShowOnTheMainScreen() throws Exception {
        // signIn opens a server session and puts its token in UserCenter, so the screen's requests
        // are made as this user.
        State.User user = signIn("13800000310");
        State.User other = server.state.userForMobile("13800000311");
        // Three notices from another user give the signed-in user unread messages; shows later
        // looks for "3" in any shown text.
        for (int i = 0; i < 3; i++) {
            MessageRoutes.addNotice(server.state, user, "comment", "评论了你的帖子", "写得好", other, null, null);
        }
        cacheGames();
        // The switch is set in the server's table before setup; the decor view turning to a
        // hardware layer is how the test sees grey mode applied.
        server.state.table("switches").get("turn_to_grey").put("switchStatus", true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The notices put the red dot on tab 2; tab 3 must stay without one.
        await(() -> main.getIsTabRedShow(2));
        await(() -> main.getWindow().getDecorView().getLayerType() == View.LAYER_TYPE_HARDWARE);
        assertFalse(main.getIsTabRedShow(3));
        assertTrue(shows(main, "3"));
    }

    @Test
    public void guestPublishTapAsksForLoginInAPopup() throws Exception {
        cacheGames();
        // visible() attaches the window, so views report isShown and the pop-up's views can be
        // found in the decor view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.special_publish_image).performClick();
        View window = main.getWindow().getDecorView();
        // The login pop-up is added to the activity's window, so its views are looked up in the
        // decor view and not in a dialog.
        await(() -> window.findViewById(R.id.b_login_commit) != null);
        assertTrue(LoginPopupManager.getInstance().isShowing());

        String mobile = "13800000313";
        ((EditText) window.findViewById(R.id.et_login_phone_number)).setText(mobile);
        window.findViewById(R.id.cb_check).performClick();
        // A second of looper time passes between taps, so the steps posted by the check box run
        // before the code is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.findViewById(R.id.tv_login_send_verification).performClick();
        // No SMS is sent; the code is read back from the stub server's state.
        await(() -> server.state.lastSmsCode(mobile) != null);
        ((EditText) window.findViewById(R.id.et_login_verification_code)).setText(server.state.lastSmsCode(mobile));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.findViewById(R.id.b_login_commit).performClick();
        await(() -> UserCenter.isLogin() && !LoginPopupManager.getInstance().isShowing());
        // The token is mapped back to its server user, which proves the session was opened for the
        // typed number.
        assertTrue(server.state.userByToken(UserCenter.getInstance().getToken()).mobile.equals(mobile));
    }

    @Test
    public void threeMinutesOnTheMainScreenReportTheKeepAlive() throws Exception {
        State.User user = signIn("13800000317");
        cacheGames();
        Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor moves the main looper's clock three minutes and one second ahead, just past the
        // three minutes the test needs; the flag's key is today's time joined with the userId.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3).plusSeconds(1));
        // stored once the server has taken the day's keep-alive
        await(() -> SPUtils.getInstance().getBoolean(TimeUtils.getTodayTime() + user.userId, false));
    }

    @Test
    public void theGamesPopUpWindowShowsOnceAndItsPictureOpensItsPost() throws Exception {
        cacheGames();
        // The last argument is what the picture opens as postId (7001 is asserted below); the two
        // windows given 2 belong to the same game, and the one given 3 does not.
        String seen = StartupLoginRoutes.addWindow(server, 2, 1, "7000");
        String windowId = StartupLoginRoutes.addWindow(server, 2, 1, "7001");
        StartupLoginRoutes.addWindow(server, 3, 1, "7002");
        // The first window is stored as seen, so windowId is the only one of game 2 that can show.
        SPUtils.putDataList(app, "SPLASH_SHOW_NOTIFY_HELPER", new ArrayList<>(Arrays.asList(seen))); // shown on an earlier start
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // A one-element array lets the lambda keep the dialog it finds.
        Dialog[] popUp = new Dialog[1];
        // Polling waits for the image's drawable as well, because the picture is what gets tapped.
        await(() -> (popUp[0] = ShadowDialog.getLatestDialog()) != null && popUp[0].isShowing()
                && ((ImageView) popUp[0].findViewById(R.id.image)).getDrawable() != null);
        // the seen one is left out and the other game's waits for its game; the shown one is kept as seen
        assertEquals(Arrays.asList(seen, windowId), SPUtils.getDataList(app, "SPLASH_SHOW_NOTIFY_HELPER", String.class));

        popUp[0].findViewById(R.id.image).performClick();
        Intent post = started(main);
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(7001L, post.getLongExtra("postId", 0));
        // The pop-up closes once its picture has opened the post.
        await(() -> !popUp[0].isShowing());
    }

    @Test
    public void anOfficialNewsLinkTakesTheOpenMainScreenFromTheMineTabToItsGamesHome() throws Exception {
        cacheGames();
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = opened.get();
        main.binding.pagerBottomTabNew.onClick(3);
        // The subject holds the selected tab index, so 3 confirms the tap reached the mine tab.
        assertEquals(3, (int) main.homeStatePacket.getMainBottomTabSubject().getValue());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.community.example/officialInfo?gameId=3&type=2"));
        // The link goes through BrowJumpActivity, which starts MainActivity with the link's game
        // and type.
        Intent back = started(Robolectric.buildActivity(BrowJumpActivity.class, link).setup().get());
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        opened.newIntent(back); // the main screen is single-task: the open one takes the intent
        // With gameId=3 in the link, the open screen must move to tab 0 and game 3.
        await(() -> main.homeStatePacket.getMainBottomTabSubject().getValue() == 0
                && main.homeStatePacket.getMainGameChangeSubject().getValue() == 3);
    }

    @Test
    public void aSessionTheServerEndedSignsOutWithALogInAgainToast() throws Exception {
        signIn("13800000319");
        cacheGames();
        ToastConfig.init(app, null); // plain toasts
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // The session is closed after setup, so the next request sent with the stored token is
        // refused.
        server.state.closeSession(UserCenter.getInstance().getToken());
        opened.get().binding.pagerBottomTabNew.onClick(3); // the mine tab asks for the user: refused (220)
        // The intent started on the refusal is delivered to the open screen, as a single-task
        // screen would receive it.
        opened.newIntent(started(opened.get()));
        assertFalse(UserCenter.getInstance().isLogin());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** The view of the given description (the drawer's icons carry no text). */
    private static View described(View view, String description) {
        // String.valueOf turns a missing description into "null", which matches none of the
        // descriptions searched for.
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        // The search is depth first and returns the first match, or null when nothing matches;
        // leaves end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = described(((ViewGroup) view).getChildAt(i), description);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void drawerListsTheGamesOpensSettingsAndSendsAGuestScanToLogin() throws Exception {
        cacheGames();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.openOrCloseDrawer(true);
        // Two items are expected, one for each game cached by cacheGames.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.drawer_recycler)).getAdapter().getItemCount());

        View drawer = main.findViewById(R.id.left);
        // No one is signed in here, so the scan sends the user to LoginActivity with the
        // isAction_TAG flag set.
        described(drawer, "扫一扫").performClick();
        Intent login = started(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isAction_TAG", false));
        // Settings opens without a login.
        described(drawer, "设置").performClick();
        assertEquals(SettingActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
