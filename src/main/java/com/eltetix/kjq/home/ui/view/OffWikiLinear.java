/*
 * A horizontal row that places children left to right, starting with a getDimenValue(10) inset and
 * separating them with a computed gap. Its measured width is the sum of the children's widths, the
 * gaps and the inset on both sides. The gap depends on the child count and the children's measured
 * widths. For this reason onMeasure and onLayout both call getChildSelfPadding after the children
 * have been measured, so the two passes agree.
 */
package com.eltetix.kjq.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

import androidx.annotation.Nullable;

public class OffWikiLinear extends LinearLayout {
    public OffWikiLinear(Context context) {
        super(context);
    }

    public OffWikiLinear(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OffWikiLinear(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Gap between children: fixed for fewer than five, otherwise spread so the first items fill the screen width.
    private int getChildSelfPadding() {
        // When PatchProxy.proxy reports isSupported, its integer is used as the gap.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int childCount = getChildCount();
        int horizontalTotalPadding = 0;
        if (childCount < 5) {
            // With up to four children the gap is simply getDimenValue(8), whatever the widths.
            horizontalTotalPadding = 0 + DimenUtil.getDimenValue(8);
        } else if (childCount == 5) {
            // Content width is measured width minus horizontal padding. Example: with a screen
            // width of 1080, a base of 60 and five contents of 150, the gap is (1080 − 810) / 4 =
            // 67.
            horizontalTotalPadding = 0 + DimenUtil.getDimenValue(20);
            for (int i = 0; i < 5; i++) {
                View child = getChildAt(i);
                horizontalTotalPadding += (child.getMeasuredWidth() - child.getPaddingLeft()) - child.getPaddingRight();
            }
            horizontalTotalPadding = (DimenUtil.getScreenWidth() - horizontalTotalPadding) / 4;
        } else if (childCount > 5) {
            // Only the first six children count: five whole, plus a third of the sixth, plus a
            // base of getDimenValue(10). The leftover screen width is split into five gaps.
            int horizontalTotalPadding2 = 0 + DimenUtil.getDimenValue(10);
            for (int i2 = 0; i2 < 6; i2++) {
                View child2 = getChildAt(i2);
                int takeW = (child2.getMeasuredWidth() - child2.getPaddingLeft()) - child2.getPaddingRight();
                // Only a third of the sixth child is counted as visible
                if (i2 == 5) {
                    takeW /= 3;
                }
                horizontalTotalPadding2 += takeW;
            }
            horizontalTotalPadding = (DimenUtil.getScreenWidth() - horizontalTotalPadding2) / 5;
        }
        // When the children overflow the screen the division goes negative, and this floor still
        // keeps a gap of getDimenValue(5).
        return Math.max(horizontalTotalPadding, DimenUtil.getDimenValue(5));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, false, 1, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // super measures the children first. The gap computation reads their measured widths, so
        // this order is required.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childAmount = getChildCount();
        // With no children the size from super is kept.
        if (childAmount <= 0) {
            return;
        }
        // The 10-unit inset on both the left and the right.
        int totalPadding = DimenUtil.getDimenValue(10) * 2;
        int childSelfPadding = getChildSelfPadding();
        // A row of n children has n − 1 gaps. Example: 4 children with a gap of 24 and an inset of
        // 30 add 60 + 72 before the child widths.
        int totalPadding2 = totalPadding + ((childAmount - 1) * childSelfPadding);
        for (int i = 0; i < childAmount; i++) {
            View child = getChildAt(i);
            totalPadding2 += child.getMeasuredWidth();
        }
        // Width is fixed exactly. The height is the one super measured from the children.
        setMeasuredDimension(totalPadding2, getMeasuredHeight());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // When PatchProxy.proxy reports isSupported, the children are not repositioned.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)}, this, false, 3, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With no children LinearLayout's own layout runs instead.
        int childAmount = getChildCount();
        if (childAmount <= 0) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // This is recomputed from the current measured widths, matching the value used in
        // onMeasure.
        int childSelfPadding = getChildSelfPadding();
        int finalLeft = 0;
        int i = 0;
        // Example: widths of 100 with a gap of 20 and an inset of 30 place child 0 at 30–130 and
        // child 1 at 150–250. No trailing gap follows the last child.
        while (i < childAmount) {
            int finalLeft2 = finalLeft;
            View child = getChildAt(i);
            if (i == 0) {
                finalLeft2 += DimenUtil.getDimenValue(10);
            }
            // Coordinates are relative to this view. Every child is top-aligned at 0 at its
            // measured size, and margins and gravity are not applied here.
            child.layout(finalLeft2, 0, finalLeft2 + child.getMeasuredWidth(), child.getMeasuredHeight());
            finalLeft = finalLeft2 + child.getMeasuredWidth();
            if (i < childAmount - 1) {
                finalLeft += childSelfPadding;
            }
            i++;
        }
    }
}
