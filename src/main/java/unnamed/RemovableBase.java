/*
 * Abstract base that only declares remove(), restricted to library-group use.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class RemovableBase {

    public abstract void remove();

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public RemovableBase() {
    }
}
