/*
 * Drives the game centre through the router and checks what its screens show against data the stub
 * server holds. Before each test, setUp resets the stub server, marks the policy as agreed, logs a
 * user in with a server session, reports the network as online and registers a bare
 * FragmentActivity with AppManager; tearDown removes that activity. Tests route from that activity
 * and take the intent it records. They build that intent into a real activity with Robolectric,
 * then poll with await, idling the main looper, until the server's answer reaches the views.
 */
package com.eltetix.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.router.IGameCenterRouter;
import com.eltetix.gamecenter.activity.GameDetailActivity;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.librarycommon.entity.WebMoneyCenterBean;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.State;
import stubserver.StubServer;
import stubserver.VersionWidgetRoutes;
import unnamed.AppRouter;
import unnamed.UserCenterManager;

/**
 * Game centre and top-up (J11.6): the profile's top-up entry opens MoneyEnterView, whose game entry opens
 * that game's top-up centre in the web container with the operator's parameters and the user's permit
 * token; a game's detail page shows the game's page (title, texts, download button) the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCentreTest {
    /**
     * The stub server's user whose login setUp installs; the top-up test compares the permit's
     * access token with this user's token.
     */
    private State.User user;
    /**
     * Stands in for the foreground screen: routes start their activities from it, and the tests
     * read those starts back with getNextStartedActivity.
     */
    private Activity top;

    @Before
    public void setUp() {
        StubServer server = StubServer.start();
        // The server's state is reset so that each test starts from the same data, whatever an
        // earlier test stored.
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        // MMKV is initialized before the preference write and the UserCenter setup that follow.
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        user = server.state.userForMobile("13800001106");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        // The login's token comes from a session the stub server opens for this user, not from a
        // made-up value.
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        // Gives the active network the internet capability so the app's screens see the device as
        // online.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // A bare FragmentActivity taken through setup; it is added to AppManager here and removed
        // again in tearDown.
        top = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        AppManager.getAppManager().addActivity(top);

        // Builds the user-centre config the stub server returns: the top-up entry is on, with one
        // game entry whose URL and single key/value parameter the top-up test expects joined as
        // the query channel=community.
        Map<String, Object> param = new HashMap<>();
        param.put("key", "channel");
        param.put("value", "community");
        Map<String, Object> money = new HashMap<>();
        money.put("game2State", 1);
        money.put("game2MoneyUrl", "https://pay.community.example/game2");
        money.put("game2MoneyParams", Arrays.asList(param));
        money.put("linkSwitch", true);
        Map<String, Object> config = new HashMap<>();
        config.put("moneyEnterState", 1);
        config.put("moneyEnterInfo", money);
        server.state.table(VersionWidgetRoutes.USER_CENTER).put("config", config);
    }

    @After
    public void tearDown() {
        AppManager.getAppManager().removeActivity(top);
    }

    /**
     * Polls the condition every 10 ms and idles the main looper between checks so posted work can
     * run. It gives up with an AssertionError after about five seconds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void detailPageShowsTheCloudGamePage() throws Exception {
        // Routing only records the start on the top activity; the test then builds the detail page
        // from that recorded intent by hand.
        AppRouter.getInstance().findSync(IGameCenterRouter.class).openGameDetailActivity(top, 22, null);
        Intent opened = shadowOf(top).getNextStartedActivity();
        GameDetailActivity page = Robolectric.buildActivity(GameDetailActivity.class, opened).setup().get();
        TextView name = page.findViewById(com.eltetix.kjq.R.id.game_name);
        // The title arrives asynchronously, so the test waits for the expected title before it
        // checks the description text and that the error view is gone.
        await(() -> "星穹彼岸·云游戏".equals(name.getText().toString()));
        assertEquals("免下载，即点即玩", ((TextView) page.findViewById(com.eltetix.kjq.R.id.game_content)).getText().toString());
        assertEquals(View.GONE, page.findViewById(com.eltetix.kjq.R.id.error).getVisibility());
    }

    /** The client's detail page loads its download button's picture from the server and then shows the button's word. */
    @Test
    public void detailPageShowsTheDownloadButton() throws Exception {
        AppRouter.getInstance().findSync(IGameCenterRouter.class).openGameDetailActivity(top, 2, null);
        // Unlike the first test, the page is also made visible after setup.
        GameDetailActivity page = Robolectric.buildActivity(GameDetailActivity.class, shadowOf(top).getNextStartedActivity()).setup().visible().get();
        TextView button = page.findViewById(com.eltetix.kjq.R.id.down);
        // Any non-empty text counts as loaded; only then is the button's visibility checked.
        await(() -> button.getText().length() > 0);
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void gameEntryOpensItsTopUpCentreWithPermitToken() throws Exception {
        // The one-element array lets the lambda set the flag. The user-centre config is fetched
        // and awaited before the dialog is shown.
        boolean[] loaded = new boolean[1];
        UserCenterManager.getInstance().getUserCenter(entity -> loaded[0] = true);
        await(() -> loaded[0]);
        AppRouter.getInstance().findSync(IGameCenterRouter.class).showMoneyEnterDialog(top);
        // The dialog appears after looper work, so the test waits until Robolectric has recorded
        // one.
        await(() -> ShadowDialog.getLatestDialog() != null);

        TextView topUp = ShadowDialog.getLatestDialog().findViewById(com.eltetix.kjq.R.id.zs_down);
        assertFalse(topUp.getText().toString().isEmpty());
        topUp.performClick();
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent and keeps it in the array; polling repeats
        // because the click may start the activity only after queued work has run.
        await(() -> (next[0] = shadowOf(top).getNextStartedActivity()) != null);

        assertEquals(WebViewShareActivity.class.getName(), next[0].getComponent().getClassName());
        // The URL is the configured game URL with its single parameter appended as key=value.
        assertEquals("https://pay.community.example/game2?channel=community", next[0].getStringExtra("url"));
        // The permit travels as a parcelable extra under the activity's constant key. Its access
        // token must be the logged-in user's, and its mobile must end in the last four digits of
        // the login mobile.
        WebMoneyCenterBean token = next[0].getParcelableExtra(WebViewShareActivity.WEB_MONEY_CENTER_ACCESS_TOKEN);
        assertEquals(user.token, token.accessToken);
        assertTrue(token.mobile.endsWith("1106"));
    }
}
