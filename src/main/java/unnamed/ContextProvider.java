package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.contextaware.OnContextAvailableListener;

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
    void addOnContextAvailableListener(@NonNull OnContextAvailableListener listener);

    /**
     * Remove a listener that was added via {@link #addOnContextAvailableListener(OnContextAvailableListener)}
     */
    void removeOnContextAvailableListener(@NonNull OnContextAvailableListener listener);
}
