package unnamed;

import android.widget.ListView;

import androidx.annotation.RestrictTo;

/**
 * Base interface for popups to display a list of values.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ListPopup {
    /**
     * Dismiss the popup window.
     */
    void dismiss();

    /**
     * Whether the popup window is showing.
     * @return {@code true} if the popup window is showing; {@code false} otherwise
     */
    boolean isShowing();

    /**
     * Display the popup window on the screen.
     */
    void show();

    /**
     * Returns the {@link ListView} shown within the popup window.
     *
     * @return the {@link ListView} being shown within the popup window
     */
    ListView getListView();
}
