/*
 * Records a View's parent-relative edges and rotation through getState; width and height derive
 * from that snapshot, e.g. left 10, right 110 gives 100.
 */
package unnamed;

import android.view.View;

public class ViewBounds2 {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public float rotation;

    public ViewBounds2() {}

    public void getState(View v) {
        left = v.getLeft();
        top = v.getTop();
        right = v.getRight();
        bottom = v.getBottom();
        rotation = v.getRotation();
    }

    public int width() { return right - left; }

    public int height() { return bottom - top; }

}
