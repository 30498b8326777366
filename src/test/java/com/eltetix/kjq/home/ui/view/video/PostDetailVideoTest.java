/*
 * Runs the video post screen against a StubServer. setUp resets its state, marks the policy as
 * agreed, reports an internet-capable network and clears the remembered play choice. openVideoPost
 * stores a 95-second 1280 by 720 video and a post that points at it, then starts
 * PostDetailActivity for that post. Two tests drive the player inside the screen, while the middle
 * one builds the speed and quality pickers on their own. await moves the main looper's clock
 * forward and also sleeps on the real clock, so both delayed posts and replies from other threads
 * can progress.
 */
package com.eltetix.kjq.home.ui.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.databinding.PostDetailVideoBinding;
import com.eltetix.kjq.home.FeedTestSupport;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.video.KuroVideoView;
import com.eltetix.video.util.AliyunScreenMode;
import com.eltetix.video.view.quality.KuroVideoQualityVerView;
import com.eltetix.video.view.speed.KuroVideoSpeedVerView;
import com.eltetix.video.view.speed.VideoSpeedView;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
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

import stubserver.PostRoutes;
import stubserver.State;
import stubserver.StubServer;
import unnamed.VideoQualityVerViewFullGridBinding;
import unnamed.VideoSpeedVerViewFullGridBinding;

