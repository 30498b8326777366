/*
 * Robolectric tests of the feedback screen covering plain text, two pictures chosen through the
 * Matisse picker, and a picture URI that cannot be read. Pictures come from MediaStoreProvider,
 * which is registered under the media store authority and backed by PNG files written to the cache
 * directory. The screen uploads the picked pictures into the server's feedbackImages table. It
 * later sends their urls in the feedback's listPic JSON. UnreadableProvider lists a file but
 * refuses to open it, which leads FileUtil.getFilePathFromURI to return null. The screen works
 * with delays and background calls, so the tests advance the main looper and await conditions
 * between steps.
 */
package com.eltetix.kjq.profile.ui.activity;

import static com.eltetix.kjq.profile.ProfileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ProfileScreens;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.State;

/**
 * Customer service / feedback (J08.11): the text typed on ContactServiceActivity reaches the
 * server stand-in's feedback records, and the screen closes with the success toast; a picked
 * pictures are uploaded first and go with the feedback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ContactServiceActivityTest {

    @Test
    public void feedbackIsSubmitted() throws Exception {
        State.User user = ProfileScreens.signIn("13800000081");
        ContactServiceActivity activity = ProfileScreens.open(ContactServiceActivity.class);
        // the screen empties the text box shortly after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TextView submit = activity.findViewById(R.id.submit_button);
        assertFalse(submit.isEnabled());

        EditText text = activity.findViewById(R.id.content_edit);
        text.setText("打开帖子\n就闪退");
        // Idling runs the pending main-thread work so the counter and the submit state reflect the
        // new text.
        shadowOf(Looper.getMainLooper()).idle();
        // The text has 4 characters, a newline and 3 more, making 8, so the counter includes the
        // newline that is dropped on submit.
        assertEquals("8", ((TextView) activity.findViewById(R.id.text_count)).getText().toString());
        assertTrue(submit.isEnabled());

        submit.performClick();
        // The screen finishes after the server answers, so the feedback table is read only once
        // the request is done.
        await(activity::isFinishing);
        Map<String, Map<String, Object>> feedback = ProfileScreens.server.state.table("feedback");
        assertEquals(1, feedback.size());
        Map<String, Object> sent = feedback.values().iterator().next();
        assertEquals(user.userId, sent.get("userId"));
        // newlines are dropped from what is submitted
        assertEquals("打开帖子就闪退", sent.get("proDesc"));
        // With no picture picked, listPic is sent as an empty JSON array string.
        assertEquals("[]", sent.get("listPic"));
        assertEquals("提交成功", ProfileScreens.lastToast());
    }

    /** The device's media store, holding the pictures in {@link #pictures} (ids 1, 2, ...). */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can fill it before registering the provider; the file at list index i
         * answers as media id i + 1.
         */
        static final List<File> pictures = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Answers the collection URI with one row per picture, and an item URI with only the row
         * whose id matches its trailing number; a null projection falls back to id, mime type,
         * size and data columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int id = 1; id <= pictures.size(); id++) {
                // For any URI other than the collection, parseId reads the trailing number, so an
                // item URI ending in 2 yields only id 2; a URI without a numeric last segment
                // makes parseId throw.
                if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && ContentUris.parseId(uri) != id) continue;
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    switch (columns[i]) {
                        // Ids are given as long, the type a media store id column holds.
                        case MediaStore.MediaColumns._ID: row[i] = (long) id; break;
                        case MediaStore.MediaColumns.MIME_TYPE: row[i] = "image/png"; break;
                        // Size is the file's current length in bytes, read at query time.
                        case MediaStore.MediaColumns.SIZE: row[i] = pictures.get(id - 1).length(); break;
                        // Any other requested column, DATA included, gets the file's absolute
                        // path.
                        default: row[i] = pictures.get(id - 1).getAbsolutePath();
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file for id n at list index n - 1, read-only; an id past the list throws
            // IndexOutOfBoundsException rather than FileNotFoundException.
            return ParcelFileDescriptor.open(pictures.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** J08.11, J13.3, J13.4: two pictures picked in the picker are uploaded, shown, sent with the feedback, and one opens in the preview. */
    @Test
    public void pickedPicturesGoWithTheFeedback() throws Exception {
        ProfileScreens.signIn("13800000081");
        // Two 64 by 48 PNGs become media ids 1 and 2; the width of 64 is what the preview check
        // looks for later.
        for (String name : new String[]{"bug.png", "bug2.png"}) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaStoreProvider.pictures.add(picture);
        }
        // Registered under MediaStore.AUTHORITY so the picker's media store queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // the user has allowed the app to read pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContactServiceActivity activity = ProfileScreens.open(ContactServiceActivity.class);
        activity.findViewById(R.id.iv_photo).performClick();
        // The tap only queues the picker intent; the test builds MatisseActivity from that intent
        // itself.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());

        // both pictures (after the camera cell) are ticked in the picker and confirmed
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = find(picker.getWindow().getDecorView());
        grid.getChildAt(1).performClick();
        grid.getChildAt(2).performClick();
        // The confirm label carries the selection count, so finding it by this text also checks
        // that both pictures are selected.
        ProfileScreens.click(picker, "确定(2)");
        // Robolectric does not return the picker's result on its own; receiveResult hands its
        // result code and intent to the feedback screen.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the screen takes up the picked pictures 200 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Map<String, Map<String, Object>> images = ProfileScreens.server.state.table("feedbackImages");
        // Uploads finish asynchronously, so the test waits until the server holds both images and
        // the screen's uploadSumImg counter reaches 2.
        await(() -> images.size() == 2 && activity.uploadSumImg == 2);
        RecyclerView shown = find(activity.findViewById(R.id.image_editor));
        shadowOf(Looper.getMainLooper()).idle();
        // the two pictures and the add cell
        assertEquals(3, shown.getChildCount());

        // a tap on the second picture opens it in the preview
        shown.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview shows position over total, so 2/2 confirms that the second of two pictures
        // opened.
        assertTrue(ProfileScreens.shows(activity, "2/2"));
        // with the picture as the server stores it
        ImageView photo = activity.getWindow().getDecorView().findViewById(R.id.preview_photo);
        // The drawable loads asynchronously; a bitmap 64 pixels wide matches the picture written
        // earlier.
        await(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 64);
        // Back dismisses the preview before the text is typed and submitted.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.content_edit)).setText("截图里的按钮点不动");
        activity.findViewById(R.id.submit_button).performClick();
        Map<String, Map<String, Object>> feedback = ProfileScreens.server.state.table("feedback");
        // Submission is asynchronous, so the test waits for the first feedback row.
        await(() -> !feedback.isEmpty());
        List<String> sent = new ArrayList<>();
        // listPic is a JSON array of objects, each with a url field; only the urls are collected.
        for (JsonElement image : JsonParser.parseString((String) feedback.values().iterator().next().get("listPic")).getAsJsonArray()) {
            sent.add(image.getAsJsonObject().get("url").getAsString());
        }
        assertEquals(2, sent.size());
        // Together with the size check of 2, every stored image's url must appear among the urls
        // sent.
        for (Map<String, Object> image : images.values()) {
            assertTrue(sent.contains((String) image.get("url")));
        }
    }

    /** A provider that lists its file but can no longer open it (its read grant is gone). */
    public static class UnreadableProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one row whose display name is the URI's last path segment, so callers can learn
         * a name but cannot read the content.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every open fails, as it does when a read grant has been withdrawn.
            throw new FileNotFoundException("no read grant for " + uri);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** J08.11: a picked picture that can't be read gives the screen no path, not the path of a copy that was never written. */
    @Test
    public void unreadablePictureGivesNoPath() throws Exception {
        ProfileScreens.signIn("13800000081");
        // Registered under its own authority, matching the content URI used below.
        Robolectric.setupContentProvider(UnreadableProvider.class, "com.example.files");
        ContactServiceActivity activity = ProfileScreens.open(ContactServiceActivity.class);
        // The URI's last segment, bug3.png, is the display name the provider reports, while
        // opening it fails.
        assertNull(FileUtil.getFilePathFromURI(activity, Uri.parse("content://com.example.files/shared/bug3.png")));
    }

    /**
     * Depth-first search that returns the first RecyclerView at or below the given view, visiting
     * children in index order, or null when there is none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        // A view that is not a group fails the loop condition at once, so leaves end the search
        // without iterating.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
