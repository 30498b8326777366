/*
 * Runs the video-only publish flow across three screens. The editor's select-video control starts
 * the Matisse picker, whose grid lists the one video served by a fake MediaStore provider; a tap
 * opens the video preview. The preview's confirm result is relayed by hand back through the picker
 * to the editor, which must then upload the file. Each result hop uses receiveResult with the
 * intent recorded when that screen was started. The static video file is shared by the test and
 * the provider, so it must be written before any query reaches the provider.
 */
package com.eltetix.kjq.trend.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.ui.view.video.PublishVideoView;
import com.zhihu.matisse.internal.ui.AlbumVideoPreviewActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The video of a video post (J06.3) is picked in the picker: its grid lists the device's videos, a tap previews one, and the confirmed video is uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PickVideoInPickerTest extends PublishTestBase {
    /**
     * Static because Robolectric creates the provider, not the test; the test assigns it before
     * registering the provider, which reads it for every length, path and descriptor.
     */
    static File video;

    /** The device's media store, holding one video. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query with one row whatever the uri, selection or sort. Each requested
         * column gets id 7, type video/mp4, the file's real length, a 15 000 ms duration, or, for
         * any other column, the absolute path. For example, a projection of _id and _data gives
         * the row 7 and the clip's path.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection, so column positions match what the picker
            // asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.MediaColumns._ID: row[i] = 7L; break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = "video/mp4"; break;
                    case MediaStore.MediaColumns.SIZE: row[i] = video.length(); break;
                    case MediaStore.Video.VideoColumns.DURATION: row[i] = 15_000L; break;
                    default: row[i] = video.getAbsolutePath();
                }
            }
            cursor.addRow(row);
            return cursor;
        }
        /**
         * Ignores the uri and the mode and always opens the video read-only, so readers get the
         * file's real bytes.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(video, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        /**
         * Inserts, deletes and updates change nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theVideoPreviewedAndConfirmedInThePickerIsUploaded() throws Exception {
        // 300 × 1024 = 307 200 zero bytes. That is the size the provider reports; the test only
        // checks the uploaded name.
        video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[300 * 1024]);
        }
        // Registering under the MediaStore authority routes the picker's media queries to this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Storage permission is granted before the editor is built and the picker started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class);
        // Video-only mode gives the editor the PublishVideoView whose select-video control is
        // tapped next.
        intent.putExtra(PublishPostActivity.MODE, PublishPostActivity.MODE_ONLY_VIDEO);
        intent.putExtra("gameId", 2);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().visible().get();
        ((PublishVideoView) activity.findViewById(R.id.publish_video)).getInflate().selectVideoView.performClick();
        Intent[] pick = new Intent[1];
        // The picker start may be queued, so this polls; the one-slot array lets the lambda hand
        // back the intent it took.
        await(() -> (pick[0] = shadowOf(activity).getNextStartedActivity()) != null);

        // the picker lists the video; a tap opens its preview
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick[0]).setup().visible().get();
        // The grid is found by depth-first search of the decor view, not by id.
        RecyclerView grid = find(picker.getWindow().getDecorView());
        // Idling lets the album load from the provider and bind its cells; one child matches the
        // provider's one row.
        shadowOf(picker.getMainLooper()).idle();
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
        // The preview is started for a result; the same intent both builds the preview and routes
        // its result back.
        ShadowActivity.IntentForResult previewIntent = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(AlbumVideoPreviewActivity.class.getName(), previewIntent.intent.getComponent().getClassName());

        // its confirm hands the video back through the picker to the editor
        AlbumVideoPreviewActivity preview = Robolectric.buildActivity(AlbumVideoPreviewActivity.class, previewIntent.intent).setup().get();
        // One second of main-looper time lets the preview's queued work run before confirm is
        // tapped.
        shadowOf(preview.getMainLooper()).idleFor(Duration.ofSeconds(1));
        preview.findViewById(com.zhihu.matisse.R.id.confirm_button).performClick();
        await(preview::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // Order matters: the picker must receive the preview's result and set its own before that
        // result is read and passed to the editor under the original pick intent.
        shadowOf(picker).receiveResult(previewIntent.intent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        shadowOf(activity).receiveResult(pick[0], shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The upload is asynchronous; once the stub server's videos table has a row, its first row
        // is checked.
        await(() -> !server.state.table("videos").isEmpty());
        Map<String, Object> uploaded = server.state.table("videos").values().iterator().next();
        assertEquals("clip.mp4", uploaded.get("videoName"));
    }

    /**
     * Depth-first in child order. It returns the view itself if it is a RecyclerView, else the
     * first one found below it, or null if the tree has none. A view that is not a group ends the
     * loop at once.
     */
    private static RecyclerView find(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
