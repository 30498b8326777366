/*
 * Frame layout that, on screens wider than 0.8 of their height, measures its only child to a
 * capped width while it takes the full size it is offered. Otherwise, or with any other child
 * count, it measures like a plain FrameLayout.
 */
package com.eltetix.kjq.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.eltetix.basiclib.utils.DimenUtil;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import unnamed.AppUtils;

public class WrapFoldLayout extends FrameLayout {

    public WrapFoldLayout(@NonNull Context context) {
        super(context);
    }

    public WrapFoldLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapFoldLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: 1080x2400 gives 0.45, so false; 1800x2000 gives 0.9, so true. A zero or negative
     * height returns false before the division.
     */
    private boolean isFold() {
        int screenHeight = AppUtils.getScreenHeight();
        int screenWidth = AppUtils.getScreenWidth();
        if (screenHeight <= 0) {
            return false;
        }
        float ratio = (screenWidth + 0f) / screenHeight;
        return ratio > 0.8f;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isFold() || getChildCount() != 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 宽屏下限制唯一子视图的宽度
        final View childAt = getChildAt(0);
        // The offered width comes from the measure spec, not from the screen size used by isFold.
        int screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The child's exact width is the value DimenUtil returns for 375, but never more than the
        // width offered; the height spec is passed through unchanged.
        int dialogPreferWidth = Math.min(DimenUtil.getDimenValue(375), screenWidth);
        childAt.measure(MeasureSpec.makeMeasureSpec(dialogPreferWidth, MeasureSpec.EXACTLY),
                heightMeasureSpec);
        // The layout takes the offered width and height as they are, whatever size the child ends
        // up.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }
}
