/*
 * Library-group-restricted contract for registering and unregistering Drawable instances with a
 * tracker.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface DrawableTracker {
    void add(@NonNull Drawable drawable);
    void remove(@NonNull Drawable drawable);
}
