package unnamed;

import androidx.lifecycle.LifecycleObserver;

/**
 * Implementations of this will receive callbacks for every {@link Lifecycle.Event} dispatched by the
 * {@link LifecycleProvider2} that it is bound to. It allows for more finely-grained
 * observing of the associated {@link LifecycleProvider2}.
 */
public interface FullLifecycleObserver extends LifecycleObserver {
    /**
     * Callback for {@link Lifecycle.Event#ON_CREATE ON_CREATE} event.
     */
    void onCreate(LifecycleProvider2 owner);

    /**
     * Callback for {@link Lifecycle.Event#ON_START ON_START} event.
     */
    void onStart(LifecycleProvider2 owner);

    /**
     * Callback for {@link Lifecycle.Event#ON_RESUME ON_RESUME} event.
     */
    void onResume(LifecycleProvider2 owner);

    /**
     * Callback for {@link Lifecycle.Event#ON_PAUSE ON_PAUSE} event.
     */
    void onPause(LifecycleProvider2 owner);

    /**
     * Callback for {@link Lifecycle.Event#ON_STOP ON_STOP} event.
     */
    void onStop(LifecycleProvider2 owner);

    /**
     * Callback for {@link Lifecycle.Event#ON_DESTROY ON_DESTROY} event.
     */
    void onDestroy(LifecycleProvider2 owner);
}
