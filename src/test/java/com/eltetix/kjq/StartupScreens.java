package com.eltetix.kjq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StartupLoginRoutes;
import stubserver.State;
import stubserver.StubServer;
import unnamed.ClickUtils;

/**
 * The set-up of the start, login and account screens' tests: the server stand-in from nothing, consent given, the device
 * online, nobody signed in (signIn makes a user and opens a session as the login does).
 */
public abstract class StartupScreens {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServerAndDevice() throws Exception {
        server = StubServer.start();
        server.state.reset();
        app = RuntimeEnvironment.getApplication();
        // no screen of an earlier test is open in this one, none of its stored values is left
        for (Activity open; (open = AppManager.getAppManager().currentActivity()) != null; ) {
            AppManager.getAppManager().removeActivity(open);
        }
        // nor is a click of one remembered by the app's double-tap gate (each test's clock starts anew)
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        MMKV.initialize(app);
        SPUtils.getInstance().clear();
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        UserCenter.getInstance().setLoginResponse(new UserDataBean());
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /** Leaves no stored value (teen mode, consent, login) behind for the tests that follow. */
    @After
    public void clearStores() {
        SPUtils.getInstance().clear();
        UserCenter.getInstance().setLoginResponse(new UserDataBean());
    }

    protected State.User signIn(String mobile) {
        State.User user = server.state.userForMobile(mobile);
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        SPUtils.getInstance().put("mobile", mobile);
        return user;
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The server's games cached as the first-run game choice leaves them. */
    protected void cacheGames() {
        String json = new Gson().toJson(StartupLoginRoutes.games(server.state));
        List<GameConfigResponse> games = new Gson().fromJson(json, new TypeToken<List<GameConfigResponse>>() { }.getType());
        SPUtils.putDataList(app, Constants.HAVE_GAME_CONFIG, games);
    }

    /** Waits for the next screen the given one starts, and opens it with that intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = started(from);
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Waits for the next intent the given screen (or the app) starts an activity with. */
    protected static Intent started(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The shown TextView whose text contains the given text, or null. */
    protected static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
