/*
 * Configure the helper through the chained setters before calling onCreate, because onCreate
 * builds the ZXing hints from decodeFormats once. onCreate also starts the decode thread and hooks
 * up the surface callback and the lifecycle events. Decoding runs as a loop of single frames:
 * requestDecode asks the camera for one preview frame, decode reads it on the decode thread, and
 * the outcome returns to the main thread. There, a failed read requests the next frame and a
 * successful one goes to onResult. pauseDecode stops this loop at its next request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.eltetix.basiclib.utils.CrashUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The scan screen's capture helper: opens the camera on the preview surface, hands preview frames
 * to a decode thread that reads them with ZXing (the formats given by decodeFormats), and reports
 * the decoded text to the ResultCallback on the main thread. It follows the screen's lifecycle:
 * resume opens the camera, pause closes it, destroy ends the decode thread. After a result the
 * decoding waits for restartPreviewAndDecode unless it scans continuously and restarts by itself.
 */
public class QrCaptureHelper implements SurfaceHolder.Callback {
    private static final long VIBRATE_MS = 200L;

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final LifecycleProvider<?> lifecycleProvider;
    private final CameraManager cameraManager = new CameraManager();
    /**
     * A single reader, used only on the decode thread and reset after every attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Disposable lifecycleDisposable;

    private ResultCallback onCaptureCallback;
    private boolean vibrate;
    private boolean fullScreenScan;
    /**
     * With the default of 0.9, the framing square's side is nine tenths of the frame's shorter
     * side.
     */
    private float framingRectRatio = 0.9f;
    private boolean continuousScan;
    /**
     * Matters only when continuousScan is on; otherwise the caller restarts decoding after a
     * result.
     */
    private boolean autoRestartPreviewAndDecode = true;
    private boolean supportVerticalCode;
    private boolean supportLuminanceInvert;
    private boolean supportAutoZoom;
    private Collection<BarcodeFormat> decodeFormats;

    /**
     * Tracks whether the preview surface exists, so onResume and surfaceCreated between them open
     * the camera exactly when both the surface and a resumed screen are present.
     */
    private boolean hasSurface;
    /**
     * Volatile because setPauseDecode may be called from a thread other than the one running the
     * decode loop.
     */
    private volatile boolean pauseDecode;
    /**
     * Finger distance seen at the previous pinch event. Zero means no baseline has been recorded
     * yet.
     */
    private float lastPinchDistance;

