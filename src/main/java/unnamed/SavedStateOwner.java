package unnamed;

import androidx.savedstate.SavedStateRegistry;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * Interface to allow other classes to be seen as owning a {@link SavedStateRegistry} instance.
 */
public interface SavedStateOwner extends LifecycleOwner {

    /**
     * Returns the {@link SavedStateRegistry} owned by this class.
     *
     * @see SavedStateRegistry
     */
    @NonNull
    SavedStateRegistry getSavedStateRegistry();
}
