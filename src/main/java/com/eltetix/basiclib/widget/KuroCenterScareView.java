/*
 * Sizes its first child to a fixed width-to-height ratio so the child covers this view completely,
 * keeps it centred and lets the overflow hang outside. onMeasure decides which side overflows and
 * records it in isHeight, and onLayout reads that flag to shift the child up or left by half the
 * overflow. The ratio comes from the scare_width and scare_height attributes, defaults to the
 * screen size, and setWidthAndHeight changes it at runtime.
 */
package com.eltetix.basiclib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.eltetix.basiclib.R;
import com.eltetix.basiclib.utils.CrashUtil;

import unnamed.AppUtils;

// 完整铺满自适应view
public class KuroCenterScareView extends FrameLayout {

    /**
     * Only the ratio of the two values matters. These field values remain only when reading the
     * attributes throws in the constructor.
     */
    private float width = 1126f;
    private float height = 2436f;

    private float newHeight = 0;
    private float newWidth = 0;

    // 高度优化
    private boolean isHeight = false;

    public KuroCenterScareView(Context context) {
        this(context, null);
    }

    public KuroCenterScareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KuroCenterScareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = null;
        try {
            typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.KuroCenterScareView,
                    0, 0);
            // Without the attributes, the screen width and height from AppUtils set the ratio.
            this.width = typedArray.getFloat(R.styleable.KuroCenterScareView_scare_width, AppUtils.getScreenWidth());
            this.height = typedArray.getFloat(R.styleable.KuroCenterScareView_scare_height, AppUtils.getScreenHeight());
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        } finally {
            if (null != typedArray)
                typedArray.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null) {
            if (isHeight) {
                // Continuing the onMeasure example: (2336 - 2000) / 2 = 168, so the child spans
                // -168 to 2168 and the same amount is cut at top and bottom.
                int mViewTop = (child.getMeasuredHeight() - getMeasuredHeight()) / 2;
                child.layout(0, -mViewTop, child.getMeasuredWidth(),
                        child.getMeasuredHeight() - mViewTop);
            } else {
                int mViewLeft = (child.getMeasuredWidth() - getMeasuredWidth()) / 2;
                child.layout(-mViewLeft, 0, child.getMeasuredWidth() - mViewLeft,
                        child.getMeasuredHeight());
            }
        } else {
            // With no child the normal FrameLayout layout runs; when there is a child, only the
            // first one is measured and placed by this view.
            super.onLayout(changed, left, top, right, bottom);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // Example with ratio 1126:2436 in 1080x2000: newHeight = 1080 / 1126 * 2436 ≈ 2336.
            // That is at least 2000, so the child gets the full width and an exact height of 2336,
            // overflowing by 336 px. Had newHeight been smaller, the child would get the full
            // height and the wider newWidth instead.
            newHeight = widthSize / width * height;
            newWidth = heightSize / height * width;
            if (newHeight >= heightSize) {
                isHeight = true;
                measureChild(
                        child,
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec((int) newHeight, MeasureSpec.EXACTLY)
                );
            } else {
                isHeight = false;
                measureChild(
                        child,
                        MeasureSpec.makeMeasureSpec((int) newWidth, MeasureSpec.EXACTLY),
                        heightMeasureSpec
                );
            }

        }
        // This view always takes the full sizes in the specs, whatever their mode, even though the
        // child may be larger.
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 注意调用layout
     *
     * @param width
     * @param height
     */
    public void setWidthAndHeight(float width, float height) {
        // Both values must be non-zero, because onMeasure divides by them; requestLayout makes the
        // new ratio take effect on the next pass.
        this.width = width;
        this.height = height;
        requestLayout();
    }
}
