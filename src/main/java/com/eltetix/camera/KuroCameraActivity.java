/*
 * Full-screen camera screen that previews through android.hardware.Camera onto a SurfaceView,
 * saves one JPEG to the path in the MediaStore.EXTRA_OUTPUT extra, and returns that path and the
 * image size. The camera opens in onResume once CAMERA permission is granted, and it is released
 * in onPause and surfaceDestroyed. startPreview is called from the permission callback,
 * surfaceCreated, surfaceChanged and switchCamera, and it does nothing while the camera is null.
 * The shutter either captures at once or starts a countdown thread that posts ticks to
 * DelayHandler, which captures at zero. index switches between full 3:4 and square framing, which
 * sets the cover animation and the crop.
 */
package com.eltetix.camera;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.BitmapUtils;
import com.eltetix.basiclib.utils.CameraUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import com.eltetix.kjq.BR;
import unnamed.CameraBinding;
import unnamed.CircleProgressDrawable;
import androidx.annotation.NonNull;

public class KuroCameraActivity extends BaseActivity<CameraBinding, KuroCameraModel> implements SurfaceHolder.Callback, View.OnClickListener {
    private final static String TAG = KuroCameraActivity.class.getSimpleName();
    private SurfaceHolder mHolder;
    private Camera mCamera;
    /**
     * Id passed to Camera.open; id 1 is refused by the flash button.
     */
    private int mCameraId = 0;
    /**
     * 0 means full 3:4 framing and 1 means square; it is set by camera_square_0 and
     * camera_square_1 and read by captrue.
     */
    private int index;
    /**
     * Height each cover view grows to in square mode, computed in initData.
     */
    private int animHeight;
    /**
     * Height of the bottom control bar: the screen height left below a 3:4 preview at full width.
     */
    private int menuPopviewHeight;
    private String savePath;
    /**
     * The countdown thread decrements delay_time while the main thread reads it, so it is
     * volatile; delay_time_temp keeps the chosen value so a failed capture can restore it.
     */
    private volatile int delay_time, delay_time_temp;
    /**
     * Flash state cycled by the flash button: 0 off, 1 torch, 2 auto.
     */
    private int light_num = 0;
    private int screenWidth;
    private int screenHeight;
    /**
     * Height of the photo scaled to screen width, set in setupCamera; captrue scales the bitmap to
     * it.
     */
    private int picHeight;
    /**
     * Set when a preview starts; the shutter works only while it is true, and a press clears it so
     * repeated taps can't start a second capture.
     */
    private boolean isview = false;
    /**
     * True while a countdown runs; it blocks close, shutter and timer changes.
     */
    private boolean is_camera_delay;
    private KuroCameraActivity.DelayHandler mHandler = new KuroCameraActivity.DelayHandler(this);

    private long lastClickTime = 0;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.acitivty_camera;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public KuroCameraModel initViewModel() {
        return new KuroCameraModel(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        // Without an output path nothing can be saved, so the screen finishes before any view
        // setup.
        savePath = getIntent().getStringExtra(MediaStore.EXTRA_OUTPUT);
        if (TextUtils.isEmpty(savePath)) {
            finish();
            return;
        }
        initView();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Example: on 1080x1920, 4*1080/3 = 1440, so the bottom bar gets 1920 - 1440 = 480 px.
        menuPopviewHeight = screenHeight - 4 * screenWidth / 3;
        // What remains after the square preview, the bottom bar and the top bar
        // (DimenUtil.getDimenValue(44)) is split between two covers; if the bar is 132 px, (1920 -
        // 1080 - 480 - 132) / 2 = 114.
        animHeight = (screenHeight - screenWidth - menuPopviewHeight - DimenUtil.getDimenValue(44)) / 2;

        // Pins the bottom bar to the parent's bottom edge at the computed height, under the 3:4
        // preview area.
        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, menuPopviewHeight);
        relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        binding.homecameraBottomRelative.setLayoutParams(relativeParams2);
    }

