package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelStore;

/**
 * Utilities class for accessing {@link ViewModel}s.
 *
 * This class provides lifecycle-aware instances of {@code ViewModel}s
 * scoped to either a {@link FragmentActivity} or a {@link Fragment}.
 *
 * <ul>
 *     <li>If queried in the scope of an {@code Activity},
 *     the {@code ViewModel} will be retained until the {@code Activity} is finished.
 *     <li>If queried in the scope of a {@code Fragment},
 *     the {@code ViewModel} will be retained only  until the {@code Fragment} is detached.
 * </ul>
 *
 * <p>
 * ViewModel requests in subsequent {@code Activity} or {@code Fragment} instances in the same scope
 * will receive the same instance of {@code ViewModel} created first.
 */
@Deprecated
public class ViewModelStores {

    /**
     * Static helpers only; never instantiated.
     */
    private ViewModelStores() {
    }

    /**
     * Returns a {@code ViewModelStore} associated with the {@code activity} when it was
     * alive.
     *
     * @param activity an activity whose {@code ViewModelStore} is requested
     * @return a {@code ViewModelStore}
     */
    @Deprecated
    @MainThread
    @NonNull
    public static ViewModelStore of(@NonNull FragmentActivity activity) {
        // Returns the activity's ViewModelStore itself, not a provider; any lookup is built on it
        // by the caller.
        return activity.getViewModelStore();
    }

    /**
     * Returns a {@code ViewModelStore} associated with the {@code fragment} when it was
     * alive.
     *
     * @param fragment a fragment whose {@code ViewModelStore} is requested
     * @return a {@code ViewModelStore}
     */
    @Deprecated
    @MainThread
    @NonNull
    public static ViewModelStore of(@NonNull Fragment fragment) {
        // Returns the fragment's ViewModelStore itself; it is separate from the store of the
        // hosting activity.
        return fragment.getViewModelStore();
    }
}
