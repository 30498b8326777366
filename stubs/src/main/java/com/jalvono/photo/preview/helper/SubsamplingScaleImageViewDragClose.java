// Stand-in for the photo-preview library's large-image view (not served by Maven Central): the served
// SubsamplingScaleImageView, telling its drag-to-close parent how many fingers the gesture used and whether
// the picture stands at its top or bottom edge.
package com.jalvono.photo.preview.helper;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class SubsamplingScaleImageViewDragClose extends SubsamplingScaleImageView {

    private int maxTouchCount;

    public SubsamplingScaleImageViewDragClose(Context context) {
        super(context);
    }

    public SubsamplingScaleImageViewDragClose(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The most fingers down at once in the current gesture (0 between gestures). */
    public int getMaxTouchCount() {
        return maxTouchCount;
    }

    /** The picture's top or bottom edge is inside the view (so it cannot scroll further that way). */
    public boolean isAtYEdge() {
        if (!isReady()) return true;
        PointF top = sourceToViewCoord(0, 0);
        PointF bottom = sourceToViewCoord(0, getSHeight());
        return top == null || bottom == null || top.y >= -1 || bottom.y <= getHeight() + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            maxTouchCount = 0;
        }
        maxTouchCount = Math.max(maxTouchCount, event.getPointerCount());
        boolean handled = super.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            maxTouchCount = 0;
        }
        return handled;
    }
}