    private void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mHolder = binding.surfaceView.getHolder();
        mHolder.addCallback(this);
        binding.imgCamera.setImageDrawable(new CircleProgressDrawable(this, DimenUtil.getDimenValue(80), DimenUtil.getDimenValue(80)));
        binding.imgCamera.setOnClickListener(this);
        binding.cameraClose.setOnClickListener(this);
        binding.homeCustomTopRelative.setAlpha(0.5f);
        binding.cameraFrontback.setOnClickListener(this);
        binding.cameraDelayTime.setOnClickListener(this);
        binding.cameraSquare.setOnClickListener(this);
        binding.homeCustomCoverTopView.setAlpha(0.5f);
        binding.homeCustomCoverBottomView.setAlpha(0.5f);
        binding.homeCameraCoverTopView.setAlpha(1.0f);
        binding.homeCameraCoverBottomView.setAlpha(1.0f);
        binding.flashLight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.camera_close) {
            // While a countdown runs, closing is refused with a toast.
            if (is_camera_delay) {
                ToastUtils.showText(getString(R.string.state_taking));
                return;
            } else {
                finish();
            }

        } else if (i == R.id.camera_frontback) {
            switchCamera();

        } else if (i == R.id.camera_square) {
            // Each tap on the square button switches framing, from full to square or back.
            if (index == 0) {
                camera_square_0();
            } else if (index == 1) {
                camera_square_1();
            }

        } else if (i == R.id.img_camera) {
            if (isview && !is_camera_delay) {
                // Immediate shot: the flash mode from light_num is applied right before
                // takePicture.
                if (delay_time == 0) {
                    switch (light_num) {
                        case 0://0无闪光，1常亮
                            CameraUtil.getInstance().turnLightOff(mCamera);
                            break;
                        case 1:
                            CameraUtil.getInstance().turnLightOn(mCamera);
                            break;
                        case 2:
                            CameraUtil.getInstance().turnLightAuto(mCamera);
                            break;
                    }
                    captrue();
                } else {
                    // Countdown: the start number is shown, and a worker thread sleeps one second
                    // per step, decrements delay_time and posts what=0 so the UI updates on the
                    // main thread. Interruption posts what=2 to clear the flag. For 3 seconds,
                    // ticks arrive at 2, 1 and 0, and 0 captures.
                    binding.cameraDelayTimeText.setVisibility(View.VISIBLE);
                    binding.cameraDelayTimeText.setText(String.valueOf(delay_time));
                    is_camera_delay = true;
                    new Thread(() -> {
                        while (delay_time > 0) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                mHandler.sendEmptyMessage(2);
                                return;
                            }
                            delay_time--;
                            mHandler.sendEmptyMessage(0);
                        }
                    }).start();
                }

                // Cleared in both branches, so further shutter taps are ignored until startPreview
                // sets it again.
                isview = false;
            }
        } else if (i == R.id.flash_light) {
            // Camera id 1 only shows a toast; any other id cycles off, torch, auto and back,
            // updating the parameters and the icon.
            if (mCameraId == 1) {
                ToastUtils.showText(getString(R.string.state_light));
            } else {
                Camera.Parameters parameters = mCamera.getParameters();
                switch (light_num) {
                    case 0:
                        light_num = 1;
                        binding.flashLight.setImageResource(R.drawable.btn_camera_flash_on);
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        mCamera.setParameters(parameters);
                        break;
                    case 1:
                        light_num = 2;
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        mCamera.setParameters(parameters);
                        binding.flashLight.setImageResource(R.drawable.btn_camera_flash_auto);
                        break;
                    case 2:
                        light_num = 0;
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        mCamera.setParameters(parameters);
                        binding.flashLight.setImageResource(R.drawable.btn_camera_flash_off);
                        break;
                }
            }
        } else if (i == R.id.camera_delay_time && !is_camera_delay) {
            // Timer cycles 0, 3, 5, 10, then back to 0 seconds; each choice is also stored in
            // delay_time_temp.
            switch (delay_time) {
                case 0:
                    delay_time = 3;
                    delay_time_temp = delay_time;
                    binding.cameraDelayTime.setImageResource(R.drawable.btn_camera_timing_3);
                    break;
                case 3:
                    delay_time = 5;
                    delay_time_temp = delay_time;
                    binding.cameraDelayTime.setImageResource(R.drawable.btn_camera_timing_5);
                    break;
                case 5:
                    delay_time = 10;
                    delay_time_temp = delay_time;
                    binding.cameraDelayTime.setImageResource(R.drawable.btn_camera_timing_10);
                    break;
                case 10:
                    delay_time = 0;
                    delay_time_temp = delay_time;
                    binding.cameraDelayTime.setImageResource(R.drawable.btn_camera_timing_0);
                    break;

            }
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Drops queued countdown ticks so no capture runs after finishing.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause frees the camera; onResume reopens it.
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission check runs on every resume. On grant, a camera is opened only if none is
        // held, and a failed open finishes the screen. The preview starts here only if the holder
        // exists; otherwise surfaceCreated starts it.
        EasyPermissionUtils.showPermissionRequestTips(this,
                new String[]{Manifest.permission.CAMERA},
                new EasyPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionDialogShow() {
                        EasyPermissionUtils.OnPermissionListener.super.onPermissionDialogShow();
                    }

                    @Override
                    public void onPermissionGranted() {
                        if (mCamera == null) {
                            mCamera = getCamera(mCameraId);
                            if (mCamera == null) {
                                finish();
                                return;
                            }

                            if (mHolder != null)
                                startPreview(mCamera, mHolder);
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.showText(BaseApplication.getInstance().getString(R.string.no_premission));
                    }
                });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // mCamera may still be null here while permission is pending; startPreview then returns.
        startPreview(mCamera, holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview is stopped before the restart so the new size and display apply.
        if (mCamera != null) {
            mCamera.stopPreview();
        }
        startPreview(mCamera, holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    public void switchCamera() {
        // Taps within 1000 ms of the last switch are ignored.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        releaseCamera();
        // Next camera id, wrapping with the camera count: with 2 cameras, 0 goes to 1 and 1 goes
        // to 0. If the open fails, mCamera is null and startPreview does nothing.
        mCameraId = (mCameraId + 1) % Camera.getNumberOfCameras();
        mCamera = getCamera(mCameraId);
        if (mHolder != null) {
            startPreview(mCamera, mHolder);
        }
    }



    private Camera getCamera(int cameraId) {
        Camera camera = null;
        try {
            // Open failures are logged and null is returned; every caller checks for null.
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    private void startPreview(Camera camera, SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // Parameters are set first, then the surface, orientation and preview start; isview is
            // set only if none of these throws IOException.
            setupCamera(camera);
            camera.setPreviewDisplay(holder);
            CameraUtil.getInstance().setCameraDisplayOrientation(this, mCameraId, camera);
            camera.startPreview();
            isview = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setupCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // Continuous-picture focus is used only where the device lists it.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // Preview and picture sizes are picked by CameraUtil from the supported lists, with 1920
        // as the argument.
        Camera.Size Previewsize = CameraUtil.getInstance().getPropSizeForHeight(parameters.getSupportedPreviewSizes(), 1920);
        parameters.setPreviewSize(Previewsize.width, Previewsize.height);
        Camera.Size pictureSize = CameraUtil.getInstance().getPropSizeForHeight(parameters.getSupportedPictureSizes(), 1920);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        camera.setParameters(parameters);
        // Camera sizes are landscape, so width and height swap for portrait: a 1920x1080 picture
        // on a 1080-wide screen gives 1080*1920/1080 = 1920. The surface view gets the same size,
        // so the preview matches the saved image's proportions.
        picHeight = screenWidth * pictureSize.width / pictureSize.height;
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(screenWidth, screenWidth * pictureSize.width / pictureSize.height);
        binding.surfaceView.setLayoutParams(lps);
    }


    private void releaseCamera() {
        if (mCamera != null) {
            // The preview callback is cleared before stop and release, and mCamera is nulled so
            // later calls see no camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void captrue() {
        // The JPEG callback runs later with the encoded bytes; the shutter and raw callbacks are
        // not used.
        mCamera.takePicture(null, null, (bytes, camera) -> {
            isview = false;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // The decoded photo is rotated by CameraUtil for the camera id, then scaled to
            // screenWidth x picHeight, the surface view's size, so crop offsets match on-screen
            // positions.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(CameraUtil.getInstance().setTakePicktrueOrientation(mCameraId, bitmap), screenWidth, picHeight, true);
            int w = screenWidth;
            Bitmap resultBitmap;//x y w h
            // Square mode crops a w x w area starting below the top bar and the top cover, the
            // region left visible between the covers. Full mode keeps the top 4*w/3 rows, for
            // example 1080x1440.
            if (index == 1)
                resultBitmap = Bitmap.createBitmap(resizedBitmap, 0, animHeight + DimenUtil.getDimenValue(44), w, w);
            else
                resultBitmap = Bitmap.createBitmap(resizedBitmap, 0, 0, w, 4 * w / 3);

            // Saved at quality 100; if saving fails, the screen finishes without setting a result.
            boolean saved = BitmapUtils.saveJPGE_After(this, resultBitmap, savePath, 100);
            if (!bitmap.isRecycled()) bitmap.recycle();
            if (!resultBitmap.isRecycled()) resultBitmap.recycle();
            if (!saved) {
                finish();
                return;
            }
            Intent intent = new Intent();
            // The result height matches the crop: w for square mode, 4*w/3 for full.
            intent.putExtra("IMG_PATH", savePath);
            intent.putExtra("PIC_WIDTH", screenWidth);
            intent.putExtra("PIC_HEIGHT", index == 1 ? w : 4 * w / 3);
            setResult(RESULT_OK, intent);
            finish();
        });

    }

    public void camera_square_0() {
        // Over 300 ms both covers grow from 0 to animHeight. The top one sits just below the top
        // bar, and the bottom one's top margin keeps its lower edge on the bottom bar. The covers
        // and the top bar are then brought to the front, and index becomes 1.
        binding.cameraSquare.setImageResource(R.drawable.btn_camera_size1_n);
        //加载动画
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, animHeight);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(animation -> {
            String curValue = animation.getAnimatedValue().toString();
            // The animated value is an Integer from ofInt; it is read back through its string
            // form.
            int move = Integer.parseInt(curValue);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, move);
            params.setMargins(0, DimenUtil.getDimenValue(44), 0, 0);
            binding.homeCustomCoverTopView.setLayoutParams(params);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(screenWidth, move);
            params2.setMargins(0, screenHeight - menuPopviewHeight - move, 0, 0);
            binding.homeCustomCoverBottomView.setLayoutParams(params2);
        });

        valueAnimator.start();
        binding.homeCustomCoverTopView.bringToFront();
        binding.homeCustomTopRelative.bringToFront();
        binding.homeCustomCoverBottomView.bringToFront();
        index = index + 1;
    }

    public void camera_square_1() {
        binding.cameraSquare.setImageResource(R.drawable.btn_camera_size2_n);
        //加载动画
        ValueAnimator valueAnimator = ValueAnimator.ofInt(animHeight, 0);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(animation -> {
            String curValue = animation.getAnimatedValue().toString();
            int move = Integer.parseInt(curValue);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, move);
            params.setMargins(0, DimenUtil.getDimenValue(44), 0, 0);
            binding.homeCustomCoverTopView.setLayoutParams(params);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(screenWidth, move);
            params2.setMargins(0, screenHeight - menuPopviewHeight - move, 0, 0);
            binding.homeCustomCoverBottomView.setLayoutParams(params2);
        });

        valueAnimator.start();
        index = 0;
    }

    /**
     * Tied to the main looper, so handleMessage runs on the UI thread even though the countdown
     * thread sends the ticks; the activity is held weakly.
     */
    public class DelayHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        public DelayHandler(Activity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Ticks that arrive after the activity is gone or finishing are dropped.
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            // what 0 is a countdown tick, and what 2 means the countdown thread was interrupted.
            switch (msg.what) {
                case 0:
                    // The text is updated only for positive counts; at zero the shot is taken
                    // instead.
                    if (delay_time > 0) {
                        binding.cameraDelayTimeText.setText("" + delay_time);
                    }
                    try {
                        // When the count reaches 0 the photo is taken. If captrue throws, the
                        // timer state is reset so the screen can be used again.
                        if (delay_time == 0) {
                            captrue();
                            is_camera_delay = false;
                            binding.cameraDelayTimeText.setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                        is_camera_delay = false;
                        // delay_time has counted down to 0, so the chosen timer value is restored
                        // from delay_time_temp.
                        delay_time = delay_time_temp;
                        binding.cameraDelayTimeText.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // An interrupted countdown only clears the flag; isview stays false, so the
                    // shutter stays inactive.
                    is_camera_delay = false;
                    break;
            }
        }
    }
}
