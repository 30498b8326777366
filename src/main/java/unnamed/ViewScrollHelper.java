package unnamed;

import android.view.View;

/**
 * Scroll position helpers for views.
 */
public class ViewScrollHelper {

    public static void setScrollY(View view, int y) {
        view.setScrollY(y);
    }
}
