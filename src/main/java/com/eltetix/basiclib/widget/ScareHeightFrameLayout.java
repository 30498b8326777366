/*
 * Widens a FrameLayout to a width derived from its own height. The constructor reads a scale
 * factor and a vertical padding from XML attributes. onMeasure then turns the height spec into an
 * exact width spec, and setScareSize changes the factor at runtime and asks for a new layout.
 */
package com.eltetix.basiclib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.eltetix.basiclib.R;
import com.eltetix.basiclib.utils.CrashUtil;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class ScareHeightFrameLayout extends FrameLayout {

    /**
     * Scale factor read from the frame_ver_rotate attribute; zero or negative keeps the parent's
     * width spec.
     */
    private float scareSize = 1;
    /**
     * Dimension read from padding_ver, in pixels, subtracted twice from the height.
     */
    private float paddingVer = 0;

    public ScareHeightFrameLayout(@NonNull Context context) {
        this(context,null);
    }

    public ScareHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public ScareHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = null;

        try {
            //1.通过Theme+set+styleable 获取到我们的属性值的集合
            array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScareHeightFrameLayout, 0, 0);
            //2.从集合中取出相应属性
            scareSize = array.getFloat(R.styleable.ScareHeightFrameLayout_frame_ver_rotate,1);
            // If either read throws, the catch below reports it and the fields keep whatever value
            // they had reached.
            paddingVer = array.getDimension(R.styleable.ScareHeightFrameLayout_padding_ver, 0);

        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        } finally {
            if (array != null){
                // The TypedArray is recycled in the finally block so it is released even after a
                // failed read.
                array.recycle();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int scareMeasureSpec = widthMeasureSpec;
        if (scareSize > 0){
            // The height minus padding is truncated to int before scaling. For example, height 100
            // with padding 10 and factor 1.5 gives an exact width of 120. The height spec is
            // passed on unchanged.
            scareMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((int) (MeasureSpec.getSize(heightMeasureSpec) - paddingVer * 2) * scareSize), MeasureSpec.EXACTLY);
        }
        super.onMeasure(scareMeasureSpec,heightMeasureSpec);
    }
    public void setScareSize(float scareSize) {
        this.scareSize = scareSize;
        // Requesting layout makes onMeasure run again with the new factor.
        requestLayout();
    }


}
