/*
 * Each touch event is copied, shifted by how far the view has moved in the window during this
 * gesture, and then handed to WebView. The nested-scrolling methods all delegate to one
 * NestedScrollingChildHelper, which keeps the link to the parent from startNestedScroll to
 * stopNestedScroll. On a move the parent first takes part of the drag, then the page scrolls, and
 * whatever the page did not use goes back to the parent.
 */
package com.eltetix.kjq.webeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * A WebView that takes part in nested scrolling: a vertical drag is offered to the scrolling
 * parent (the publish screen's app bar) before and after the page scrolls itself.
 */
public class NestedWebView extends WebView implements NestedScrollingChild {
    private final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    /**
     * The finger's previous y, corrected for the view's own movement, so that dy counts only the
     * finger's travel.
     */
    private int lastY;
    /**
     * Total shift of the view in the window since ACTION_DOWN; adding it to each copied event
     * keeps WebView's coordinates steady while the parent moves the view.
     */
    private int offsetY;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper refuses every start and dispatch while nested scrolling is disabled, so
        // without this the parent would never see the drag.
        setNestedScrollingEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The copy is shifted instead of the caller's event; it goes back to the pool at the end.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            offsetY = 0;
        }
        event.offsetLocation(0, offsetY);
        int y = (int) ev.getY();
        boolean handled;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                handled = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. For example, y goes from 500 to 480, so dy =
                // 20; if the parent takes 12, 8 remain; if the page scrolls 5, the last 3 go to
                // dispatchNestedScroll as unconsumed.
                int dy = lastY - y;
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1];
                    event.offsetLocation(0, -offset[1]);
                    offsetY += offset[1];
                }
                // Removing the window offset keeps the next move from counting the view's own
                // shift as finger travel.
                lastY = y - offset[1];
                int oldScrollY = getScrollY();
                handled = super.onTouchEvent(event);
                // WebView does not report how much of the drag it used, so that amount is measured
                // from the change in getScrollY.
                int scrolled = getScrollY() - oldScrollY;
                if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset)) {
                    lastY -= offset[1];
                    offsetY += offset[1];
                }
                break;
            // Up, cancel and every other action, including a second finger going down or up, end
            // the nested scroll.
            default:
                handled = super.onTouchEvent(event);
                stopNestedScroll();
                break;
        }
        event.recycle();
        return handled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
