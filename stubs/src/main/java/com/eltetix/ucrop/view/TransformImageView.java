// Stand-in for the vendored uCrop library's image view (com.eltetix.ucrop.view; uCrop is not served by Maven
// Central): loads the picture of a Uri on a worker thread (an http(s) one downloaded to a cache file first; sampled
// down to the largest bitmap size, turned upright by its EXIF orientation), shows it through an image matrix and
// reports load, scale and rotation.
package com.eltetix.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import unnamed.ExifInfo;

public class TransformImageView extends AppCompatImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /** The matrix the picture is drawn with (view pixels from bitmap pixels). */
    public final Matrix currentImageMatrix = new Matrix();
    /** Sees the loaded bitmap before it is shown; false rejects it (a load failure). */
    public Predicate<Bitmap> bitmapValidator;

    protected TransformImageListener transformImageListener;
    protected Uri imageInputUri;
    protected Uri imageOutputUri;
    protected ExifInfo exifInfo;
    /** Size of the picture as stored (upright), before sampling. */
    protected int originalWidth;
    protected int originalHeight;
    protected boolean bitmapLaidOut;

    private final float[] matrixValues = new float[9];
    private int maxBitmapSize;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** 0 or less: the screen's diagonal. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    public int getMaxBitmapSize() {
        if (maxBitmapSize <= 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // This stub uses only the screen's diagonal; uCrop's own bound also caps it at the
            // canvas's largest bitmap size and the GL maximum texture size.
            maxBitmapSize = (int) Math.sqrt(Math.pow(metrics.widthPixels, 2) + Math.pow(metrics.heightPixels, 2));
        }
        return maxBitmapSize;
    }

    /** Loads the picture of inputUri; the crop goes to outputUri. */
    public void setImageUri(@NonNull Uri inputUri, @Nullable Uri outputUri) throws Exception {
        imageInputUri = inputUri;
        imageOutputUri = outputUri;
        int maxSize = getMaxBitmapSize();
        Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            try {
                // an http(s) picture is downloaded to a cache file first, which the crop then reads
                Uri source = "http".equals(inputUri.getScheme()) || "https".equals(inputUri.getScheme()) ? download(inputUri) : inputUri;
                Bitmap bitmap = decode(source, maxSize);
                main.post(() -> {
                    imageInputUri = source;
                    onBitmapLoaded(bitmap);
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (transformImageListener != null) transformImageListener.onLoadFailure(e);
                });
            }
        });
    }

    private void onBitmapLoaded(Bitmap bitmap) {
        if (bitmapValidator != null && !bitmapValidator.test(bitmap)) {
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(new IllegalArgumentException("Bitmap not accepted"));
            }
            return;
        }
        setImageBitmap(bitmap);
    }

    /** Decodes the picture upright, sampled by powers of two until neither side exceeds maxSize. */
    Bitmap decode(Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Bounds for bitmap could not be retrieved from the Uri: [" + uri + "]");
        }
        int sample = 1;
        while (maxSize > 0 && (options.outWidth / sample > maxSize || options.outHeight / sample > maxSize)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Bitmap could not be decoded from the Uri: [" + uri + "]");
        }
        int orientation;
        try (InputStream in = open(uri)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception e) {
            orientation = ExifInterface.ORIENTATION_NORMAL;
        }
        exifInfo = new ExifInfo(orientation, degrees(orientation), translation(orientation));
        boolean turned = exifInfo.getExifDegrees() % 180 != 0;
        originalWidth = turned ? options.outHeight : options.outWidth;
        originalHeight = turned ? options.outWidth : options.outHeight;
        if (exifInfo.getExifDegrees() != 0 || exifInfo.getExifTranslation() != 1) {
            Matrix matrix = new Matrix();
            matrix.postRotate(exifInfo.getExifDegrees());
            matrix.postScale(exifInfo.getExifTranslation(), 1);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private Uri download(Uri uri) throws IOException {
        File file = new File(getContext().getCacheDir(), "ucrop_download_" + Integer.toHexString(uri.toString().hashCode()));
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        return Uri.fromFile(file);
    }

    InputStream open(Uri uri) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No stream for " + uri);
        }
        return in;
    }

    private static int degrees(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }

    private static int translation(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return -1;
            default:
                return 1;
        }
    }

    /** The picture as shown, or null before it has loaded. */
    @Nullable
    public Bitmap getViewBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmapLaidOut = false;
        super.setImageBitmap(bm);
        if (getWidth() > 0 && getHeight() > 0) {
            onImageLaidOut();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if ((changed || !bitmapLaidOut) && getViewBitmap() != null && right > left && bottom > top) {
            onImageLaidOut();
        }
    }

    /** The picture and the view both have their size: places the picture and reports the load. */
    protected void onImageLaidOut() {
        bitmapLaidOut = true;
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        if (matrix != currentImageMatrix) {
            currentImageMatrix.set(matrix);
        }
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformImageListener != null) transformImageListener.onScale(getCurrentScale());
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(currentImageMatrix);
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            currentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformImageListener != null) transformImageListener.onRotate(getCurrentAngle());
        }
    }

    public float getCurrentScale() {
        currentImageMatrix.getValues(matrixValues);
        return (float) Math.sqrt(Math.pow(matrixValues[Matrix.MSCALE_X], 2) + Math.pow(matrixValues[Matrix.MSKEW_Y], 2));
    }

    public float getCurrentAngle() {
        currentImageMatrix.getValues(matrixValues);
        return (float) -(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    /** The picture's bounds in view pixels. */
    protected RectF currentImageRect() {
        Bitmap bitmap = getViewBitmap();
        RectF rect = new RectF(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
        currentImageMatrix.mapRect(rect);
        return rect;
    }
}
