/*
 * Captures a MotionWidget's four edges and its rotation in public fields, and derives width and
 * height from the edges.
 */
package unnamed;

import androidx.constraintlayout.core.motion.MotionWidget;

/**
 * 描述View的大小和位置
 */
public class ViewBounds {

    public int left;

    public int top;

    public int right;

    public int bottom;

    public float rotation;

    public void getState(MotionWidget view) {
        this.left = view.getLeft();
        this.top = view.getTop();
        this.right = view.getRight();
        this.bottom = view.getBottom();
        // Rotation is truncated to a whole number before it is stored, so 12.7 becomes 12.0.
        this.rotation = (int) view.getRotationZ();
    }

    /**
     * 获取View的宽度
     */
    public int width() {
        return this.right - this.left;
    }

    /**
     * 获取View的高度
     */
    public int height() {
        return this.bottom - this.top;
    }
}
