/*
 * A RecyclerView for nested scrolling that takes over a gesture once the finger has moved past the
 * touch slop along an axis its layout manager can scroll. It does this by asking the parent chain
 * to stop intercepting. A down event records the start point, and later move events are measured
 * against it. Its own interception decision is still left to RecyclerView.
 */
package com.eltetix.kjq.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoInterceptRecyclerView extends RecyclerView {
    /**
     * System touch slop for this context, in pixels.
     */
    private final int touchSlop;
    /**
     * Start point of the most recent ACTION_DOWN. Move distances are measured from here.
     */
    private float downX;
    private float downY;

    public NoInterceptRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public NoInterceptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoInterceptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // Once a move beyond the touch slop happens along a scrollable axis, keeps the parent from intercepting.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When PatchProxy.proxy reports isSupported, its boolean result is returned in place of
        // the logic below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, false, 1, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Without a layout manager there is no scroll axis to check, so the default behaviour
        // applies.
        if (getLayoutManager() == null) {
            return super.onInterceptTouchEvent(e);
        }
        boolean toCanScrollH = getLayoutManager().canScrollHorizontally();
        boolean toCanScrollV = getLayoutManager().canScrollVertically();
        // The raw action is compared with ACTION_DOWN (0) and ACTION_MOVE (2). Pointer-down and
        // pointer-up actions carry other values and fall through untouched.
        int action = e.getAction();
        if (action != 0) {
            if (action == 2) {
                float currentX = e.getX();
                float currentY = e.getY();
                float differX = Math.abs(currentX - this.downX);
                float differY = Math.abs(currentY - this.downY);
                // Example: in a horizontal list with a slop of 24, a 30-pixel sideways move claims
                // the gesture. Vertical travel cannot trigger this for that list because
                // canScrollVertically is false.
                if (toCanScrollH && differX > this.touchSlop && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (toCanScrollV && differY > this.touchSlop && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        } else {
            this.downX = e.getX();
            this.downY = e.getY();
        }
        // The parent request above only affects ancestors. This view's own intercept result still
        // comes from RecyclerView.
        return super.onInterceptTouchEvent(e);
    }
}
