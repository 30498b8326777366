/*
 * Glide bitmap transformation that blurs an image. transform draws the source into a pooled
 * ARGB_8888 bitmap shrunk by the sampling factor, then blurs that smaller copy with FastBlur at
 * the given radius. Radius and sampling are its only state. equals, hashCode and the disk cache
 * key are all built from both, so two instances with the same pair share cached results.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.internal.FastBlur;
import androidx.annotation.NonNull;

/**
 * 对图片做模糊处理的Glide图片变换
 */
public class BlurJavaTransformation extends BitmapTransformation {

    private static final int VERSION = 2;
    /**
     * Changing VERSION changes this prefix and so every disk cache key, which stops earlier
     * blurred results from matching.
     */
    private static final String ID = "jp.wasabeef.glide.transformations.BlurTransformation_java." + VERSION;

    private static final int DEFAULT_RADIUS = 25;
    private static final int DEFAULT_SAMPLING = 1;

    private final int radius;
    private final int sampling;

    public BlurJavaTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurJavaTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING);
    }

    public BlurJavaTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurJavaTransformation) {
            BlurJavaTransformation other = (BlurJavaTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal radius and sampling always give equal hashes, as equals requires. Radius 25 with
        // sampling 1 gives 828687902 + 25000 + 10 = 828712912.
        return 828687902 + radius * 1000 + sampling * 10;
    }

    @Override
    public String toString() {
        return "BlurJavaTransformation(" + "radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division makes the output smaller than the source and drops the remainder:
        // 1080x1921 with sampling 4 gives 270x480.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        bitmap.setDensity(toTransform.getDensity());

        Canvas canvas = new Canvas(bitmap);
        // Shrinking the canvas by the same factor lets the whole source, drawn at the origin, fit
        // the smaller bitmap.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        // Filtering smooths the downscale instead of simply dropping pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        try {
            bitmap = FastBlur.blur(bitmap, radius, true);
        } catch (Throwable e) {
            // 模糊失败时返回未模糊的缩放图
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius and sampling are appended with a comma between them. Radius 25 with sampling 1
        // gives the ID followed by "25,1".
        messageDigest.update((ID + radius + "," + sampling).getBytes(Key.CHARSET));
    }
}
