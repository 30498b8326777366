/*
 * Draws a rounded-rectangle outline over an image view. Its colour, width and corner radius come
 * from XML attributes, which the constructor reads into a reusable Paint. onDraw then strokes that
 * shape around the full measured size after the image itself is drawn.
 */
package com.eltetix.basiclib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.eltetix.basiclib.R;
import com.eltetix.basiclib.utils.CrashUtil;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class StokeImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Colour defaults to 0, which is fully transparent, so no outline shows unless stoke_color is
     * set.
     */
    private int stokeColor = 0;
    private float stokeSize = 0;
    private float stokeRadius = 0;

    /**
     * The rectangle and paint are allocated once and reused on every draw instead of being created
     * inside onDraw.
     */
    private final RectF rectF = new RectF();
    private final Paint paint = new Paint();

    public StokeImageView(@NonNull Context context) {
        this(context,null);
    }

    public StokeImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public StokeImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = null;

        try {

            //1.通过Theme+set+styleable 获取到我们的属性值的集合
            array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StokeImageView, 0, 0);
            //2.从集合中取出相应属性
            stokeColor = array.getColor(R.styleable.StokeImageView_stoke_color, 0);
            stokeSize = array.getDimension(R.styleable.StokeImageView_stoke_width, 0);
            stokeRadius = array.getDimension(R.styleable.StokeImageView_stoke_radius, 0);

            // The paint is set up only when every attribute read succeeds. An exception skips
            // these lines and leaves the Paint at its defaults.
            paint.setAntiAlias(true);
            // STROKE draws only the outline, so the image under it stays visible.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stokeSize);
            paint.setColor(stokeColor);
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        } finally {
            if (array != null){
                array.recycle();
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing the image first places the outline on top of it.
        super.onDraw(canvas);
        // The stroke is centred on this rectangle's edge, so half of its width lies outside the
        // view's measured bounds.
        rectF.set(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        canvas.drawRoundRect(rectF, stokeRadius, stokeRadius, paint);
    }

}
