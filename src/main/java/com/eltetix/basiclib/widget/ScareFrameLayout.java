/*
 * Frame whose height follows its width: it measures as a normal FrameLayout, but with the height
 * set exactly to the offered width minus twice paddingHor, times scareSize. The factor comes from
 * the frame_rotate attribute and the padding from padding_hor, and setScareSize changes the factor
 * later. A factor of 0 or less passes the offered height spec through unchanged.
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

// 按照比例 相对父布局 缩小
public class ScareFrameLayout extends FrameLayout {

    private float scareSize = 1;

    private float paddingHor = 0;

    public ScareFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ScareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = null;
        try {
            typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScareFrameLayout, 0, 0);
            this.scareSize = typedArray.getFloat(R.styleable.ScareFrameLayout_frame_rotate, 1f);

            // getDimension converts the attribute to pixels as a float, which keeps fractional
            // padding until the measure step truncates.
            float paddingHor = typedArray.getDimension(R.styleable.ScareFrameLayout_padding_hor, 0);

            this.paddingHor = paddingHor;
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        } finally {

            if (null != typedArray)
                typedArray.recycle();
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: width 1080, paddingHor 30 and scareSize 0.5 give (int)(1080 - 60) = 1020, then
        // 1020 * 0.5 = 510 exact pixels of height. The width spec is passed on untouched.
        super.onMeasure(widthMeasureSpec, scareSize > 0 ?
                MeasureSpec.makeMeasureSpec((int) ((int) (MeasureSpec.getSize(widthMeasureSpec) - (paddingHor * 2)) * scareSize),
                        MeasureSpec.EXACTLY) :
                heightMeasureSpec);
    }

    public void setScareSize(float scareSize) {
        this.scareSize = scareSize;
        requestLayout();
    }
}