/**
 * The video player of a video post (J13.1): on a mobile network the player waits behind its tip; "continue"
 * with "always play" ticked fetches a play code for the post's video, plays it, and remembers the choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PostDetailVideoTest {
    /**
     * Reset in every setUp, so no test sees the users, videos or posts of another.
     */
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
        // Only the internet capability is added, with no Wi-Fi transport, which is the state in
        // which the first test expects the mobile-network tip.
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // Cleared so each test starts with the tip showing and the first test can watch the choice
        // being written.
        SPUtils.getInstance().remove("PLAY_ANYWAY");
    }

    /**
     * Polls for up to 5 s of real time. Each round runs the main looper 10 ms further on its own
     * clock, executing whatever falls due, then sleeps 10 ms of real time.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** A landscape video post, its video as PublishRoutes' prePublish keeps it (95 s) with the size the video service found. */
    private PostDetailActivity openVideoPost() {
        State.User author = server.state.userForMobile("13800000131");
        Map<String, Object> video = new HashMap<>();
        video.put("videoId", "v-131");
        // 95 seconds is the value the third test expects to see shown as 01:35.
        video.put("duration", 95L);
        video.put("videoWidth", "1280");
        video.put("videoHeight", "720");
        // The video row and the post both carry the id v-131, which is how the post reaches its
        // video's play info.
        server.state.table("videos").put("v-131", video);
        // addPost returns the row it stored, so the puts below change the very post the server
        // will serve.
        Map<String, Object> post = PostRoutes.addPost(server.state, author, "版本实机演示", "<p>演示</p>", 1);
        post.put("postType", 2);
        post.put("videoId", "v-131");
        post.put("videoWidth", "1280");
        post.put("videoHeight", "720");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class)
                .putExtra("postId", Long.parseLong((String) post.get("id")));
        return Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
    }

    @Test
    public void continueOnMobilePlaysTheVideoAndRemembersTheChoice() throws Exception {
        PostDetailActivity activity = openVideoPost();
        // The tip is looked up again on every round, because it is null until the post has loaded
        // and the player has been built.
        await(() -> activity.findViewById(R.id.first_play) != null
                && activity.findViewById(R.id.first_play).getVisibility() == View.VISIBLE);
        KuroVideoView player = activity.findViewById(R.id.video);
        assertTrue(!player.isPlaying());

        // The box is ticked before continue is tapped, so that the tap stores the choice; tapping
        // continue alone would play the video without remembering it.
        activity.findViewById(R.id.first_check_box).performClick();
        activity.findViewById(R.id.first_play_box).performClick();
        await(player::isPlaying);
        assertEquals(View.GONE, activity.findViewById(R.id.first_play).getVisibility());
        // The value stored is the key string itself, read back under that same key.
        assertEquals("PLAY_ANYWAY", SPUtils.getInstance().getString("PLAY_ANYWAY"));
    }

    /** The speed and quality pickers set again after a screen-mode change show only the layout of the new mode. */
    @Test
    public void thePickersSetAgainShowOnlyTheirNewLayout() {
        // Built in Small mode, so the first setData fills the small layout.
        KuroVideoSpeedVerView picker = new KuroVideoSpeedVerView(RuntimeEnvironment.getApplication(), AliyunScreenMode.Small);
        picker.setData(VideoSpeedView.SPEED.PN);
        picker.setMode(AliyunScreenMode.Full);
        picker.setData(VideoSpeedView.SPEED.P15);
        // A single child shows that setData after the switch to Full replaced the small layout
        // instead of adding a second one beside it.
        assertEquals(1, picker.getChildCount());
        assertTrue(DataBindingUtil.getBinding(picker.getChildAt(0)) instanceof VideoSpeedVerViewFullGridBinding);

        // A track whose definition is HD gives the quality picker an entry to lay out.
        TrackInfo quality = new TrackInfo();
        quality.vodDefinition = "HD";
        KuroVideoQualityVerView qualities = new KuroVideoQualityVerView(RuntimeEnvironment.getApplication(), AliyunScreenMode.Small);
        qualities.setData(new MediaInfo(), quality);
        qualities.setMode(AliyunScreenMode.Full);
        qualities.setData(new MediaInfo(), quality);
        assertEquals(1, qualities.getChildCount());
        assertTrue(DataBindingUtil.getBinding(qualities.getChildAt(0)) instanceof VideoQualityVerViewFullGridBinding);
    }

    /**
     * Playing, the player shows the duration of the video's play info and the post is seen under it; full
     * screen turns a landscape video's screen and moves the player over the page, where the speed and quality
     * pickers change the speed and definition; leaving it brings the player back above the post.
     */
    @Test
    public void fullScreenPicksSpeedAndQualityAndComesBack() throws Exception {
        PostDetailActivity activity = openVideoPost();
        // Only the button's presence is awaited here, not its visibility, because it is tapped
        // straight away.
        await(() -> activity.findViewById(R.id.first_play_box) != null);
        activity.findViewById(R.id.first_play_box).performClick();
        KuroVideoView player = activity.findViewById(R.id.video);
        await(player::isPlaying);
        // The player sits two levels inside PostDetailVideoView, whose binding holds the control
        // views used below.
        PostDetailVideoView video = (PostDetailVideoView) player.getParent().getParent();
        PostDetailVideoBinding controls = video.getInflate();
        // 95 s is 1 minute and 35 seconds, shown as 01:35.
        assertEquals("01:35", controls.tvDuration.getText().toString());
        FeedTestSupport.finishEditorPages(activity.getWindow().getDecorView());
        await(() -> FeedTestSupport.shows(activity.findViewById(R.id.rv_list), "版本实机演示"));

        // the helper takes one screen change a second (the clock here starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The video is wider than tall (1280 by 720), so full screen requests landscape and moves
        // the video view into full_video_frame.
        controls.ivFullScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertSame(activity.findViewById(R.id.full_video_frame), video.getParent());
        controls.tvSpeed.performClick();
        // The picker opens inside the video view tree, so the label is searched for there rather
        // than in the whole window.
        FeedTestSupport.clickText(video, "1.5x");
        assertEquals("1.5x", controls.tvSpeed.getText().toString());
        controls.tvQuality.performClick();
        FeedTestSupport.clickText(video, "高清 720P");
        // The choice is stored under VideoUtil_SELECT_TRACK as a track code, not as the label that
        // was tapped.
        assertEquals("SD", SPUtils.getInstance().getString("VideoUtil_SELECT_TRACK"));

        // Another second passes before the exit tap, so the one-change-a-second gate does not drop
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controls.ivExitFullScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Leaving full screen puts the same view object back under title_video, which is why the
        // check uses identity.
        assertSame(activity.findViewById(R.id.title_video), video.getParent());
    }
}
