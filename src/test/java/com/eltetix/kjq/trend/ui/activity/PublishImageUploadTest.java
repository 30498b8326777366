/*
 * Tests the editor's picture flow against the stub server. openEditor brings the editor WebView to
 * a loaded state, and openPicker taps the picture button and captures the Matisse start intent;
 * picker results are then fed back by hand. The first test passes a real PNG as the selection and
 * waits for an uploads row and an insert-image script holding the served URL. It then calls the
 * page bridge's editCover to drive the uCrop screen and relays its result to the editor. The
 * second goes through the picker's camera cell into the custom camera and relays the photo back
 * through the picker.
 */
package com.eltetix.kjq.trend.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.camera.KuroCameraActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.webeditor.RichEditor;
import com.eltetix.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.CropHelper;
import unnamed.UcropActivityPhotoboxBinding;

/** Picking a picture in the editor and uploading it (J06.2): it lands on the server and in the editor, and cropped as the cover. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PublishImageUploadTest extends PublishTestBase {

    @Test
    public void pickedPictureIsUploadedIntoTheEditorAndCroppedAsCover() throws Exception {
        // A solid blue 64 × 48 PNG in the cache directory; its width is checked again on the crop
        // screen.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PublishPostActivity activity = openEditor();
        RichEditor editor = activity.findViewById(R.id.post_editor);
        // The picker screen itself is not built here; the test forms its result directly.
        Intent pick = openPicker(activity);

        // Matisse's result keys hold the uri list and the path list, one entry each, in matching
        // order.
        Intent picked = new Intent();
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(picture));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        picked.putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, uris);
        picked.putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths);
        // Delivered under the pick intent so the editor matches it to its picker request.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);

        await(() -> !server.state.table("uploads").isEmpty());
        Map<String, Object> upload = server.state.table("uploads").values().iterator().next();
        assertEquals(user.userId, upload.get("userId"));
        // The served URL is only known from the uploads row, so this waits for a script containing
        // it, then checks that the script is an insert-image call.
        await(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).contains((String) upload.get("url")));
        assertTrue(shadowOf(editor).getLastEvaluatedJavascript().startsWith("RE.insertImg2("));

        // the page's edit-cover button on the uploaded picture opens the crop, which shows the picture as served
        ((RichEditor.JsBridge) shadowOf(editor).getJavascriptInterface("heroweb")).editCover((String) upload.get("url"));
        ShadowActivity.IntentForResult[] crop = new ShadowActivity.IntentForResult[1];
        // The page would call editCover through the bridge; the test calls it directly, then polls
        // for the crop screen's start.
        await(() -> (crop[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        // The crop screen is built from the editor's intent, and its binding is cast to the
        // generated photobox binding to reach its views.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop[0].intent).setup().get();
        UcropActivityPhotoboxBinding binding = (UcropActivityPhotoboxBinding) cropScreen.binding;
        // The image loads asynchronously; a width of 64 shows the crop shows the uploaded picture.
        await(() -> binding.cropView.getCropImageView().getViewBitmap() != null);
        assertEquals(64, binding.cropView.getCropImageView().getViewBitmap().getWidth());
        // Save finishes the crop screen; its result code and intent are then relayed to the editor
        // under the crop start intent.
        binding.saveButton.performClick();
        await(cropScreen::isFinishing);
        shadowOf(activity).receiveResult(crop[0].intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        await(() -> "设置封面成功".equals(ShadowToast.getTextOfLatestToast()));
        // CropHelper reads the output uri from the crop result; the cropped file written there
        // must not be empty.
        assertTrue(new File(CropHelper.getOutput(shadowOf(cropScreen).getResultIntent()).getPath()).length() > 0);
    }

    /** The picker's camera cell opens the custom camera (J12.6); the photo taken comes back to the editor as a pick and is uploaded. */
    @Test
    public void photoTakenFromThePickersCameraCellComesBackAsAPick() throws Exception {
        // Camera permission and one back-facing camera at index 0 let the custom camera find a
        // camera to open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // the public Pictures folder lies on the shared storage, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        PublishPostActivity activity = openEditor();
        Intent pick = openPicker(activity);
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().visible().get();
        // The grid is reached by position: the content view's first child, then that view's second
        // child. A change to the picker layout breaks this lookup.
        RecyclerView grid = (RecyclerView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The test treats the grid's first cell as the camera cell.
        grid.getChildAt(0).performClick();

        // The camera is started without a result request, and it must be the custom camera screen.
        Intent shoot = shadowOf(picker).getNextStartedActivity();
        assertEquals(KuroCameraActivity.class.getName(), shoot.getComponent().getClassName());
        KuroCameraActivity camera = Robolectric.buildActivity(KuroCameraActivity.class, shoot).setup().get();
        // The shutter tap's work runs on the main looper, so idling lets the photo be taken and
        // the result set.
        camera.findViewById(com.eltetix.camera.R.id.img_camera).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(picker).receiveResult(shoot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The editor gets RESULT_OK with whatever intent the picker set from the camera's result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // This test only checks that an upload row appears.
        await(() -> !server.state.table("uploads").isEmpty());
    }

    /**
     * Grants storage permission, builds the editor for game 2, fakes the page load and idles one
     * second so the scripts queued during load run; callers get a ready editor.
     */
    private static PublishPostActivity openEditor() {
        // the user has allowed the app to read pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class);
        intent.putExtra("gameId", 2);
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class, intent).setup().visible().get();
        RichEditor editor = activity.findViewById(R.id.post_editor);
        // the WebView has loaded the editor page
        shadowOf(editor).getWebViewClient().onPageFinished(editor, shadowOf(editor).getLastLoadedUrl());
        // and has run the scripts the screen queued while it loaded
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return activity;
    }

    /** Taps the editor's picture button; returns the picker's start. */
    private static Intent openPicker(PublishPostActivity activity) throws Exception {
        // getNextStartedActivity takes each started intent in turn, so the poll skips any without
        // a component or aimed elsewhere until the picker's start appears.
        activity.findViewById(R.id.upload_img).performClick();
        Intent[] pick = new Intent[1];
        await(() -> (pick[0] = shadowOf(activity).getNextStartedActivity()) != null
                && pick[0].getComponent() != null && MatisseActivity.class.getName().equals(pick[0].getComponent().getClassName()));
        return pick[0];
    }
}
