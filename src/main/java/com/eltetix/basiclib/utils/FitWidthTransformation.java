/*
 * A Glide BitmapTransformation that ignores outHeight: it scales the source uniformly so its width
 * becomes outWidth and draws it into a pooled bitmap of the derived height. The transformation
 * takes no parameters, so equals, hashCode and the disk cache key all come from one constant ID
 * and every instance shares cache entries.
 */
package com.eltetix.basiclib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Scales the whole source to the output width; the height follows the source's aspect ratio, so
 * nothing is cut off.
 */
public class FitWidthTransformation extends BitmapTransformation {
    private static final String ID = "com.eltetix.basiclib.utils.FitWidthTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    public static final Paint DEFAULT_PAINT = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // E.g. a 400x300 source with outWidth 1080: scale 2.7, height 810; Math.max keeps at least
        // 1 pixel for very wide, flat sources.
        float scale = outWidth / (float) toTransform.getWidth();
        int height = Math.max(1, Math.round(toTransform.getHeight() * scale));
        // A source already at the output width is returned as is, and no pooled bitmap is taken.
        if (toTransform.getWidth() == outWidth) {
            return toTransform;
        }
        // getConfig can be null, so the result falls back to ARGB_8888.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(outWidth, height, config);
        // Copies the source's hasAlpha onto the pooled bitmap, whose earlier setting may differ.
        TransformationUtils.setAlpha(toTransform, result);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, matrix, DEFAULT_PAINT);
        // Detaches the canvas so it keeps no reference to the result bitmap.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitWidthTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The ID's bytes, encoded once as UTF-8, make the whole key, matching equals and hashCode.
        messageDigest.update(ID_BYTES);
    }
}
