package com.eltetix.kjq.home.ui.view.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Background of a game page that follows the app bar (HomeScrollBgBehavior hands it the bar's top
 * and scroll range): the white sheet starts below the bar and rises with it.
 */
public class HomeOffBgView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int totalScrollRange;
    private int drawTopPadding;

    public HomeOffBgView(Context context) {
        this(context, null);
    }

    public HomeOffBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public int getTotalScrollRange() {
        return totalScrollRange;
    }

    public void setTotalScrollRange(int totalScrollRange) {
        this.totalScrollRange = totalScrollRange;
        invalidate();
    }

    public int getDrawTopPadding() {
        return drawTopPadding;
    }

    public void setDrawTopPadding(int drawTopPadding) {
        this.drawTopPadding = drawTopPadding;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawTopPadding is the bar's top: 0 when expanded, -totalScrollRange when collapsed.
        float top = Math.max(0, totalScrollRange + drawTopPadding);
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
