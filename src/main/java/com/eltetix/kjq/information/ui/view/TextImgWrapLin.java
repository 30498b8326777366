/*
 * A LinearLayout that holds exactly two children. When they do not fit side by side, it narrows
 * the first child so the second keeps its full measured width; with any other child count, normal
 * LinearLayout measuring applies.
 */
package com.eltetix.kjq.information.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eltetix.hotfix.patch.PatchProxy;

import androidx.annotation.Nullable;

/**
 * 两个子View放不下时压缩第一个子View的宽度，保证第二个子View完整显示
 */
public class TextImgWrapLin extends LinearLayout {

    public TextImgWrapLin(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, false, 1,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        int count = getChildCount();
        // Zero, one, or three or more children all fall back to default measuring.
        if (count != 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int measureLeft = 0, measureRight = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);

        View firstView = getChildAt(0);
        // The first child is measured with the parent's own spec to get its natural width.
        measureChild(firstView, widthMeasureSpec, heightMeasureSpec);

        int measureFirstMargin = 0;
        ViewGroup.LayoutParams layoutParams = firstView.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            measureFirstMargin = ((LinearLayout.LayoutParams) layoutParams).getMarginStart() + ((LinearLayout.LayoutParams) layoutParams).getMarginEnd();
        }

        View secondView = getChildAt(1);
        // A GONE second child adds no width, so measureRight stays 0.
        if (secondView.getVisibility() != View.GONE) {
            measureChild(secondView, widthMeasureSpec, heightMeasureSpec);
            measureRight = secondView.getMeasuredWidth();

            ViewGroup.LayoutParams layoutParams2 = secondView.getLayoutParams();
            if (layoutParams2 instanceof LinearLayout.LayoutParams) {
                measureRight += ((LinearLayout.LayoutParams) layoutParams2).getMarginStart() + ((LinearLayout.LayoutParams) layoutParams2).getMarginEnd();
            }
        }

        measureLeft = firstView.getMeasuredWidth() + measureFirstMargin;

        // Example: width 300, first child 250 wide with a margin of 10, so measureLeft is 260. The
        // second child is 60 wide with no margin, and padding is 0. The total is 320, which is
        // over 300.
        int totalWidth = measureLeft + measureRight + getPaddingLeft() + getPaddingRight();
        if (totalWidth > width) {
            //需要重新测量
            int remainingWidth = width - measureRight - measureFirstMargin;
            measureChild(firstView, MeasureSpec.makeMeasureSpec(remainingWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        // The height is the taller child's height plus top and bottom padding, and it is fixed as
        // an EXACTLY spec.
        int height = Math.max(firstView.getMeasuredHeight(), secondView.getMeasuredHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public TextImgWrapLin(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextImgWrapLin(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
