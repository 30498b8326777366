/*
 * Places desktop widgets through Robolectric's AppWidgetManager shadow, with a user logged in
 * against StubServer, and waits for each provider's refresh to render. A bound role with figures
 * shows activity counts and a sign-in button whose tap opens a page carrying the role. No role
 * shows the server's message, and an answer without figures shows the load error. A boss without a
 * picture still shows its name on the small widget. A logged-out user sees the login prompt, and
 * the state icons decode as bitmaps. text and await read the rendered views, advancing the main
 * looper while they poll.
 */
package com.eltetix.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBitmapFactory;

import stubserver.QrRoutes;
import stubserver.State;
import stubserver.StubServer;
import stubserver.VersionWidgetRoutes;
import unnamed.WidgetRenderer;

/**
 * The game-2 desktop widget as the launcher places it: the provider fetches gamer/widget/game2/getData from
 * the server stand-in and renders the user's bound role (its sign-in page names it), or the server's message, or the login prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = DesktopWidgetTest.ProviderUpdatingAppWidgetManager.class)
public class DesktopWidgetTest {
    /** Robolectric's AppWidgetManager leaves out the update by provider that the widgets use. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdatingAppWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Resolves the provider to its widget ids and updates each one through the id-based
            // overload, so provider-wide updates reach the placed widgets.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /**
     * These fields are rebuilt in setUp before each test.
     */
    private StubServer server;
    private Application app;
    private State.User user;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        server = StubServer.start();
        // reset gives each test fresh server data; the user and session are created after it.
        server.state.reset();
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        // UserCenter is initialized before the login is stored in it.
        UserCenter.getInstance().initialize(app);
        user = server.state.userForMobile("13800000111");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        // The token is a session opened on the server for this user, so the widget's requests
        // carry a login the server knows.
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        // The manager's shadow, registered through @Config, lets the test create widgets and read
        // their rendered views.
        widgets = org.robolectric.shadow.api.Shadow.extract(AppWidgetManager.getInstance(app));
    }

    @Test
    public void placedWidgetShowsTheRoleFromTheServer() {
        // cur 60 and total 100 are expected back as "60" in act_1 and "/100" in act_2.
        Map<String, Object> active = new HashMap<>();
        active.put("name", "每日活跃");
        active.put("cur", 60);
        active.put("total", 100);
        active.put("status", 0);
        // the user's bound role of game 2, and the game's figures of it
        QrRoutes.addGameRole(server.state, user.mobile, 2, "1", "国服", "10086", "指挥官").put("userId", user.userId);
        Map<String, Object> figures = new HashMap<>();
        // hasSignIn false is the case in which sign_tv is expected shown and signed hidden, as
        // asserted below.
        figures.put("hasSignIn", false);
        figures.put("signInTxt", "领取今日补给");
        figures.put("signInUrl", "https://web-static.community.example/sign");
        figures.put("activeData", active);
        // The figures are stored for this user and game "2".
        VersionWidgetRoutes.putWidgetRole(server.state, user.userId, "2", figures);

        // createWidget inflates the layout for a new widget id and lets the provider update it.
        int id = widgets.createWidget(Desktop.class, R.layout.kjq_deskop);

        // the refresh thread applies the views while the test reads them: the sign-in tap is among the last set
        View view = await(id, () -> "60".equals(text(id, R.id.act_1)) && widgets.getViewFor(id).findViewById(R.id.sign_tv).hasOnClickListeners());
        // act_2 holds the total with a slash in front.
        assertEquals("/100", text(id, R.id.act_2));
        assertEquals("领取今日补给", text(id, R.id.sign_tv));
        assertEquals(View.VISIBLE, view.findViewById(R.id.sign_tv).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.signed).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.no_login).getVisibility());
        // the sign-in tap opens the supply page for the bound role on its server
        view.findViewById(R.id.sign_tv).performClick();
        // A one-element array lets the wait condition keep the intent it found, since
        // getNextStartedActivity hands each intent out only once.
        Intent[] started = new Intent[1];
        await(id, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Uri.decode turns the escaped role and server names back into plain text before the query
        // string is matched.
        String page = Uri.decode(started[0].getDataString());
        // Passing the page as the message shows the actual URL when the check fails.
        assertTrue(page, page.contains("?roleId=10086&roleName=指挥官&serverId=1&serverName=国服&userId=" + user.userId));
    }

    @Test
    public void widgetShowsTheServerMessageWhenTheUserHasNoRole() {
        // No role was added for this user, so the server answers with a message instead of
        // figures.
        int id = widgets.createWidget(Desktop.class, R.layout.kjq_deskop);

        View view = await(id, () -> "请先绑定游戏角色".equals(text(id, R.id.content)));
        assertEquals(View.VISIBLE, view.findViewById(R.id.no_login).getVisibility());
        // In this case the message area is shown and the data area hidden.
        assertEquals(View.GONE, view.findViewById(R.id.main_data).getVisibility());
    }

    /** An answer of code 200 without figures shows the load error (the widget is still built). */
    @Test
    public void answerWithoutFiguresShowsTheLoadError() {
        // The current handler is kept so that finally can restore it for the tests that follow.
        StubServer.Handler figures = server.handler("POST", "gamer/widget/game2/getData");
        // Swaps in a handler that returns null for the figures route.
        server.post("gamer/widget/game2/getData", request -> null);
        try {
            int id = widgets.createWidget(Desktop.class, R.layout.kjq_deskop);
            await(id, () -> app.getString(R.string.desktop_loading_error).equals(text(id, R.id.content)));
        } finally {
            server.post("gamer/widget/game2/getData", figures);
        }
    }

    @Test
    public void bossWithoutPictureIsShown() {
        QrRoutes.addGameRole(server.state, user.mobile, 2, "1", "国服", "10086", "指挥官").put("userId", user.userId);
        Map<String, Object> boss = new HashMap<>();
        boss.put("name", "无妄者");
        boss.put("total", 3);
        // The boss entry has a name and a total but no picture field.
        VersionWidgetRoutes.putWidgetRole(server.state, user.userId, "2", Collections.singletonMap("bossData", Collections.singletonList(boss)));

        // Uses the small widget, whose one_name view must show the boss's name.
        int id = widgets.createWidget(DesktopSmallTwo.class, R.layout.kjq_deskop_small_two);

        await(id, () -> "无妄者".equals(text(id, R.id.one_name)));
    }

    @Test
    public void loggedOutWidgetAsksToLogIn() {
        // An empty UserDataBean replaces the login, so the widget sees a logged-out user.
        UserCenter.getInstance().setLoginResponse(new UserDataBean());

        int id = widgets.createWidget(Desktop.class, R.layout.kjq_deskop);

        View view = await(id, () -> app.getString(R.string.desktop_no_login).equals(text(id, R.id.content)));
        assertEquals(View.GONE, view.findViewById(R.id.sign_tv).getVisibility());

        // the large MC widget's light message lies on its dark default background
        int mc = widgets.createWidget(DesktopMCBig.class, R.layout.kjq_deskop_big_mc);
        View mcView = await(mc, () -> app.getString(R.string.desktop_no_login_mc).equals(text(mc, R.id.content)));
        // bg3 must hold a drawable rather than be empty.
        assertNotNull(((ImageView) mcView.findViewById(R.id.bg3)).getDrawable());
    }

    /** The widgets' state icons are decoded from image resources (a shape decodes to null on a device). */
    @Test
    public void stateIconsDecodeAsBitmaps() {
        // With invalid image data disallowed, Robolectric's decoder returns null for anything that
        // is not a real image, as a device would for a shape, so a shape resource fails here.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // States 0 through 2 are checked for both icon sets.
        for (int state = 0; state < 3; state++) {
            assertNotNull(WidgetRenderer.getStateBitmap(app, state));
            assertNotNull(WidgetRenderer.getStateBitmapTwo(app, state));
        }
    }

    /**
     * Returns null when the widget has no rendered view yet or lacks the view, so wait conditions
     * can call it without throwing.
     */
    private String text(int widgetId, int viewId) {
        View root = widgets.getViewFor(widgetId);
        TextView view = root == null ? null : root.findViewById(viewId);
        return view == null ? null : String.valueOf(view.getText());
    }

    private View await(int widgetId, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Every 20 ms it advances the main looper by 20 ms and sleeps 20 ms of real time, so the
        // provider's refresh thread can post its views. After 10 seconds it fails, quoting the
        // widget's content text.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("widget not rendered: " + text(widgetId, R.id.content));
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Returns the rendered view once the condition holds, for the caller to assert on.
        return widgets.getViewFor(widgetId);
    }
}
