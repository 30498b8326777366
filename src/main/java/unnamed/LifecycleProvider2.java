/*
 * Declares one getter for an androidx Lifecycle, annotated as never null.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.annotation.NonNull;

public interface LifecycleProvider2 {
    @NonNull
    Lifecycle getLifecycle();
}
