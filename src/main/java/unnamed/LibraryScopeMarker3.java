package unnamed;

import androidx.annotation.RestrictTo;

/**
 * Empty marker. RestrictTo LIBRARY limits its use to the same library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryScopeMarker3 {}