    public QrCaptureHelper(Activity activity, SurfaceView surfaceView, LifecycleProvider<?> lifecycleProvider) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.lifecycleProvider = lifecycleProvider;
    }

    public QrCaptureHelper setOnCaptureCallback(ResultCallback callback) {
        this.onCaptureCallback = callback;
        return this;
    }

    public QrCaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** Reads the whole preview frame instead of the framing square in its centre. */
    public QrCaptureHelper fullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
        return this;
    }

    /** The framing square's side as a share of the frame's shorter side. */
    public QrCaptureHelper framingRectRatio(float ratio) {
        this.framingRectRatio = ratio;
        return this;
    }

    public QrCaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public QrCaptureHelper autoRestartPreviewAndDecode(boolean autoRestart) {
        this.autoRestartPreviewAndDecode = autoRestart;
        return this;
    }

    /** Also reads codes turned by a quarter turn (the frame is rotated when nothing is found). */
    public QrCaptureHelper supportVerticalCode(boolean support) {
        this.supportVerticalCode = support;
        return this;
    }

    /** Also reads light-on-dark codes (the luminance is inverted when nothing is found). */
    public QrCaptureHelper supportLuminanceInvert(boolean support) {
        this.supportLuminanceInvert = support;
        return this;
    }

    /** Lets a pinch on the screen zoom the camera. */
    public QrCaptureHelper supportAutoZoom(boolean support) {
        this.supportAutoZoom = support;
        return this;
    }

    public QrCaptureHelper decodeFormats(Collection<BarcodeFormat> formats) {
        // The caller's collection is copied, so later changes to it have no effect here. Passing
        // null or an empty collection adds no POSSIBLE_FORMATS hint, so ZXing uses its default set
        // of readers.
        this.decodeFormats = formats == null ? null : new ArrayList<>(formats);
        return this;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void onCreate() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        // TRY_HARDER makes ZXing spend more time on each frame in exchange for more reliable
        // reads.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // Registering the callback makes surfaceCreated open the camera once the surface exists.
        surfaceView.getHolder().addCallback(this);
        // Without a lifecycle provider, the caller must call onResume, onPause and onDestroy
        // itself.
        if (lifecycleProvider != null) {
            lifecycleDisposable = lifecycleProvider.lifecycle().subscribe(event -> {
                if (event == ActivityEvent.RESUME) {
                    onResume();
                } else if (event == ActivityEvent.PAUSE) {
                    onPause();
                } else if (event == ActivityEvent.DESTROY) {
                    onDestroy();
                }
            }, CrashUtil::logError);
        }
    }

    /** Opens the camera once the preview surface exists. */
    public void onResume() {
        // Before the surface exists this does nothing, and surfaceCreated opens the camera later
        // instead.
        if (hasSurface) {
            initCamera(surfaceView.getHolder());
        }
    }

    public void onPause() {
        // Only the camera is closed; hasSurface is left as it is, so the next onResume can reopen
        // the camera on the same surface.
        cameraManager.closeDriver();
    }

    public void onDestroy() {
        cameraManager.closeDriver();
        surfaceView.getHolder().removeCallback(this);
        if (decodeThread != null) {
            // quitSafely still handles messages that are already due, so a decode that is queued
            // may still post its outcome to the main thread.
            decodeThread.quitSafely();
            decodeThread = null;
        }
        if (lifecycleDisposable != null) {
            // When onDestroy runs because of the DESTROY event, this disposes the subscription
            // that delivered that event.
            lifecycleDisposable.dispose();
            lifecycleDisposable = null;
        }
    }

    /** Starts the preview again and decodes its next frames. */
    public void restartPreviewAndDecode() {
        // Does nothing while the camera is closed, for example after onPause.
        if (!cameraManager.isOpen()) {
            return;
        }
        cameraManager.startPreview();
        requestDecode();
    }

    /** While paused, no frame is decoded; resuming asks for the next frame. */
    public void setPauseDecode(boolean pause) {
        this.pauseDecode = pause;
        // Pausing does not cancel a frame already requested. If that frame decodes, onResult still
        // fires; if it fails, the follow-up request stops here because decoding is paused.
        if (!pause) {
            requestDecode();
        }
    }

    /** A two-finger pinch zooms the camera when supportAutoZoom is on. */
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false, leaving the event to the view, when zoom is off, the camera is closed or
        // fewer than two fingers touch.
        if (!supportAutoZoom || !cameraManager.isOpen() || event.getPointerCount() < 2) {
            return false;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        int action = event.getActionMasked();
        // The second finger sets the baseline, and each later move zooms one step. For example,
        // fingers going from 300 px to 320 px apart call zoom(true), and going back to 310 px
        // calls zoom(false).
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            lastPinchDistance = distance;
        } else if (action == MotionEvent.ACTION_MOVE && lastPinchDistance > 0) {
            cameraManager.zoom(distance > lastPinchDistance);
            lastPinchDistance = distance;
        }
        return true;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // A second surfaceCreated without a surfaceDestroyed in between does not open the camera
        // again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The camera is not closed here; onPause does that.
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder holder) {
        // Skips when the camera is already open or when onCreate has not yet created the decode
        // handler.
        if (cameraManager.isOpen() || decodeHandler == null) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            cameraManager.startPreview();
            requestDecode();
        } catch (Exception e) {
            CrashUtil.logError(e);
            // After a failure the driver is closed, so a later onResume or surface creation can
            // try again from a clean state.
            cameraManager.closeDriver();
        }
    }

    private void requestDecode() {
        if (pauseDecode || decodeHandler == null) {
            return;
        }
        // The lambda keeps this handler, so the frame is posted to the decode thread that was
        // current when the frame was requested.
        Handler handler = decodeHandler;
        cameraManager.requestPreviewFrame((data, width, height) ->
                handler.post(() -> decode(data, width, height)));
    }

    /** Runs on the decode thread. */
    private void decode(byte[] data, int width, int height) {
        String text = null;
        try {
            text = read(data, width, height);
            if (text == null && supportVerticalCode) {
                // The rotated plane has width and height swapped, so the two are passed in reverse
                // order.
                text = read(rotate(data, width, height), height, width);
            }
        } catch (RuntimeException e) {
            CrashUtil.logError(e);
        }
        String result = text;
        mainHandler.post(() -> {
            if (result == null) {
                requestDecode();
            } else {
                onResult(result);
            }
        });
    }

    private String read(byte[] data, int width, int height) {
        int left = 0;
        int top = 0;
        int frameWidth = width;
        int frameHeight = height;
        if (!fullScreenScan) {
            // Centres a square crop in the frame. For a 1280 by 720 frame at a ratio of 0.9, the
            // side is 648, left is (1280 - 648) / 2 = 316 and top is (720 - 648) / 2 = 36.
            int side = (int) (Math.min(width, height) * framingRectRatio);
            left = (width - side) / 2;
            top = (height - side) / 2;
            frameWidth = side;
            frameHeight = side;
        }
        // Reads only the luminance bytes of the YUV frame. The final false leaves the image
        // without a horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top,
                frameWidth, frameHeight, false);
        String text = read(source);
        if (text == null && supportLuminanceInvert) {
            // Decodes the inverted copy only when the normal read found nothing.
            text = read(source.invert());
        }
        return text;
    }

    private String read(LuminanceSource source) {
        try {
            // Uses the hints set in onCreate. A ReaderException means that no code was found or
            // that the code could not be read.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs whether the read succeeds or fails, so no state carries over from one frame to
            // the next.
            reader.reset();
        }
    }

    /** The luminance plane turned a quarter turn clockwise. */
    private static byte[] rotate(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The pixel at (x, y) moves to row x and column height - 1 - y. With height 2, the
                // top-left pixel (0, 0) lands at index 1, the end of the first row of the turned
                // image.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        return rotated;
    }

    private void onResult(String text) {
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Vibration goes through safeInvoke so that a failing vibrator call does not stop
                // the result from being delivered.
                CrashUtil.safeInvoke(() -> vibrator.vibrate(VIBRATE_MS));
            }
        }
        if (onCaptureCallback != null) {
            onCaptureCallback.onResultCallback(text);
        }
        // In any other case decoding stays stopped until restartPreviewAndDecode is called.
        if (continuousScan && autoRestartPreviewAndDecode) {
            restartPreviewAndDecode();
        }
    }
}
