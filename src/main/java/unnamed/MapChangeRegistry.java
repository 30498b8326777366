/*
 * Dispatches map-change notifications to registered OnMapChangedCallback listeners through the
 * databinding CallbackRegistry, using one shared static notifier that passes on the sender and the
 * changed key.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;
import androidx.databinding.CallbackRegistry;
import androidx.databinding.CallbackRegistry.NotifierCallback;

/**
 * Manages notifications for one or more ObservableMaps.
 */
public class MapChangeRegistry extends
        CallbackRegistry<ObservableMap.OnMapChangedCallback, ObservableMap, Object> {

    private static NotifierCallback<ObservableMap.OnMapChangedCallback, ObservableMap, Object> CALLBACK =
            new NotifierCallback<ObservableMap.OnMapChangedCallback, ObservableMap, Object>() {
                @Override
                public void onNotifyCallback(ObservableMap.OnMapChangedCallback callback,
                        ObservableMap sender, int arg, Object arg2) {
                    // The int argument is ignored, so only the sender and the key object reach the
                    // listener.
                    callback.onMapChanged(sender, arg2);
                }
            };

    /**
     * Initializes a map change registry.
     */
    public MapChangeRegistry() {
        super(CALLBACK);
    }

    public void notifyChange(@NonNull ObservableMap sender, @Nullable Object arg) {
        // The int argument is fixed at 0 because the notifier drops it; arg is the changed key
        // that each callback's onMapChanged receives.
        notifyCallbacks(sender, 0, arg);
    }
}
