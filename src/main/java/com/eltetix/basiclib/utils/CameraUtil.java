/*
 * Wraps android.hardware.Camera chores behind one shared instance that holds no state: it works
 * out the preview rotation from the sensor's mount angle and the screen rotation, turns a taken
 * bitmap upright, switches flash modes only when the device lists them, and picks a size from a
 * list. Each method reads CameraInfo afresh for the given camera id, so calls can come in any
 * order.
 */
package com.eltetix.basiclib.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;

import java.util.List;

/**
 * Helpers for the in-app camera (android.hardware.Camera): preview orientation, flash modes,
 * picture rotation and picking a size.
 */
@SuppressWarnings("deprecation")
public class CameraUtil {

    private static final CameraUtil instance = new CameraUtil();

    private CameraUtil() {
    }

    public static CameraUtil getInstance() {
        return instance;
    }

    /**
     * Turns the preview to match the screen's rotation (mirrored for the front camera).
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // displayDegrees turns the Surface rotation constant into 0, 90, 180 or 270; any other
        // value counts as 0.
        int degrees = displayDegrees(activity);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: with orientation 270 and the screen at 90, (270 + 90) % 360 = 0, and
            // the next line gives (360 - 0) % 360 = 0; subtracting from 360 makes up for the
            // mirrored front preview.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // Back camera: orientation 90 with the screen at 0 gives 90; the added 360 keeps the
            // value non-negative, e.g. 0 - 270 + 360 = 90.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * Rotates a taken picture upright (and un-mirrors the front camera's).
     */
    public Bitmap setTakePicktrueOrientation(int cameraId, Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Matrix matrix = new Matrix();
        // Rotates by the sensor's mount angle alone; the display rotation plays no part here.
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Applied after the rotation, so the horizontal flip acts on the already rotated
            // image.
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void turnLightOn(Camera camera) {
        setFlash(camera, Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnLightOff(Camera camera) {
        setFlash(camera, Camera.Parameters.FLASH_MODE_OFF);
    }

    public void turnLightAuto(Camera camera) {
        setFlash(camera, Camera.Parameters.FLASH_MODE_AUTO);
    }

    /**
     * Among sizes no taller (in the sensor's width) than height, the largest; else the smallest
     * offered.
     */
    public Camera.Size getPropSizeForHeight(List<Camera.Size> sizes, int height) {
        Camera.Size best = null;
        Camera.Size smallest = null;
        for (Camera.Size size : sizes) {
            // Widths are compared with height because camera sizes are given in the sensor's
            // landscape frame. With widths 640, 1280 and 1920 and height 1080, best ends at 1280;
            // with height 480 none fits, and the smallest, 640, is returned.
            if (smallest == null || size.width < smallest.width) {
                smallest = size;
            }
            if (size.width <= height && (best == null || size.width > best.width)) {
                best = size;
            }
        }
        return best != null ? best : smallest;
    }

    private void setFlash(Camera camera, String mode) {
        if (camera == null) {
            return;
        }
        // getParameters gives a parameter set that only takes effect once written back with
        // setParameters.
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // getSupportedFlashModes returns null when the camera has no flash; a mode not in the list
        // is skipped silently.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private int displayDegrees(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
