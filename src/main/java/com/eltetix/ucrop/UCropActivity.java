/*
 * Runs a one-image crop screen where the user pans and zooms a picture inside a frame locked to
 * one of two ratios, vertical or horizontal. initData wires the buttons and overlay defaults, then
 * setImageData applies the intent's options and starts loading the image. When the bitmap arrives,
 * the validator picks a ratio; when loading completes, a saved matrix or saved offsets from an
 * earlier crop are put back. Saving crops through the view and returns the output URI, ratio,
 * offsets, size and final image matrix as the activity result, and every failure path returns the
 * throwable and closes the screen.
 */
package com.eltetix.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.ucrop.view.GestureCropImageView;
import com.eltetix.ucrop.view.TransformImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.eltetix.kjq.BR;
import unnamed.CropCallback;
import unnamed.UcropActivityPhotoboxBinding;

/**
 * Crop screen that lets the user fit an image into a vertical or horizontal target ratio.
 */
public class UCropActivity extends BaseActivity<UcropActivityPhotoboxBinding, BaseViewModel> {

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawables from resources can be used by AppCompat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Width-to-height ratio of the vertical frame; 750 / 972 is about 0.7716, which matches the
     * vertical size hint set in setAspectRatio.
     */
    private final float verPercent = 0.771f;
    /**
     * Width-to-height ratio of the horizontal frame; 1920 / 1080 is about 1.778, which matches the
     * horizontal size hint.
     */
    private final float horPercent = 1.778f;
    /**
     * Holds the ratio now shown, so the toggle button can flip it; it starts horizontal until the
     * validator or the toggle sets it.
     */
    private boolean nowIsVer = false;

