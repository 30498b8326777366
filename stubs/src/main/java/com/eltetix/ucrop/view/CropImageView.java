// Stand-in for the vendored uCrop library's crop view (com.eltetix.ucrop.view; uCrop is not served by Maven
// Central): keeps the crop rectangle of a target aspect ratio, keeps the picture covering it (scale bounds,
// animated wrap) and crops: the rectangle mapped back into the full-size picture is cut out, scaled down to
// the largest result size and written to the output Uri on a worker thread.
package com.eltetix.ucrop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileOutputStream;
import java.io.OutputStream;

import unnamed.CropCallback;
import unnamed.CropRatioListener;

public class CropImageView extends TransformImageView {

    /** The crop rectangle in view pixels. */
    public final RectF cropRect = new RectF();

    private float targetAspectRatio;
    private float maxScaleMultiplier = 10f;
    private long wrapAnimDuration = 500;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private CropRatioListener cropBoundsChangeListener;
    private ValueAnimator wrapAnimator;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCropBoundsChangeListener(@Nullable CropRatioListener listener) {
        cropBoundsChangeListener = listener;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** Width over height of the crop rectangle; 0: the picture's own. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (bitmapLaidOut) {
            placeCropRect();
            setImageToWrapCropBounds(false);
        }
    }

    /** The overlay's rectangle (it is laid out over this view). */
    public void setCropRect(RectF rect) {
        // The rectangle is used as given, unlike uCrop, which shifts it by the view's padding and
        // then wraps the picture with an animation rather than at once.
        if (rect.width() <= 0 || rect.height() <= 0) return;
        targetAspectRatio = rect.width() / rect.height();
        cropRect.set(rect);
        if (bitmapLaidOut) setImageToWrapCropBounds(false);
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        // A zero or negative duration is silently kept at the old value here, unlike uCrop, which
        // throws IllegalArgumentException for it.
        if (duration > 0) wrapAnimDuration = duration;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    public void cancelAllAnimations() {
        if (wrapAnimator != null) {
            wrapAnimator.cancel();
            wrapAnimator = null;
        }
    }

    @Override
    protected void onImageLaidOut() {
        placeCropRect();
        Bitmap bitmap = getViewBitmap();
        float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2, cropRect.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(matrix);
        super.onImageLaidOut();
    }

    /** The largest rectangle of the target ratio centred in the view; tells the ratio on. */
    private void placeCropRect() {
        Bitmap bitmap = getViewBitmap();
        if (targetAspectRatio <= 0 && bitmap != null) {
            targetAspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
        }
        fitRect(cropRect, getWidth(), getHeight(), targetAspectRatio);
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
    }

    static void fitRect(RectF out, int width, int height, float ratio) {
        if (ratio <= 0 || width <= 0 || height <= 0) {
            out.set(0, 0, width, height);
            return;
        }
        float w = width;
        float h = w / ratio;
        if (h > height) {
            h = height;
            w = h * ratio;
        }
        out.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    /** The smallest scale at which the picture covers the crop rectangle. */
    protected float minScale() {
        Bitmap bitmap = getViewBitmap();
        return bitmap == null ? 1 : Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
    }

    protected float maxScale() {
        return minScale() * maxScaleMultiplier;
    }

    public boolean isImageWrapCropBounds() {
        RectF image = currentImageRect();
        return image.left <= cropRect.left + 0.5f && image.top <= cropRect.top + 0.5f
                && image.right >= cropRect.right - 0.5f && image.bottom >= cropRect.bottom - 0.5f;
    }

    public void setImageToWrapCropBounds() {
        setImageToWrapCropBounds(true);
    }

    /** Scales the picture up to cover the crop rectangle and moves it until it does. */
    public void setImageToWrapCropBounds(boolean animate) {
        if (!bitmapLaidOut || getViewBitmap() == null || cropRect.isEmpty() || isImageWrapCropBounds()) {
            return;
        }
        cancelAllAnimations();
        Matrix target = new Matrix(currentImageMatrix);
        float scale = getCurrentScale();
        float min = minScale();
        if (scale < min) {
            float delta = min / scale;
            target.postScale(delta, delta, cropRect.centerX(), cropRect.centerY());
        }
        RectF image = new RectF(0, 0, getViewBitmap().getWidth(), getViewBitmap().getHeight());
        target.mapRect(image);
        float dx = image.left > cropRect.left ? cropRect.left - image.left : image.right < cropRect.right ? cropRect.right - image.right : 0;
        float dy = image.top > cropRect.top ? cropRect.top - image.top : image.bottom < cropRect.bottom ? cropRect.bottom - image.bottom : 0;
        target.postTranslate(dx, dy);
        if (!animate) {
            setImageMatrix(target);
            return;
        }
        float[] from = new float[9];
        float[] to = new float[9];
        currentImageMatrix.getValues(from);
        target.getValues(to);
        float[] step = new float[9];
        Matrix frame = new Matrix();
        wrapAnimator = ValueAnimator.ofFloat(0, 1);
        wrapAnimator.setDuration(wrapAnimDuration);
        wrapAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            for (int i = 0; i < 9; i++) step[i] = from[i] + (to[i] - from[i]) * f;
            frame.setValues(step);
            setImageMatrix(frame);
        });
        wrapAnimator.start();
    }

    /** Crops the picture under the crop rectangle from the full-size picture into the output Uri. */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat format, int quality, @Nullable CropCallback callback) {
        cancelAllAnimations();
        setImageToWrapCropBounds(false);
        Bitmap shown = getViewBitmap();
        Uri input = imageInputUri;
        Uri output = imageOutputUri;
        Handler main = new Handler(Looper.getMainLooper());
        if (shown == null || input == null || output == null) {
            if (callback != null) callback.onCropFailure(new IllegalStateException("No picture to crop"));
            return;
        }
        Matrix inverse = new Matrix();
        currentImageMatrix.invert(inverse);
        RectF inPicture = new RectF(cropRect);
        inverse.mapRect(inPicture);
        float factor = originalWidth / (float) shown.getWidth();
        int left = Math.max(0, Math.round(inPicture.left * factor));
        int top = Math.max(0, Math.round(inPicture.top * factor));
        int width = Math.min(originalWidth - left, Math.round(inPicture.width() * factor));
        int height = Math.min(originalHeight - top, Math.round(inPicture.height() * factor));
        int maxX = maxResultImageSizeX;
        int maxY = maxResultImageSizeY;
        WORKER.execute(() -> {
            try {
                if (width <= 0 || height <= 0) throw new IllegalArgumentException("Crop rectangle is empty");
                Bitmap full = decode(input, 0);
                Bitmap cropped = Bitmap.createBitmap(full, left, top, width, height);
                if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
                    float down = Math.min(maxX / (float) width, maxY / (float) height);
                    cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * down), Math.round(height * down), true);
                }
                try (OutputStream out = "file".equals(output.getScheme()) || output.getScheme() == null
                        ? new FileOutputStream(output.getPath())
                        : getContext().getContentResolver().openOutputStream(output)) {
                    // Only the pixels are written; EXIF data of the input is not copied to the
                    // output, unlike uCrop, which copies it for JPEG results.
                    cropped.compress(format, quality, out);
                }
                main.post(() -> {
                    // The width and height passed on are those cut from the full-size picture
                    // before any scaling down to the largest result size, unlike uCrop, which
                    // reports the saved picture's size.
                    if (callback != null) callback.onBitmapCropped(output, left, top, width, height);
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (callback != null) callback.onCropFailure(e);
                });
            }
        });
    }
}
