/*
 * Runs the crop screen the way a caller does. It writes a 400×300 PNG to the cache, builds a
 * request with CropHelper at a 3:4 ratio and lets it start for a result from a plain host
 * activity. UCropActivity is then built from the captured intent. After the bitmap loads, the test
 * presses save, waits for the screen to finish and reads the size and location of the output from
 * the result intent through CropHelper.
 */
package com.eltetix.ucrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.ucrop.view.GestureCropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.CropHelper;
import unnamed.UcropActivityPhotoboxBinding;

/**
 * J13.5: a cover picture opened for cropping at a portrait ratio shows the 750*972 hint, and saving writes the
 * crop of that ratio (the picture's full height) to the output file and hands its size back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UCropActivityTest {

    /**
     * Runs at most 500 rounds, each advancing the main looper clock by 20 ms and sleeping 10 ms.
     * It does not throw inside the loop; the final assertTrue fails if the condition never became
     * true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void cropsPortraitCoverIntoOutputFile() throws Exception {
        // the screen shows its no-network page unless the active network reaches the internet
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // A bare Activity serves as the caller, so the crop request's start can be captured
        // instead of running.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File source = new File(host.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // The picture is wider than tall, so a portrait crop can keep its full 300 px height
            // while trimming the width.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File output = new File(host.getCacheDir(), "cover_crop.jpg");

        CropHelper.of(Uri.fromFile(source), Uri.fromFile(output)).withAspectRatio(3, 4).start(host);
        // Robolectric records the intent instead of launching the screen; the test builds
        // UCropActivity from that same intent.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started).setup().get();
        UcropActivityPhotoboxBinding binding = (UcropActivityPhotoboxBinding) crop.binding;
        GestureCropImageView image = binding.cropView.getCropImageView();
        // The crop view must have a decoded bitmap and a non-zero alpha, meaning it has been made
        // visible, before save is pressed.
        waitFor(() -> image.getViewBitmap() != null && binding.cropView.getAlpha() > 0);
        assertEquals("推荐尺寸：750*972", binding.ratioText.getText().toString());

        binding.saveButton.performClick();
        // Saving ends with the screen finishing, so isFinishing marks the output as written.
        waitFor(crop::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        assertEquals(Uri.fromFile(output), CropHelper.getOutput(result));
        assertTrue(output.length() > 0);
        assertEquals(300, CropHelper.getOutputImageHeight(result));
        // 0.771 is 750/972, the ratio of the hint; at the full 300 px height that gives a width of
        // about 231 px.
        assertEquals(0.771f, CropHelper.getOutputImageWidth(result) / 300f, 0.01f);
        assertNotNull(CropHelper.getOutputImageMatrix(result));
    }
}
