package unnamed;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The scan screen's camera: opens the back camera (android.hardware.Camera) on the preview surface,
 * runs the preview, hands single preview frames (NV21) to a listener, and zooms on a pinch.
 */
public class CameraManager {

    /** Receives one preview frame. */
    public interface PreviewFrameListener {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private Camera camera;
    private boolean previewing;

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized Camera getOpenCamera() {
        return camera;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Asks for the next preview frame; nothing comes while the camera is closed or not previewing. */
    public synchronized void requestPreviewFrame(PreviewFrameListener listener) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                listener.onPreviewFrame(data, size.width, size.height);
            });
        }
    }

    /** Zooms one step in or out where the camera supports zoom. */
    public synchronized void zoom(boolean in) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        List<Integer> ratios = parameters.getZoomRatios();
        int zoom = parameters.getZoom() + (in ? 1 : -1);
        if (zoom < 0 || zoom > parameters.getMaxZoom() || ratios == null) {
            return;
        }
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }
}
