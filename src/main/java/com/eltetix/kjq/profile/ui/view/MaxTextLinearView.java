/*
 * Measures a row so that every visible child that is not a TextView gets its size first, and the
 * last visible TextView gets only the width left over. A long text is then cut short instead of
 * pushing its siblings out. The container's own width shrinks to what its children and their
 * margins use, and its height becomes the tallest child's unless the parent fixed it. With one
 * child or no visible TextView, it measures as a plain LinearLayout.
 */
package com.eltetix.kjq.profile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.hotfix.patch.PatchProxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MaxTextLinearView extends LinearLayout {
    public MaxTextLinearView(@NonNull Context context) {
        super(context);
    }

    public MaxTextLinearView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxTextLinearView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)},
                this, false, 1, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        final int childCount = getChildCount();
        if (childCount <= 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        TextView maxChildWidthTextView = null;
        int maxChildHeight = 0;
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // maxWidth is the width still free; each measured child and its left and right margins are
        // subtracted from it.
        int maxWidth = widthSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            // TextViews are skipped here and measured after the loop. Each one found replaces the
            // previous, so only the last visible TextView gets the leftover width.
            if (childView instanceof TextView) {
                maxChildWidthTextView = (TextView) childView;
                continue;
            }
            // The remaining width is passed as an EXACTLY limit, so a wrap_content child measures
            // no wider than what is left.
            measureChildWithMargins(childView, MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.EXACTLY), 0, heightMeasureSpec, 0);
            maxChildHeight = Math.max(maxChildHeight, childView.getMeasuredHeight());
            maxWidth = maxWidth - childView.getMeasuredWidth();
            ViewGroup.LayoutParams childViewParams = childView.getLayoutParams();
            if (childViewParams instanceof LayoutParams) {
                LayoutParams childLinearViewParams = (LayoutParams) childViewParams;
                maxWidth = maxWidth - childLinearViewParams.leftMargin - childLinearViewParams.rightMargin;
            }
        }
        if (maxChildWidthTextView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Take width 300 and a 40-wide icon with margins 8 and 8: that leaves 244 for the text. A
        // text measuring 100 wide with no margins leaves maxWidth at 144, and the container
        // measures 300 - 144 = 156.
        measureChildWithMargins(maxChildWidthTextView, MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.EXACTLY), 0, heightMeasureSpec, 0);
        maxChildHeight = Math.max(maxChildHeight, maxChildWidthTextView.getMeasuredHeight());
        maxWidth = maxWidth - maxChildWidthTextView.getMeasuredWidth();
        ViewGroup.LayoutParams childViewParams = maxChildWidthTextView.getLayoutParams();
        if (childViewParams instanceof LayoutParams) {
            LayoutParams childLinearViewParams = (LayoutParams) childViewParams;
            maxWidth = maxWidth - childLinearViewParams.leftMargin - childLinearViewParams.rightMargin;
        }
        // The clamp at 0 keeps the container no wider than the width it was given. heightMode was
        // read before the spec is replaced below, so an EXACTLY height from the parent is kept as
        // given.
        maxWidth = Math.max(maxWidth, 0);
        // 宽度收缩为子视图实际占用的宽度，剩余空间不计入
        heightMeasureSpec = maxChildHeight != 0 && heightMode != MeasureSpec.EXACTLY ? MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY) : heightMeasureSpec;
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(widthSize - maxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
