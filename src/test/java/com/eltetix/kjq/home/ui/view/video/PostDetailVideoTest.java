package com.eltetix.kjq.home.ui.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.video.KuroVideoView;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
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

import stubserver.P05Routes;
import stubserver.State;
import stubserver.StubServer;

/**
 * The video player of a video post (J13.1): on a mobile network the player waits behind its tip; "continue"
 * with "always play" ticked fetches a play code for the post's video, plays it, and remembers the choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PostDetailVideoTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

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

    @Test
    public void continueOnMobilePlaysTheVideoAndRemembersTheChoice() throws Exception {
        State.User author = server.state.userForMobile("13800000131");
        Map<String, Object> video = new HashMap<>();
        video.put("videoId", "v-131");
        server.state.table("videos").put("v-131", video);
        Map<String, Object> post = P05Routes.addPost(server.state, author, "版本实机演示", "<p>演示</p>", 1);
        post.put("postType", 2);
        post.put("videoId", "v-131");
        post.put("videoWidth", "1280");
        post.put("videoHeight", "720");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class)
                .putExtra("postId", Long.parseLong((String) post.get("id")));
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.first_play) != null
                && activity.findViewById(R.id.first_play).getVisibility() == View.VISIBLE);
        KuroVideoView player = activity.findViewById(R.id.video);
        assertTrue(!player.isPlaying());

        activity.findViewById(R.id.first_check_box).performClick();
        activity.findViewById(R.id.first_play_box).performClick();
        await(player::isPlaying);
        assertEquals(View.GONE, activity.findViewById(R.id.first_play).getVisibility());
        assertEquals("PLAY_ANYWAY", SPUtils.getInstance().getString("PLAY_ANYWAY"));
    }
}
