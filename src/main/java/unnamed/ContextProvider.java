package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Provider for a {@link Context}.
 */
public interface ContextProvider {

    /**
     * @return The available context.
     */
    @Nullable
    Context peekAvailableContext();

    /**
     * Add a listener to receive a callback when the context becomes available.
     */
    void addOnContextAvailableListener(@NonNull ContextAvailableListener listener);

    /**
     * Remove a listener that was added via {@link #addOnContextAvailableListener(ContextAvailableListener)}
     */
    void removeOnContextAvailableListener(@NonNull ContextAvailableListener listener);
}
