/*
 * Paints a light grey rectangle over its whole bounds and draws a decoded icon centred on top,
 * scaled to the target width. The constructor decodes the resource and fixes the scale once, and
 * draw works out the centred position from the current bounds on each call. The intrinsic size
 * reported to the framework comes from imageWidth and imageHeight, not from the bitmap, and alpha
 * and color filter reach only the background paint.
 */
package com.eltetix.basiclib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.eltetix.basiclib.utils.BitmapUtil;
import com.eltetix.basiclib.utils.KLog;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class CommonStateDrawable extends Drawable {

    private final Paint bgPaint;

    private final Bitmap bitmap;
    private final Matrix mMatrix = new Matrix();

    private final int targetWidth;
    private final int targetHeight;

    private final float scare;

    private final int imageWidth;
    private final int imageHeight;

    public CommonStateDrawable(Context context,
                               int iconRes,
                               int targetWidth,
                               int targetHeight,
                               int imageWidth,
                               int imageHeight) {
        this.bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0xfff7f7f7);

        this.bitmap = BitmapFactory.decodeResource(context.getResources(), iconRes);

        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;

        // One uniform scale taken from the width only. A 200px-wide icon with targetWidth 100
        // gives 0.5, and its height is halved too. If the resource fails to decode, decodeResource
        // returns null, the scale stays 1 and draw skips the bitmap.
        scare = bitmap == null ? 1f : (targetWidth + 0f) / bitmap.getWidth();
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, bgPaint);

        // Centring uses targetWidth and targetHeight, not the scaled bitmap size: bounds 0..300
        // wide with targetWidth 100 give imageX 150 - 50 = 100. The scaled bitmap height equals
        // targetHeight only when the icon and the target have the same aspect ratio.
        int imageX = bounds.centerX() - targetWidth / 2;
        int imageY = bounds.centerY() - targetHeight / 2;
        KLog.e("drawable", ":?   " + bounds + "   " + imageX + "   " + imageY + "    " + targetWidth);

        // Reset before scaling on every draw, otherwise postScale would multiply onto the scale
        // left by the previous frame.
        mMatrix.reset();
        mMatrix.postScale(scare, scare);

        if (bitmap != null && !bitmap.isRecycled()) {
            // The offset goes on the canvas rather than the matrix, and save/restore keeps that
            // translation from shifting later drawing on the same canvas.
            canvas.save();
            canvas.translate(imageX, imageY);
            canvas.drawBitmap(bitmap, mMatrix, BitmapUtil.DEFAULT_PAINT);
            canvas.restore();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return imageHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return imageWidth;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the background responds; the bitmap is drawn with BitmapUtil.DEFAULT_PAINT, so
        // alpha and the color filter below do not reach it.
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT tells the framework this drawable may have see-through pixels, so content
        // behind it is still drawn.
        return PixelFormat.TRANSLUCENT;
    }
}
