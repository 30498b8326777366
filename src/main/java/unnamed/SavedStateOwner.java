package unnamed;

import androidx.savedstate.SavedStateRegistry;
import androidx.annotation.NonNull;

/**
 * Interface to allow other classes to be seen as owning a {@link SavedStateRegistry} instance.
 */
public interface SavedStateOwner extends LifecycleProvider2 {

    /**
     * Returns the {@link SavedStateRegistry} owned by this class.
     *
     * @see SavedStateRegistry
     */
    @NonNull
    SavedStateRegistry getSavedStateRegistry();
}
