/*
 * Shows the follow feed tab, TrendFragment, in a plain FragmentActivity against the test server.
 * Before each test, setUp resets the server state, signs in one user with a real session token and
 * makes the active network report internet access; an author exists as a second user. Tests poll
 * the view tree's visible texts until the expected text appears, idling the main looper on each
 * pass.
 */
package com.eltetix.kjq.trend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.trend.ui.fragment.TrendFragment;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.PostRoutes;
import stubserver.State;
import stubserver.StubServer;
import unnamed.SkinPacket;

/**
 * The follow feed tab (J09.6): TrendFragment shows the posts of the users one follows; with nobody
 * followed, the users to follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TrendFeedTest {
    private StubServer server;
    private State.User user;
    private State.User author;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Resetting the shared server state keeps rows left by earlier tests out of this feed.
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        user = server.state.userForMobile("13800000911");
        author = server.state.userForMobile("13800000912");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        // The token comes from a session the server opened for this user, so requests from the app
        // are answered as this user.
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network is given the INTERNET capability, so code that reads its capabilities
        // sees a connection.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * Polls for up to 5 seconds; each pass runs the main looper's queued work and then sleeps 10
     * ms, giving background threads time to deliver. Past the deadline it throws an
     * AssertionError.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Collects, in depth-first order, the text of every TextView that isShown, which needs the
     * view and each of its ancestors to be visible, so hidden copies of a text do not count.
     */
    private static List<String> texts(View view) {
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

    private View show() {
        // The host is made visible so the fragment's views are laid out and count as shown.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // commitNow adds the fragment synchronously, so its views exist in the decor view once
        // this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TrendFragment(new SkinPacket(host))).commitNow();
        return host.getWindow().getDecorView();
    }

    @Test
    public void feedShowsThePostsOfFollowedUsers() throws Exception {
        Map<String, Object> follow = new HashMap<>();
        follow.put("id", server.state.nextId());
        follow.put("userId", user.userId);
        follow.put("followUserId", author.userId);
        // The follow row links the signed-in user to the author and is keyed by its own id, as a
        // String.
        server.state.table("follows").put((String) follow.get("id"), follow);
        PostRoutes.addPost(server.state, author, "关注的人发的帖", "<p>内容</p>", 1);

        View root = show();
        await(() -> texts(root).contains("关注的人发的帖"));
        // the header above the feed leaves the post in the upper half of the screen
        shadowOf(Looper.getMainLooper()).idle();
        int[] xy = new int[2];
        find(root, "关注的人发的帖").getLocationOnScreen(xy);
        // Screen y of the post title must be less than half the decor view's height; for example,
        // with a 1000-pixel root the title must start above y 500.
        assertTrue(xy[1] < root.getHeight() / 2);
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given one; null when
     * none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void withNobodyFollowedItRecommendsUsers() throws Exception {
        View root = show();
        // No follows row is seeded, so the author, created in setUp, is expected to appear as a
        // user to follow.
        await(() -> texts(root).contains(author.userName));
    }
}
