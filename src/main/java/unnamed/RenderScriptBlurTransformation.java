/*
 * Glide bitmap transformation that blurs an image: it draws the source into a pooled bitmap shrunk
 * by the sampling factor, then blurs that with RenderScript, or in software when RenderScript
 * throws. Equality, hash and disk-cache key depend only on radius and sampling, so instances with
 * the same settings share cached results. The returned bitmap keeps the reduced size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;
import androidx.annotation.NonNull;

public class RenderScriptBlurTransformation extends BitmapTransformation {

    private static final int VERSION = 1;
    private static final String ID = "jp.wasabeef.glide.transformations.BlurTransformation." + VERSION;
    private static final int DEFAULT_RADIUS = 25;
    private static final int DEFAULT_SAMPLING = 1;

    private final int radius;
    private final int sampling;

    public RenderScriptBlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public RenderScriptBlurTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING);
    }

    public RenderScriptBlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                            @NonNull Bitmap toTransform,
                            int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division, so sampling must be nonzero; 1080x720 with sampling 4 gives 270x180,
        // and remainders are dropped.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(toTransform.getDensity());

        Canvas canvas = new Canvas(bitmap);
        // Shrinking the canvas by the same factor lets the full source fit the smaller bitmap;
        // bitmap filtering smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // Fall back to the software blur when RenderScript is unavailable
        try {
            // The blur runs on the downscaled copy, so a larger sampling leaves fewer pixels to
            // blur.
            bitmap = RSBlur.blur(context, bitmap, radius);
        } catch (RSRuntimeException e) {
            bitmap = FastBlur.blur(bitmap, radius, true);
        }

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RenderScriptBlurTransformation) {
            RenderScriptBlurTransformation other = (RenderScriptBlurTransformation) o;
            // Compares only the fields that feed hashCode and the cache key, keeping the three
            // consistent.
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal radius and sampling give equal hashes; radius 25 with sampling 1 adds 25010 to the
        // constant.
        return 737513610 + radius * 1000 + sampling * 10;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius and sampling are appended as plain text, separated by a comma. Radius 25 with
        // sampling 1 ends the key in "25,1". Changing ID or VERSION changes every cached key.
        messageDigest.update((ID + radius + "," + sampling).getBytes(Key.CHARSET));
    }
}
