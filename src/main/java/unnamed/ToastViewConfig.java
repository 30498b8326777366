/*
 * Supplies a view and its placement to a ViewFactory consumer: createView inflates a fixed layout,
 * and the getters return gravity, offsets and margins set once at construction. The shorter
 * constructors chain to the six-argument one and fill in Gravity.CENTER, zero offsets and zero
 * margins. For example, new ToastViewConfig(id) equals new ToastViewConfig(id, Gravity.CENTER, 0,
 * 0, 0f, 0f).
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

public class ToastViewConfig implements ViewFactory<View> {
    private final int layoutResId;
    private final int gravity;
    private final int xOffset;
    private final int yOffset;
    private final float horizontalMargin;
    private final float verticalMargin;

    /**
     * Only the layout is chosen; the view is centered with no offset or margin.
     */
    public ToastViewConfig(int layoutResId) {
        this(layoutResId, Gravity.CENTER);
    }

    public ToastViewConfig(int layoutResId, int gravity) {
        this(layoutResId, gravity, 0, 0);
    }

    public ToastViewConfig(int layoutResId, int gravity, int xOffset, int yOffset) {
        this(layoutResId, gravity, xOffset, yOffset, 0.0f, 0.0f);
    }

    public ToastViewConfig(int layoutResId, int gravity, int xOffset, int yOffset,
                           float horizontalMargin, float verticalMargin) {
        this.layoutResId = layoutResId;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    @Override
    public View createView(Context context) {
        // Each call inflates a new view with no parent, so the view is not attached anywhere and
        // its root layout parameters are not resolved against a container.
        return LayoutInflater.from(context).inflate(this.layoutResId, null);
    }

    @Override
    public int getGravity() {
        return this.gravity;
    }

    @Override
    public int getXOffset() {
        return this.xOffset;
    }

    @Override
    public int getYOffset() {
        return this.yOffset;
    }

    @Override
    public float getHorizontalMargin() {
        return this.horizontalMargin;
    }

    @Override
    public float getVerticalMargin() {
        return this.verticalMargin;
    }
}
