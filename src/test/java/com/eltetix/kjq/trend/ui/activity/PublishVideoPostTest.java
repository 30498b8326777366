package com.eltetix.kjq.trend.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.FeedTestSupport;
import com.eltetix.kjq.profile.ui.activity.DraftActivity;
import com.eltetix.kjq.trend.entity.VideoDraft;
import com.eltetix.kjq.trend.ui.view.video.PublishVideoView;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostVideoViewModel;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.entity.VideoPre;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import unnamed.UploadState;

/** A video post (J06.3): the picked video is registered, uploaded to the video service, its first frame becomes the cover, and the post goes out with the video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PublishVideoPostTest extends PublishTestBase {
    static File video;

    /** The device's media store: the file behind a picked item. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{video.getAbsolutePath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Opens the video editor on a forum and picks a video; returns once it is uploaded with its cover and titled. */
    private PublishPostActivity pickVideo(String title) throws Exception {
        prepareVideo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class);
        intent.putExtra(PublishPostActivity.MODE, PublishPostActivity.MODE_ONLY_VIDEO);
        intent.putExtra("gameId", 2);
        intent.putExtra("plate", "攻略心得");
        intent.putExtra("plateId", 23);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().visible().get();
        PublishVideoView videoView = activity.findViewById(R.id.publish_video);
        // before a pick only 添加视频 shows, and the forum it was opened on is the chosen chip
        assertFalse(videoView.getInflate().uploadTop.isShown() || videoView.getInflate().coverContainer.isShown());
        assertTrue(FeedTestSupport.findText(activity.getWindow().getDecorView(), "攻略心得").isSelected());
        pick(activity);
        ((EditText) activity.findViewById(R.id.edit_title)).setText(title);
        await(() -> activity.findViewById(R.id.btn_post).isEnabled());
        return activity;
    }

    /** A 300 KB clip on the device, with a readable first frame, that the media store hands out when picked. */
    private static void prepareVideo() throws Exception {
        video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[300 * 1024]);
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Bitmap frame = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, frame);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a resource that is no image decodes to null, as on a device
    }

    /** Taps 添加视频 and picks the clip in the picker. */
    private static void pick(PublishPostActivity activity) throws Exception {
        PublishVideoView videoView = activity.findViewById(R.id.publish_video);
        videoView.getInflate().selectVideoView.performClick();
        Intent[] pick = new Intent[1];
        await(() -> (pick[0] = shadowOf(activity).getNextStartedActivity()) != null);

        Intent picked = new Intent();
        picked.putExtra("extra_item", new Item(7, "video/mp4", video.length(), 15_000));
        shadowOf(activity).receiveResult(pick[0], 22, picked);
    }

    @Test
    public void videoIsUploadedAndPublished() throws Exception {
        PublishPostActivity activity = pickVideo("通关录像");
        Map<String, Object> uploaded = server.state.table("videos").values().iterator().next();
        assertEquals("clip.mp4", uploaded.get("videoName"));

        activity.findViewById(R.id.btn_post).performClick();
        await(() -> !server.state.table("posts").isEmpty());
        Map<String, Object> post = server.state.table("posts").values().iterator().next();
        assertEquals("通关录像", post.get("postTitle"));
        assertEquals(2, post.get("postType"));
        assertEquals(uploaded.get("videoId"), post.get("videoId"));
    }

    /** A draft's uploaded video whose first frame cannot be read asks the user for a cover. */
    @Test
    public void restoredVideoWithoutAFrameAsksForACover() throws Exception {
        VideoPre pre = new VideoPre();
        pre.setUploadState("success");
        pre.setVideoId("v1");
        pre.setVideoLocalPath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4").getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class);
        intent.putExtra(PublishPostActivity.MODE, PublishPostActivity.MODE_ONLY_VIDEO);
        intent.putExtra("gameId", 2);
        intent.putExtra(PublishPostActivity.VIDEO_PRE, pre);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().visible().get();
        assertTrue(shows(activity, activity.getString(R.string.video_need_upload_cover)));
    }

    /** A video draft stays on the device and is listed in the drafts box's video tab (J06.6). */
    @Test
    public void videoDraftIsListedInTheDraftsBox() throws Exception {
        PublishPostActivity activity = pickVideo("没剪完的录像");
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(activity::isFinishing);

        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().visible().get();
        ((ViewPager) drafts.findViewById(R.id.view_pager)).setCurrentItem(1);
        await(() -> shows(drafts, "没剪完的录像"));
    }

    /** The upload auth expires mid-upload and its refresh is refused: the upload shows as failed with a retry, which uploads it again. */
    @Test
    public void refusedAuthRefreshShowsTheFailureWithARetry() throws Exception {
        PublishPostActivity activity = pickVideo("通关录像");
        PublishVideoView videoView = activity.findViewById(R.id.publish_video);
        Map<String, Map<String, Object>> videos = server.state.table("videos");
        Map<String, Map<String, Object>> kept = new java.util.HashMap<>(videos);
        videos.clear(); // the server no longer knows the video, so forum/video/refreshUploadCode fails
        // the upload service reports the upload under way, then its auth expired
        videoView.getVideoManager().events.onNext(new UploadState(0));
        videoView.getVideoManager().events.onNext(new UploadState(4));
        TextView result = videoView.getInflate().resultText;
        await(() -> result.getVisibility() == View.VISIBLE
                && activity.getString(R.string.video_upload_net_error).contentEquals(result.getText()));
        assertEquals(View.VISIBLE, videoView.getInflate().pauseButton.getVisibility());
        assertFalse(activity.findViewById(R.id.btn_post).isEnabled());

        videos.putAll(kept);
        videoView.getInflate().pauseButton.performClick();
        await(() -> activity.findViewById(R.id.btn_post).isEnabled());
    }

    /** A video draft saved where the app has no config for the game (J06.6) is kept and listed. */
    @Test
    public void videoDraftWithoutAGameIsSaved() throws Exception {
        SPUtils.putDataList(RuntimeEnvironment.getApplication(), Constants.HAVE_GAME_CONFIG, new java.util.ArrayList<>());
        prepareVideo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class);
        intent.putExtra(PublishPostActivity.MODE, PublishPostActivity.MODE_ONLY_VIDEO);
        intent.putExtra("gameId", 2);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().visible().get();
        PublishVideoView videoView = activity.findViewById(R.id.publish_video);
        pick(activity);
        await(() -> videoView.getMVideoPre() != null && "success".equals(videoView.getMVideoPre().getUploadState()));
        ((EditText) activity.findViewById(R.id.edit_title)).setText("没选游戏的录像");
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(activity::isFinishing);

        java.util.List<VideoDraft> drafts = SPUtils.getDataList(RuntimeEnvironment.getApplication(), PublishPostVideoViewModel.getVideoDraftKey(), VideoDraft.class);
        assertEquals(1, drafts.size());
        assertEquals("没选游戏的录像", drafts.get(0).getPostTitle());
    }
}
