// Stand-in for PickerView's WheelView (com.contrarywind, not served by Maven Central). It draws its
// adapter's items around a centre line, scrolls with the finger, flings (WheelFlingTask) and settles on the
// nearest item (WheelScrollTask), then reports the item under the centre line to its listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.WheelFlingTask;
import unnamed.WheelScrollTask;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP, CIRCLE }

    private static final int INVALIDATE = 1000;
    private static final int SMOOTH_SCROLL = 2000;
    private static final int ITEM_SELECTED = 3000;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == INVALIDATE) {
                invalidate();
            } else if (msg.what == SMOOTH_SCROLL) {
                smoothScroll();
            } else if (msg.what == ITEM_SELECTED) {
                if (listener != null) listener.onItemSelected(getCurrentItem());
            }
        }
    };
    private final GestureDetector gestures;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private DividerType dividerType = DividerType.FILL;
    private boolean loop = true;
    private int visibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private float totalScrollY;
    private int initPosition;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        paintOuter.setTextSize(18 * sp);
        paintOuter.setColor(0xFFA8A8A8);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextSize(18 * sp);
        paintCenter.setColor(0xFF2A2A2A);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintDivider.setColor(0xFFD5D5D5);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                future = executor.scheduleWithFixedDelay(new WheelFlingTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setCurrentItem(int index) {
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        int change = Math.round(totalScrollY / getItemHeight());
        int pos = initPosition + change;
        if (loop) return ((pos % count) + count) % count;
        return Math.max(0, Math.min(count - 1, pos));
    }

    /** The wheel's own handler: 1000 redraws, 2000 settles on the nearest item, 3000 reports the pick. */
    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getItemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void smoothScroll() {
        float itemHeight = getItemHeight();
        float offset = (totalScrollY % itemHeight + itemHeight) % itemHeight;
        int mOffset = (int) (offset > itemHeight / 2 ? itemHeight - offset : -offset);
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new WheelScrollTask(this, mOffset), 0, 10, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getItemHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) return;
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2, bottom = centerY + itemHeight / 2;
        // CIRCLE is drawn here like WRAP, as two lines across the middle 60% of the width, whereas
        // PickerView draws a circle for it.
        float left = dividerType == DividerType.FILL ? 0 : getWidth() * 0.2f;
        float right = dividerType == DividerType.FILL ? getWidth() : getWidth() * 0.8f;
        canvas.drawLine(left, top, right, top, paintDivider);
        canvas.drawLine(left, bottom, right, bottom, paintDivider);
        int change = (int) (totalScrollY / itemHeight);
        float offset = totalScrollY % itemHeight;
        int half = visibleCount / 2 + 1;
        // Items are drawn flat at even spacing, with only the centre item in the darker paint;
        // PickerView bends and scales them as on a turning cylinder.
        for (int i = -half; i <= half; i++) {
            int index = initPosition + change + i;
            if (loop) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            float y = centerY + i * itemHeight - offset;
            Paint p = Math.abs(y - centerY) < itemHeight / 2 ? paintCenter : paintOuter;
            Paint.FontMetrics fm = p.getFontMetrics();
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestures.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!loop) {
                    float itemHeight = getItemHeight();
                    float min = -initPosition * itemHeight;
                    float max = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                invalidate();
                break;
            default:
                if (!fling) smoothScroll();
                break;
        }
        return true;
    }
}
