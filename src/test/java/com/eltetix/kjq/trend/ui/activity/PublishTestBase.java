/*
 * Shared JUnit set-up for the publishing tests. Each test starts with a reset StubServer, a user
 * signed in through UserCenter with a session token from that server, network capabilities that
 * report internet, and the game config fetched through UserRepository and saved under
 * Constants.HAVE_GAME_CONFIG. setUp blocks on that fetch with await, which drives the Robolectric
 * main looper while it polls, so subclasses can rely on the config being stored.
 * openEditorFromForum, texts and shows let the tests open the editor and read what a window shows.
 */
package com.eltetix.kjq.trend.ui.activity;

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

import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.State;
import stubserver.StubServer;
import http.RequestWrapper;
import unnamed.ToastConfig;

/** The set-up the publishing tests share: the server stand-in, a signed-in user, the game config the app fetched, the network on. */
public abstract class PublishTestBase {
    protected StubServer server;
    protected State.User user;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Reset right after start so each test begins from the same server state.
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ToastConfig.init(app, null); // the app's toasts, as its start sets them up
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        user = server.state.userForMobile("13800000006");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        // The token is one the server issued for this user through openSession, which ties the
        // app's login to a session the server knows.
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the internet capability, so code that reads NetworkCapabilities
        // sees the device as online.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // the game config as the app fetches it at start
        boolean[] done = new boolean[1];
        // Only onSuccess is overridden, so if the fetch fails, done stays false and setUp ends
        // with await's AssertionError after about 10 s.
        UserRepository.getInstance().getGameConfig(new RequestWrapper.Callback<List<com.eltetix.librarycommon.usercenter.GameConfigResponse>>() {
            @Override
            public void onSuccess(List<com.eltetix.librarycommon.usercenter.GameConfigResponse> response) {
                SPUtils.putDataList(app, Constants.HAVE_GAME_CONFIG, response);
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    /** The image/text editor, opened from the forum 攻略心得 of game 2. */
    protected static PublishPostActivity openEditorFromForum() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class);
        intent.putExtra("gameId", 2);
        intent.putExtra("plate", "攻略心得");
        intent.putExtra("plateId", 23);
        // visible() attaches the window; without it isShown is false everywhere and texts would
        // collect nothing.
        return Robolectric.buildActivity(PublishPostActivity.class, intent).setup().visible().get();
    }

    /**
     * Polls done until it is true, for at most about 10 s of wall time. Each pass advances the
     * main looper's clock by 10 ms, running the tasks due in that span, then sleeps 10 ms so work
     * on other threads can post back. Returns at once if done is already true.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * Walks the tree depth-first, parent before children, and collects the text of each shown
     * TextView (EditText and Button included). isShown needs every ancestor visible too, so text
     * under a GONE or INVISIBLE ancestor is skipped.
     */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * True when any single collected text contains the given text. Texts are not joined, so a
     * phrase split over two views does not match.
     */
    protected static boolean shows(Activity activity, String text) {
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
