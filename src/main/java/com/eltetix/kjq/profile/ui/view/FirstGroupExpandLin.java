/*
 * Horizontal LinearLayout measure in which the first child, which must be a ViewGroup, gets
 * whatever width the later children leave free. Starting from the full width minus the first
 * child's minimum width, each non-GONE later child is measured in turn and its width and
 * horizontal margins are subtracted. The first child is then measured in that leftover width plus
 * its minimum width. The layout's own width shrinks by the space the first child leaves unused.
 * Height is the tallest child plus its vertical margins and the layout's padding.
 */
package com.eltetix.kjq.profile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eltetix.hotfix.patch.PatchProxy;

import androidx.annotation.Nullable;

public class FirstGroupExpandLin extends LinearLayout {

    public FirstGroupExpandLin(Context context) {
        super(context);
    }

    public FirstGroupExpandLin(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstGroupExpandLin(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 先测量第一个之后的子 View，第一组（须为 ViewGroup）再占用剩下的宽度
     **/
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, false, 1, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        int childCount = getChildCount();
        // With no children or one child, or when the first child is not a ViewGroup, the standard
        // LinearLayout measurement is used.
        if (childCount <= 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (!(getChildAt(0) instanceof ViewGroup)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        ViewGroup first = (ViewGroup) getChildAt(0);

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An invisible or GONE first child reserves nothing, but it is still measured later.
        final int firstMinWidth = first.getVisibility() == VISIBLE ? first.getMinimumWidth() : 0;
        final int secSpaceWidth = widthSize - firstMinWidth;
        int secLeftSpace = secSpaceWidth;
        //计算出第二三组可用宽度
        for (int i = 1; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child gets an EXACTLY spec of the space still left, clamped at 0.
            // measureChildWithMargins applies the child's own layout params within it, so a
            // wrap_content child can take less than that.
            measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(Math.max(secLeftSpace, 0), MeasureSpec.EXACTLY),
                    0, heightMeasureSpec, 0);
            secLeftSpace -= child.getMeasuredWidth();
            final ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                var mp = ((MarginLayoutParams) lp);
                secLeftSpace -= (mp.leftMargin + mp.rightMargin);
            }
        }
        //第二三组除去的剩余宽度 secLeftSpace
        //第一组可用的宽度 = 剩余宽度 + 第一组最小宽度
        int actualSecSpaceWidth = secLeftSpace + firstMinWidth;
        // Example: width 300, first minimum 50, one later child 100 wide with margins 10+10. The
        // space left for the later children is 250-120=130, so the first child is offered
        // 130+50=180.
        measureChildWithMargins(first, MeasureSpec.makeMeasureSpec(Math.max(actualSecSpaceWidth, 0), MeasureSpec.EXACTLY)
                , 0, heightMeasureSpec, 0);
        // Continuing the example: if the first child measures 150 with no margins, 30 is left, so
        // the layout reports 300-30=270 under AT_MOST but 300 under EXACTLY, because resolveSize
        // keeps an exact size.
        int firstLeftSpace = actualSecSpaceWidth - first.getMeasuredWidth();
        final ViewGroup.LayoutParams lp = first.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            var mp = ((MarginLayoutParams) lp);
            firstLeftSpace = firstLeftSpace - (mp.leftMargin + mp.rightMargin);
        }
        //第一组右侧未被使用的空白宽度
        int remWidth = Math.max(firstLeftSpace, 0);
        int maxHeight = 0;
        // The height loop includes the first child, but skips GONE children just as the width pass
        // does.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childHeight = child.getMeasuredHeight();
            final ViewGroup.LayoutParams childLp = child.getLayoutParams();
            if (childLp instanceof ViewGroup.MarginLayoutParams) {
                var cmp = ((MarginLayoutParams) childLp);
                childHeight += cmp.topMargin + cmp.bottomMargin;
            }
            maxHeight = Math.max(maxHeight, childHeight);
        }
        // Padding is added once to the tallest child, and the suggested minimum height is a lower
        // bound.
        maxHeight = Math.max(maxHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(widthSize - remWidth, widthMeasureSpec),
                resolveSize(maxHeight, heightMeasureSpec));
    }
}
