package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Implementations of this will receive callbacks for every {@link Lifecycle.Event} dispatched by the
 * {@link LifecycleOwner} that it is bound to. It allows for more finely-grained
 * observing of the associated {@link LifecycleOwner}.
 */
public interface FullLifecycleObserver extends LifecycleObserver {
    /**
     * Callback for {@link Lifecycle.Event#ON_CREATE ON_CREATE} event.
     */
    void onCreate(LifecycleOwner owner);

    /**
     * Callback for {@link Lifecycle.Event#ON_START ON_START} event.
     */
    void onStart(LifecycleOwner owner);

    /**
     * Callback for {@link Lifecycle.Event#ON_RESUME ON_RESUME} event.
     */
    void onResume(LifecycleOwner owner);

    /**
     * Callback for {@link Lifecycle.Event#ON_PAUSE ON_PAUSE} event.
     */
    void onPause(LifecycleOwner owner);

    /**
     * Callback for {@link Lifecycle.Event#ON_STOP ON_STOP} event.
     */
    void onStop(LifecycleOwner owner);

    /**
     * Callback for {@link Lifecycle.Event#ON_DESTROY ON_DESTROY} event.
     */
    void onDestroy(LifecycleOwner owner);
}
