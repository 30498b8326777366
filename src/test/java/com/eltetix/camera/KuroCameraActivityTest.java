/*
 * Drives KuroCameraActivity under Robolectric with a shadow back camera. A photo to a writable
 * path returns RESULT_OK with IMG_PATH and a non-empty file. An unwritable path returns
 * RESULT_CANCELED. Square mode returns equal width and height. A timed shot that comes due while
 * the screen is paused still leaves the close button working. open builds each screen with the
 * output path as a string extra and drains the main looper.
 */
package com.eltetix.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.MediaStore;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Custom photo camera (J12.6): with the camera permission granted, the shutter takes one photo, writes it
 * to the path the caller gave as MediaStore.EXTRA_OUTPUT and returns that path with the photo's size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class KuroCameraActivityTest {

    @Before
    public void setUp() {
        // MMKV is initialized before SPUtils stores the policy flag. The camera permission is
        // granted, the active network is given internet capability, and a back-facing camera is
        // registered at index 0.
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @Test
    public void shutterSavesPhotoAndReturnsItsPath() {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        KuroCameraActivity activity = open(out).get();

        activity.findViewById(R.id.img_camera).performClick();
        // Idling the main looper runs any work the shot posted before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(out.getAbsolutePath(), result.getStringExtra("IMG_PATH"));
        // A non-zero length shows the photo was actually written to the requested file, not merely
        // that its path was returned.
        assertTrue(out.length() > 0);
    }

    @Test
    public void shutterWithUnwritablePathReturnsNoPhoto() throws Exception {
        // A regular file used as the parent directory makes plain/photo.jpg impossible to create,
        // so saving must fail.
        File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain");
        assertTrue(plain.createNewFile());
        KuroCameraActivity activity = open(new File(plain, "photo.jpg")).get();

        activity.findViewById(R.id.img_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // The screen still finishes, but with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    private static ActivityController<KuroCameraActivity> open(File out) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuroCameraActivity.class);
        // The path is passed as a String extra, not as a Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out.getAbsolutePath());
        // setup takes the activity through create, start and resume before the looper is drained.
        ActivityController<KuroCameraActivity> controller = Robolectric.buildActivity(KuroCameraActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** In square mode the returned height is the saved square's, the same as its width. */
    @Test
    public void squarePhotoReturnsItsOwnHeight() {
        KuroCameraActivity activity = open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg")).get();
        activity.findViewById(R.id.camera_square).performClick();
        activity.findViewById(R.id.img_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = shadowOf(activity).getResultIntent();
        // The defaults 0 and -1 differ, so a missing extra on either side fails the equality.
        assertEquals(result.getIntExtra("PIC_WIDTH", 0), result.getIntExtra("PIC_HEIGHT", -1));
    }

    /** A timed shot that falls while the screen is paused (camera released) leaves the screen usable. */
    @Test
    public void timedShotWhilePausedLeavesTheScreenUsable() throws Exception {
        ActivityController<KuroCameraActivity> controller = open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"));
        KuroCameraActivity activity = controller.get();
        // The delay button arms a timed shot before the shutter is pressed. Pausing the screen,
        // the 4-second sleep and the looper idle then let that shot come due while the screen is
        // paused.
        activity.findViewById(R.id.camera_delay_time).performClick();
        activity.findViewById(R.id.img_camera).performClick();
        controller.pause();
        Thread.sleep(4000);
        shadowOf(Looper.getMainLooper()).idle();
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();

        // Usable here means the close button still finishes the screen after it resumes.
        activity.findViewById(R.id.camera_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
