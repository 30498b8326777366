package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.viewmodel.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Static helpers that store a ViewModelStoreOwner as a view tag.
 */
public class ViewModelStoreOwnerUtils {
    private ViewModelStoreOwnerUtils() {
        // prevent instances
    }

    /**
     * Sets the ViewModelStoreOwner on the given {@link View}, enabling descendants of this View
     * to retrieve  the ViewModelStoreOwner with {@link #get(View)}.
     *
     * @param view   The View to associate the ViewModelStoreOwner .
     * @param viewModelStoreOwner The ViewModelStoreOwner to associate with the given View and its children.
     */
    public static void set(@NonNull View view, @Nullable ViewModelStoreOwner viewModelStoreOwner) {
        // Passing null clears this view's owner, so get continues the search in its ancestors.
        view.setTag(R.id.view_tree_view_model_store_owner, viewModelStoreOwner);
    }

    /**
     * Retrieves the first ViewModelStoreOwner found for the given View traversing up the
     * View hierarchy.
     *
     * @param view the view to start with
     * @return The first ViewModelStoreOwner found from the given View
     */
    @Nullable
    public static ViewModelStoreOwner get(@NonNull View view) {
        ViewModelStoreOwner found = (ViewModelStoreOwner) view.getTag(
                R.id.view_tree_view_model_store_owner);
        // The view's own tag takes precedence over any ancestor.
        if (found != null) return found;
        ViewParent parent = view.getParent();
        // Stops at the first parent that is not a View, returning null if no owner was found.
        while (found == null && parent instanceof View) {
            final View parentView = (View) parent;
            found = (ViewModelStoreOwner) parentView.getTag(
                    R.id.view_tree_view_model_store_owner);
            parent = parentView.getParent();
        }
        return found;
    }
}
