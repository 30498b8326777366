/*
 * Callback that receives a fling's start and end touch events and its speed along each axis.
 */
package unnamed;

import android.view.MotionEvent;

public interface FlingListener {
    boolean onFling(MotionEvent start,MotionEvent end,float speedX,float speedY);
}
