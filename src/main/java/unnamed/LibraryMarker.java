package unnamed;

import androidx.annotation.RestrictTo;

/**
 * Empty marker type, restricted to use within its library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LibraryMarker {
}
