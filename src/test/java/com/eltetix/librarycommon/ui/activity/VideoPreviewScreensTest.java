/*
 * Drives two video preview screens under Robolectric against the stub server: a local preview
 * given a file path, and a remote preview given a video id that it looks up through the server.
 * Each test builds its screen from an Intent, then polls with await until the player reports
 * playing or a pane becomes visible. setUp runs before every test: it resets the server's state,
 * marks the policy as agreed and reports an internet-capable active network, so each test starts
 * from the same empty tables.
 */
package com.eltetix.librarycommon.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.video.KuroVideoView;
import com.tencent.mmkv.MMKV;
import com.zhihu.matisse.internal.ui.VideoPreviewActivity;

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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * J13.2: the local video preview plays the picked file and its play area pauses it; the remote
 * preview asks the server for a play code and plays the video at its definition, or shows the
 * error pane for a video the server does not know.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VideoPreviewScreensTest {

    /**
     * Started and reset in setUp; tests seed its state tables to decide what the remote screen
     * gets back.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Clears any rows that earlier tests put in the state tables.
        server.state.reset();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Set before every test so the screens run as if the user has already accepted the policy.
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        // the screens show the no-network page unless the active network reaches the internet
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and then running due main-looper tasks each round, so
     * it waits about five seconds in all; a condition still false after that fails the final
     * assertion rather than throwing a timeout error.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void localPreviewPlaysTheFileAndTheTapPausesIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra(VideoPreviewActivity.VIDEO_LOCAL_PATH, "/sdcard/DCIM/clip.mp4");
        // setup() takes the activity through create, start and resume, so the player has been set
        // up before the await starts polling.
        VideoPreviewActivity screen = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        KuroVideoView video = screen.findViewById(R.id.video);
        await(video::isPlaying);

        // Clicking the play area toggles playback; once the looper has run, the player must be
        // paused and the play overlay shown.
        screen.findViewById(R.id.playState).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.playView).getVisibility());
    }

    @Test
    public void remotePreviewPlaysTheServersVideoAtItsDefinition() throws Exception {
        Map<String, Object> uploaded = new HashMap<>();
        uploaded.put("videoId", "v-1");
        // The remote screen asks the server for "v-1"; seeding the videos table under that key is
        // what makes the lookup succeed.
        server.state.table("videos").put("v-1", uploaded);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRemotePreviewActivity.class)
                .putExtra(VideoRemotePreviewActivity.VIDEO_REMOTE_ID, "v-1");
        VideoRemotePreviewActivity screen = Robolectric.buildActivity(VideoRemotePreviewActivity.class, intent).setup().get();
        KuroVideoView video = screen.findViewById(R.id.video);
        await(video::isPlaying);

        // Once the video plays, the definition label must read exactly this text.
        assertEquals("高清 720P", ((TextView) screen.findViewById(R.id.select_qx)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.normal).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.error).getVisibility());
    }

    @Test
    public void remotePreviewOfAnUnknownVideoShowsTheErrorPane() throws Exception {
        // No row is seeded for "missing", so the server's lookup fails and the screen must swap
        // its normal pane for the error pane.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRemotePreviewActivity.class)
                .putExtra(VideoRemotePreviewActivity.VIDEO_REMOTE_ID, "missing");
        VideoRemotePreviewActivity screen = Robolectric.buildActivity(VideoRemotePreviewActivity.class, intent).setup().get();

        await(() -> screen.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.normal).getVisibility());
    }
}