    @IntDef({
            NONE,
            SCALE,
            ROTATE,
            ALL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetention {
    }

    /**
     * The values work as bit flags: ALL is 3, which is SCALE (1) combined with ROTATE (2), and
     * NONE (0) enables neither.
     */
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;

    /**
     * No intent option changes the quality in the code shown, so every save uses 90; only the
     * format can be overridden.
     */
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;

    /**
     * Applies the crop options from the incoming intent to the crop image view and its overlay.
     *
     * @param intent - activity intent which contains arguments for crop fragment
     */
    @SuppressWarnings("SameParameterValue")
    private void processOptions(@NonNull Intent intent) {
        // Bitmap compression options
        String compressionFormatName = intent.getStringExtra("com.eltetix.ucrop.CompressionFormatName");
        // An empty or missing format name leaves this null, and the line below falls back to JPEG;
        // a name that is not a CompressFormat constant makes valueOf throw, and setImageData does
        // not catch that call.
        Bitmap.CompressFormat compressFormat = null;
        if (!TextUtils.isEmpty(compressionFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        mCompressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        // A missing extra passes 0 here, and how 0 is read is left to the image view.
        binding.cropView.getCropImageView().setMaxBitmapSize(
                intent.getIntExtra("com.eltetix.ucrop.MaxBitmapSize", 0));
        binding.cropView.getCropImageView().setMaxScaleMultiplier(intent.getFloatExtra("com.eltetix.ucrop.MaxScaleMultiplier", 10.0f));
        binding.cropView.getCropImageView().setImageToWrapCropBoundsAnimDuration(
                intent.getIntExtra("com.eltetix.ucrop.ImageToCropBoundsAnimDuration", 500));
        binding.cropView.getOverlayView().setFreestyleCropEnabled(intent.getBooleanExtra("com.eltetix.ucrop.FreeStyleCrop", false));
        binding.cropView.getOverlayView().setCircleDimmedLayer(intent.getBooleanExtra("com.eltetix.ucrop.CircleDimmedLayer", false));
        binding.cropView.getOverlayView().setShowCropFrame(intent.getBooleanExtra("com.eltetix.ucrop.ShowCropFrame", true));
        binding.cropView.getOverlayView().setCropFrameColor(intent.getIntExtra("com.eltetix.ucrop.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        binding.cropView.getOverlayView().setCropFrameStrokeWidth(
                intent.getIntExtra("com.eltetix.ucrop.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        binding.cropView.getOverlayView().setCropGridRowCount(intent.getIntExtra("com.eltetix.ucrop.CropGridRowCount", 2));
        binding.cropView.getOverlayView().setCropGridColumnCount(intent.getIntExtra("com.eltetix.ucrop.CropGridColumnCount", 2));
        binding.cropView.getOverlayView().setCropGridColor(intent.getIntExtra("com.eltetix.ucrop.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        binding.cropView.getOverlayView().setCropGridStrokeWidth(
                intent.getIntExtra("com.eltetix.ucrop.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));

        // The result size limit applies only when both dimensions are positive; if either one is 0
        // or missing, the view keeps its own limits.
        int maxSizeX = intent.getIntExtra("com.eltetix.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.eltetix.ucrop.MaxSizeY", 0);

        if (maxSizeX > 0 && maxSizeY > 0) {
            binding.cropView.getCropImageView().setMaxResultImageSizeX(maxSizeX);
            binding.cropView.getCropImageView().setMaxResultImageSizeY(maxSizeY);
        }
    }

    /**
     * This method extract crop and source image URIs from activity Intent.
     *
     * @param intent - activity intent which contains arguments
     */
    private void setImageData(@NonNull Intent intent) {
        Uri inputUri = intent.getParcelableExtra("com.eltetix.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.eltetix.ucrop.OutputUri");
        // Runs after initData's overlay defaults, so intent values for the circle layer and crop
        // frame replace the settings made there.
        processOptions(intent);
        // Picks the initial target ratio once the bitmap is known
        binding.cropView.getCropImageView().bitmapValidator = (bitmap) -> {
            // An empty or missing bitmap skips the ratio choice but still returns true, leaving
            // the current ratio in place.
            if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                return true;
            }
            // An explicit ratio beats the bitmap's shape; for example, 16 and 9 give 1.78, which
            // is above 1, so the frame goes horizontal, while with no ratio extras a 1080 by 1920
            // bitmap is taller than wide and goes vertical.
            float ax = intent.getFloatExtra("com.eltetix.ucrop.AspectRatioX", 0);
            float ay = intent.getFloatExtra("com.eltetix.ucrop.AspectRatioY", 0);
            if (ax > 0 && ay > 0) {
                setAspectRatio(ax / ay <= 1);
            } else {
                setAspectRatio(bitmap.getWidth() <= bitmap.getHeight());
            }
            return true;
        };
        // Both URIs are required; if either is missing, the caller gets a NullPointerException
        // carrying a resource message and the screen closes without loading.
        if (outputUri != null && inputUri != null) {
            try {
                binding.cropView.getCropImageView().setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            setResultError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    /**
     * Switches between the vertical and horizontal target ratio and updates the recommended size hint.
     */
    private void setAspectRatio(boolean isVer) {
        // The flag is stored here too, so that the validator's choice and the toggle stay in step.
        nowIsVer = isVer;
        binding.ratioText.setText(isVer ? "推荐尺寸：750*972" : "推荐尺寸：1920*1080");
        binding.cropView.getCropImageView().setTargetAspectRatio(isVer ? verPercent : horPercent);
    }

    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadComplete() {
            // Fades the crop view in once the image is ready.
            binding.cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            // Posted to the view's queue so it runs after this callback returns, not inside it,
            // and reads the crop rectangle and bitmap at that later point.
            binding.cropView.getCropImageView().post(() -> {
                try {
                    float[] matrixValue = getIntent().getFloatArrayExtra("com.eltetix.ucrop.OutputMatrix");

                    // 优先应用输出矩阵
                    if (matrixValue != null && matrixValue.length == 9) {
                        Matrix matrix = new Matrix();
                        matrix.setValues(matrixValue);
                        binding.cropView.getCropImageView().setImageMatrix(matrix);
                    } else {
                        // 回退到原始偏移计算
                        int offsetX = getIntent().getIntExtra("com.eltetix.ucrop.OffsetX", 0);
                        int offsetY = getIntent().getIntExtra("com.eltetix.ucrop.OffsetY", 0);
                        int cropImageWidth = getIntent().getIntExtra("com.eltetix.ucrop.CropImageWidth", 0);
                        int cropImageHeight = getIntent().getIntExtra("com.eltetix.ucrop.CropImageHeight", 0);

                        // The offset fallback runs only when the earlier crop's pixel size is
                        // known; otherwise the view keeps its default fit.
                        if (cropImageWidth > 0 && cropImageHeight > 0) {
                            GestureCropImageView cropImageView = binding.cropView.getCropImageView();
                            Bitmap viewBitmap = cropImageView.getViewBitmap();
                            RectF targetRect = cropImageView.cropRect; // 裁剪框

                            // 安全检查
                            if (viewBitmap == null ||
                                    viewBitmap.getWidth() == 0 ||
                                    viewBitmap.getHeight() == 0 ||
                                    targetRect.width() == 0 || targetRect.height() == 0) {
                                return;
                            }
                            RectF imageRect = new RectF(0, 0, viewBitmap.getWidth(), viewBitmap.getHeight());

                            // The horizontal and vertical scales are each the saved pixel size
                            // over the frame size. For example, a saved width of 1500 over a
                            // 750-wide frame gives 2, so a 3000-wide bitmap is drawn 1500 wide,
                            // and an offsetX of 200 shifts its left edge to -100.
                            float scale = (cropImageWidth + 0.0f) / targetRect.width();
                            float scalex = (cropImageHeight + 0.0f) / targetRect.height();

                            // 安全的除法操作
                            float scaledWidth = (viewBitmap.getWidth()) / scale;
                            float scaledHeight = (viewBitmap.getHeight()) / scalex;

                            cropImageView.getWidth();
                            targetRect.width();
                            // Vertical placement is measured from the top of the crop frame, while
                            // horizontal placement starts at the view's left edge.
                            float topOffset = targetRect.top;

                            Matrix matrix = new Matrix();
                            // FILL maps the bitmap's full bounds onto the target rectangle, so
                            // each axis is scaled on its own.
                            matrix.setRectToRect(
                                    imageRect,
                                    new RectF(-(offsetX / scale), topOffset - offsetY / scalex,
                                            -(offsetX / scale) + scaledWidth, (topOffset - offsetY / scalex) + scaledHeight),
                                    Matrix.ScaleToFit.FILL);

                            binding.cropView.getCropImageView().setImageMatrix(matrix);

                            // 调用setImageToWrapCropBounds确保图片在裁剪框内
                            binding.cropView.getCropImageView().setImageToWrapCropBounds();
                        }
                    }
                } catch (Exception e) {
                    // Errors while replaying are logged and swallowed, so the screen stays open
                    // with whatever placement the view already had.
                    KLog.e("lsy", "ERror" + CrashUtil.getStack(e));
                }
            });

        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            setResultError(e);
            finish();
        }

        @Override
        public void onRotate(float currentAngle) {
        }
    };

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Hides the ratio controls and retitles the screen; the validator still picks a ratio from
        // the intent or the bitmap's shape.
        if(intent.getBooleanExtra("com.eltetix.ucrop.EXTRA_HIDE_ORI", false)){
            binding.ratioToggle.setVisibility(View.GONE);
            binding.ratioText.setVisibility(View.GONE);
            binding.titleText.setText(getString(R.string.str_set_to_video_cover));
        }
        binding.saveButton.setOnClickListener(v -> cropAndSaveImage());
        binding.closeButton.setOnClickListener(v -> finish());

        // Flips the stored flag and applies the new value in one step.
        binding.ratioToggle.setOnClickListener(v -> setAspectRatio(nowIsVer = !nowIsVer));
        // Set before setImageData starts loading, so the load callbacks reach this listener.
        binding.cropView.getCropImageView().setTransformImageListener(mImageListener);
        binding.cropView.getCropImageView().setScaleEnabled(true);
        binding.cropView.getCropImageView().setRotateEnabled(false);
        binding.cropView.getOverlayView().setDimmedColor(Color.parseColor("#AA000000"));
        binding.cropView.getOverlayView().setCircleDimmedLayer(false);
        binding.cropView.getOverlayView().setShowCropFrame(true);
        binding.cropView.getOverlayView().setShowCropGrid(false);
        setImageData(intent);
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.ucrop_activity_photobox;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the window background before the base class creates the layout.
        getWindow().setBackgroundDrawableResource(R.color.black);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running wrap-to-bounds animation while the screen is not visible.
        binding.cropView.getCropImageView().cancelAllAnimations();
    }

    public void cropAndSaveImage() {
        binding.cropView.getCropImageView().cropAndSaveImage(mCompressFormat, mCompressQuality,
                new CropCallback() {

                    @Override
                    public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                        // The ratio sent back is the view's current target ratio, so it reflects
                        // the last toggle, not the intent's extras.
                        setResultUri(resultUri, binding.cropView.getCropImageView().getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
                        finish();
                    }

                    @Override
                    public void onCropFailure(@NonNull Throwable t) {
                        setResultError(t);
                        finish();
                    }
                });
    }

    /**
     * Sends error intent to caller component
     */
    public void setResultError(Throwable throwable) {
        // Every failure path calls this just before finish, so the caller receives the throwable
        // under the Error key.
        setResult(96, new Intent().putExtra("com.eltetix.ucrop.Error", throwable));
    }

    /**
     * Sends result intent to caller component
     */
    @SuppressWarnings("SameParameterValue")
    public void setResultUri(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // 获取最终的图像矩阵
        float[] finalMatrix = new float[9];
        // If the matrix cannot be read, the catch leaves the zero-filled array, and it is still
        // sent under OutputMatrix.
        try {
            binding.cropView.getCropImageView().currentImageMatrix.getValues(finalMatrix);
        } catch (Exception e) {
        }

        // OutputMatrix, OffsetX and OffsetY use the same keys that onLoadComplete reads, but the
        // size goes out as ImageWidth and ImageHeight, while the offset fallback reads
        // CropImageWidth and CropImageHeight.
        setResult(RESULT_OK, new Intent()
                .putExtra("com.eltetix.ucrop.OutputUri", uri)
                .putExtra("com.eltetix.ucrop.CropAspectRatio", resultAspectRatio)
                .putExtra("com.eltetix.ucrop.ImageWidth", imageWidth)
                .putExtra("com.eltetix.ucrop.ImageHeight", imageHeight)
                .putExtra("com.eltetix.ucrop.OutputMatrix", finalMatrix)
                .putExtra("com.eltetix.ucrop.OffsetX", offsetX)
                .putExtra("com.eltetix.ucrop.OffsetY", offsetY));
    }

}
