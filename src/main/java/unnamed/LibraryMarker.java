package unnamed;

import androidx.annotation.RestrictTo;

/**
 * Empty marker type, restricted to use within its library group.
 * Marker interface restricted to library-internal use.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.LIBRARY})
public interface LibraryMarker {
}
