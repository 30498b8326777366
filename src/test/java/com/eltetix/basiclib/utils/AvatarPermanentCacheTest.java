/*
 * Checks AvatarPermanentCache against a file-backed source. The first load must show the image and
 * write a byte-identical copy whose name is the MD5 of the URL. The source file is then deleted
 * and Glide's memory and disk caches are cleared. A second load must still show a bitmap, which
 * only the permanent copy can supply.
 */
package com.eltetix.basiclib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.BaseApplication;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J01.5: an avatar is fetched once, kept as a permanent copy under files/permanent_avatars, and
 * shown from that copy afterwards, also when its source is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AvatarPermanentCacheTest {
    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==",
            Base64.DEFAULT);

    /**
     * Polls for up to 10 seconds, running queued main-looper work between checks so Glide's
     * callbacks can land. On timeout it returns without failing, leaving the assertion after it to
     * report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** An avatar view of a fixed size, as the head view lays it out. */
    private static ImageView avatarView(Activity activity) {
        ImageView view = new ImageView(activity);
        // Fixed layout params give the view a known size before any layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(48, 48));
        return view;
    }

    @Test
    public void anAvatarIsFetchedOnceAndThenShownFromItsPermanentCopy() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File source = new File(activity.getCacheDir(), "head.png");
        Files.write(source.toPath(), PNG);
        String url = Uri.fromFile(source).toString();
        // The expected copy name is the 32-digit lowercase hex MD5 of the URL string plus ".png".
        // %032x keeps leading zeros, so a digest starting 0x0a gives "0a…" rather than "a…".
        String name = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes()))) + ".png";
        File copy = new File(new File(activity.getFilesDir(), "permanent_avatars"), name);

        ImageView first = avatarView(activity);
        AvatarPermanentCache.loadAvatarFromPermanentStorage(activity, url, first, null, false);
        waitFor(() -> first.getDrawable() instanceof BitmapDrawable);
        assertTrue(first.getDrawable() instanceof BitmapDrawable);
        // The copy must hold exactly the source bytes, not a re-encoded image.
        assertArrayEquals(PNG, Files.readAllBytes(copy.toPath()));

        // The source goes away and Glide forgets what it fetched: only the permanent copy is left.
        assertTrue(source.delete());
        Glide.get(activity).clearMemory();
        // Glide requires clearDiskCache to run off the main thread, so it runs on its own thread,
        // which is joined before the second load starts.
        Thread cleaner = new Thread(() -> Glide.get(activity).clearDiskCache());
        cleaner.start();
        cleaner.join();

        ImageView second = avatarView(activity);
        AvatarPermanentCache.loadAvatarFromPermanentStorage(activity, url, second, null, false);
        // Waits for any drawable and then requires a bitmap, so a non-bitmap drawable fails the
        // assertion instead of the wait timing out.
        waitFor(() -> second.getDrawable() != null);
        assertTrue(second.getDrawable() instanceof BitmapDrawable);
    }
}
