/*
 * Arranges children left to right in rows, starting a new row when the next child would pass the
 * available width. Spacing and a row limit come from XML attributes or from setMaxLine. onMeasure
 * measures each child, counts rows, stops at the row limit, reports the row count to
 * lineCountListener and sets the height. onLayout then repeats a matching row-breaking walk to
 * place children from their measured sizes. checkRight clamps each child's right edge to the
 * container width, and PatchProxy.proxy may replace any method body when it reports isSupported.
 */
package com.eltetix.kjq.profile.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;

import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MFlowLayout extends FrameLayout {
    private float horizontalSpacing;//水平间距
    private float verticalSpacing;//垂直间距
    /**
     * Highest row count onMeasure keeps; Integer.MAX_VALUE by default, meaning no limit.
     */
    private int maxLine;

    public MFlowLayout(@NonNull Context context) {
        this(context, null);
    }

    private void obtainAttrs(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, false, 1,
                new Class[]{Context.class, AttributeSet.class}, void.class).isSupported) {
            return;
        }
        // Values are read by styleable index: 0 is horizontal spacing, 2 is vertical spacing and 1
        // is the row limit. Missing attributes give zero spacing and no limit.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MFlowLayout);
        horizontalSpacing = ta.getDimension(0, 0);
        verticalSpacing = ta.getDimension(2, 0);
        maxLine = ta.getInteger(1, Integer.MAX_VALUE);
        ta.recycle();
    }

    public MFlowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MFlowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttrs(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(left),
                        Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, false, 4,
                new Class[]{boolean.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (getChildCount() == 0) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // Rows start below the top padding, but each row starts at x = 0, so left padding is not
        // applied.
        int childTop = getPaddingTop();
        //用于对当前的行进行累加，以便对每个方法进行左右定位。
        int childLeft = 0;
        // 记录行中的最高高度
        int lineMaxHeight = 0;
        final int count = getChildCount();
        // Take width 100, horizontal spacing 10 and children 40, 40 and 40 wide. They go at 0-40
        // and 50-90, then childLeft is 100 and 100 + 40 > 100, so the third starts a new row,
        // lowered by the first row's tallest height plus vertical spacing.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            //更新行
            if (childLeft + child.getMeasuredWidth() > getMeasuredWidth()) {
                // 移动子视图的顶部坐标
                childTop += (int) (lineMaxHeight + verticalSpacing);
                //下一行的左对齐方式。
                childLeft = 0;
                // 当前行高度已更新，合并当前child高度，并更新
                lineMaxHeight = child.getMeasuredHeight();
            }
            // After a wrap, lineMaxHeight was reset to this child's height, so the max only grows
            // within the current row.
            lineMaxHeight = Math.max(lineMaxHeight, child.getMeasuredHeight());
            // A child wider than the remaining room is cut at the container's right edge instead
            // of overflowing.
            int rr = checkRight(getMeasuredWidth(), childLeft + child.getMeasuredWidth());
            int bb = childTop + child.getMeasuredHeight();
            //更新每次呈现在此行中的子视图的左对齐坐标。
            child.layout(childLeft, childTop, rr, bb);
            // The next child starts after the clamped right edge plus spacing.
            childLeft = (int) (rr + horizontalSpacing);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)},
                this, false, 3, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        //如果没有子视图，并且FlowLayout默认处理就可以测量
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        //记录FlowLayout的高度
        int myHeight = 0;
        // 记录某一行的子视图的高度
        int childTop = getPaddingTop();
        // 记录每行的最大高度，即最高的子视图的高度
        int lineMaxHeight = 0;
        //用于对当前的行进行累加，以便对每个方法进行左右定位。
        int childLeft = 0;
        int lines = 1; //表示行数
        //遍历子视图
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            //测量每一个子视图
            //子视图的测量方法，会考虑 layout_margin。
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // 如果行的累加宽度加上当前子视图的宽度超出可用宽度，则换行。
            if (childLeft + child.getMeasuredWidth() > MeasureSpec.getSize(widthMeasureSpec)) {
                // lines counts the rows begun so far, including the one this child opens.
                lines++;
                childTop += (int) (lineMaxHeight + verticalSpacing);
                // 新的一行从左侧开始。
                childLeft = 0;
                // 当前行高度已更新，合并当前child高度，并更新
                lineMaxHeight = child.getMeasuredHeight();
            }
            lineMaxHeight = Math.max(lineMaxHeight, child.getMeasuredHeight());
            //如果大于默认行数则不测量
            if (maxLine < lines) {
                // For maxLine of 1 or more, the loop stops at the first child that would open row
                // maxLine + 1. That child and all after it add nothing to the height, and lines is
                // left at maxLine + 1 for the listener.
                break;
            }
            int rr = checkRight(MeasureSpec.getSize(widthMeasureSpec), childLeft + child.getMeasuredWidth());
            int bb = childTop + child.getMeasuredHeight();
            // The height is the lowest bottom of the measured children plus bottom padding, and it
            // is fixed with EXACTLY.
            myHeight = Math.max(myHeight, bb);
            childLeft = (int) (rr + horizontalSpacing);
        }
        // Called on every measure pass with the row count; the returned Boolean is not used here.
        Function1<Integer, Boolean> callback = lineCountListener;
        if (callback != null) {
            callback.invoke(lines);
        }
        myHeight += getPaddingBottom();
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(myHeight, MeasureSpec.EXACTLY));
    }

    /**
     * 校准view的右方坐标，不超过父布局的宽度
     */
    private int checkRight(int right, int child) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(right), Integer.valueOf(child)},
                this, false, 5, new Class[]{int.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns the smaller value: right 100 and child 130 give 100.
        if (child <= right) {
            return child;
        } else {
            return right;
        }
    }

    /**
     * Optional callback read by onMeasure; null means nobody is told the row count.
     */
    public Function1<Integer, Boolean> lineCountListener;

    public void setMaxLine(int lineCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(lineCount)}, this, false, 2, new Class[]{int.class},
                void.class).isSupported) {
            return;
        }
        maxLine = lineCount;
        // requestLayout makes the next pass run onMeasure again, so the new limit changes the
        // height.
        requestLayout();
    }
}
