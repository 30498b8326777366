package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import androidx.lifecycle.ViewModel;

/**
 * Class to store {@link ViewModel}s.
 */
public class ViewModelStore {

    private final HashMap<String, ViewModel> viewModels = new HashMap<>();

    /**
     * Returns the {@link ViewModel} mapped to the given {@code key} or {@code null} if none exists.
     *
     * @param key String tag of the desired {@link ViewModel}
     * @return a {@link ViewModel} or {@code null}
     */
    public final ViewModel get(String key) {
        return viewModels.get(key);
    }

    /**
     * A set of {@code String} keys contained in this {@link ViewModelStore}.
     * Each key is associated with a single {@code ViewModel}.
     *
     * @return a set of keys.
     */
    public Set<String> keys() {
        // A copy is returned, so callers may iterate it while entries are put or cleared.
        return new HashSet<>(viewModels.keySet());
    }

    /**
     * Maps the given {@code key} to the given {@code viewModel}. If there is already a
     * {@code ViewModel} mapped to the given {@code key} then that {@code ViewModel} is cleared.
     *
     * @param key       The tag to use to store the {@code viewModel}
     * @param viewModel The {@code ViewModel} to be stored
     */
    public final void put(String key, ViewModel viewModel) {
        // The old instance is notified even when it is the same object as the new one.
        ViewModel oldViewModel = viewModels.put(key, viewModel);
        if (oldViewModel != null) {
            oldViewModel.onCleared();
        }
    }

    /**
     * Clears internal storage and notifies {@code ViewModel}s that they are no longer used.
     */
    public final void clear() {
        // Every stored ViewModel is cleared before the map is emptied. Afterwards get returns null
        // for every key.
        for (ViewModel vm : viewModels.values()) {
            vm.clear();
        }
        viewModels.clear();
    }
}
