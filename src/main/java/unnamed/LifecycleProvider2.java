package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Implementations must never return a null Lifecycle.
 */
public interface LifecycleProvider2 {
    @NeverNull
    Lifecycle getLifecycle();
}
