package unnamed;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when a view is tapped.
 */
public interface OnViewTapListener {

    /**
     * Called when the user taps on the view.
     *
     * @param view View the user tapped.
     * @param x    horizontal position of the tap.
     * @param y    vertical position of the tap.
     */
    void onViewTap(View view, float x, float y);

}
