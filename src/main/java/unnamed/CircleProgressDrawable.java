/*
 * Draws a ring with a vertical blue gradient and, inside it, a filled grey disc, sized to the
 * width and height passed to the constructor. The constructor fixes the bounds and builds both
 * paints once, so draw() only paints.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltetix.basiclib.utils.DimenUtil;

/**
 * 그라데이션 테두리가 있는 원형 drawable
 */
public class CircleProgressDrawable extends Drawable {

    private final Context context;
    private final int width;
    private final int height;
    private Paint strokePaint;
    private Paint fillPaint = new Paint();
    private RectF arcBounds = new RectF();

    public CircleProgressDrawable(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        // The bounds start at the intrinsic size, so the drawable has a size before any caller
        // sets one.
        setBounds(0, 0, width, height);
        init();
    }

    private void init() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DimenUtil.getDimenValue(2));
        // The gradient runs top to bottom over the full intrinsic height and is clamped outside
        // it.
        strokePaint.setShader(
                new LinearGradient(
                        0,
                        0,
                        0,
                        getIntrinsicHeight(),
                        0xFF3B8BF5, //3B8BF5
                        0xFF74B0FF, //74B0FF
                        Shader.TileMode.CLAMP
                )
        );

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF525252);//525252
        // Insetting the arc by one unit, half the two-unit stroke width, keeps the centred stroke
        // inside the bounds.
        arcBounds.set(DimenUtil.getDimenValue(1), DimenUtil.getDimenValue(1),
                width - DimenUtil.getDimenValue(1),
                height - DimenUtil.getDimenValue(1));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        canvas.drawArc(arcBounds, 0, 360, false, strokePaint);
        // Centre and radius both come from the width; with a width of 40, the centre is (20, 20)
        // and the radius is 20 minus three units, leaving a gap inside the ring.
        canvas.drawCircle(getIntrinsicWidth() / 2, getIntrinsicWidth() / 2, getIntrinsicWidth() / 2 - DimenUtil.getDimenValue(3), fillPaint);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }
}
