/*
 * Covers publishing started from another app. A plain-text share holding a publish link is sent to
 * BrowJumpActivity, which the tests expect to start PublishPostActivity with the link's game and a
 * share-source tag, then finish. The first test checks the editor shows a shared topic's name and
 * a name that only the stub server can supply. The second shares a picture whose uri points at a
 * fake Downloads documents provider with a "raw:" document id. It checks that the bytes reaching
 * the uploads table decode to the original 64-pixel-wide image. DownloadsProvider.file is static
 * state that the test sets before the provider is registered or queried.
 */
package com.eltetix.kjq.trend.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Publishing from outside (J06.8): a share into the app with a publish link opens the editor on the link's game, forum and topics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PublishFromOutsideTest extends PublishTestBase {

    @Test
    public void sharedPublishLinkOpensTheEditor() throws Exception {
        // The link's query string carries gameId 2, forumId 23 and postType 1, and the assertions
        // below expect these to reach the editor intent.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://www.community.example/publishPost?gameId=2&forumId=23&postType=1");
        ArrayList<String> topics = new ArrayList<>();
        // Each topic entry is "id,name": here id 31 and the name the editor must later show.
        topics.add("31,周年庆");
        share.putStringArrayListExtra("topics", topics);
        // setClass aims the share straight at the jump screen, skipping intent resolution.
        share.setClass(RuntimeEnvironment.getApplication(), BrowJumpActivity.class);
        BrowJumpActivity jump = Robolectric.buildActivity(BrowJumpActivity.class, share).setup().get();

        // The jump screen starts the editor during its setup, so the started intent can be read
        // with no waiting.
        Intent publish = shadowOf(jump).getNextStartedActivity();
        assertEquals(PublishPostActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(2, publish.getIntExtra("gameId", 0));
        assertEquals("分享SDK", publish.getStringExtra("post_comefrom"));
        assertTrue(jump.isFinishing());

        PublishPostActivity editor = Robolectric.buildActivity(PublishPostActivity.class, publish).setup().visible().get();
        // The topic name comes from the share extras; the other name is not in the share, so it
        // can only come from the stub server's data for this game or forum.
        await(() -> shows(editor, "周年庆") && shows(editor, "星穹彼岸"));
    }

    /** The system's Downloads documents provider, holding {@link #file}; current Android versions give its documents non-numeric ids. */
    public static class DownloadsProvider extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider; every query and
         * openFile reads it.
         */
        static File file;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri and projection and always returns one row of display name and size, for
         * example "poster.png" and the PNG's byte length. The "raw:" document id is never parsed
         * here.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }
        /**
         * Any uri opens the one file read-only.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Every document is reported as a PNG image.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** (J06.8) A picture shared along from the Downloads app (document id "raw:<path>") is uploaded into the editor. */
    @Test
    public void sharedPictureFromDownloadsIsUploaded() throws Exception {
        // A 64 × 48 bitmap written as PNG; the width of 64 is what the last assertion looks for
        // after the upload.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Must be set before the provider is queried, since query and openFile read it on each
        // call.
        DownloadsProvider.file = picture;
        String authority = "com.android.providers.downloads.documents";
        // setupContentProvider only makes the authority answerable. The ProviderInfo and the
        // documents-provider intent filter make the package manager list it, which
        // DocumentsContract.isDocumentUri needs, as the assertion below checks.
        Robolectric.setupContentProvider(DownloadsProvider.class, authority);
        ProviderInfo provider = new ProviderInfo();
        provider.authority = authority;
        provider.packageName = RuntimeEnvironment.getApplication().getPackageName();
        provider.name = DownloadsProvider.class.getName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForProvider(
                new ComponentName(provider.packageName, provider.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // the user has allowed the app to read pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://www.community.example/publishPost?gameId=2&forumId=23&postType=1");
        ArrayList<Uri> images = new ArrayList<>();
        // The document id is "raw:" followed by an absolute path, and buildDocumentUri encodes it
        // into a document uri under the Downloads authority.
        images.add(DocumentsContract.buildDocumentUri(authority, "raw:/storage/emulated/0/Download/poster.png"));
        // the system lists the provider as a documents provider
        assertTrue(DocumentsContract.isDocumentUri(RuntimeEnvironment.getApplication(), images.get(0)));
        // The picture uris travel in the "imgs" extra as a parcelable list, next to the publish
        // link.
        share.putParcelableArrayListExtra("imgs", images);
        share.setClass(RuntimeEnvironment.getApplication(), BrowJumpActivity.class);
        BrowJumpActivity jump = Robolectric.buildActivity(BrowJumpActivity.class, share).setup().get();
        Intent publish = shadowOf(jump).getNextStartedActivity();
        // The editor is built from the intent the jump screen forwarded, and it starts uploading
        // the shared picture by itself.
        Robolectric.buildActivity(PublishPostActivity.class, publish).setup().visible().get();

        // The upload is asynchronous; the first row of the uploads table is checked once it
        // exists.
        await(() -> !server.state.table("uploads").isEmpty());
        Map<String, Object> upload = server.state.table("uploads").values().iterator().next();
        assertEquals(user.userId, upload.get("userId"));
        // the picture itself (64 wide), not a stand-in for a file the app could not find
        assertEquals(64, ImageIO.read(new ByteArrayInputStream((byte[]) upload.get("bytes"))).getWidth());
    }
}
