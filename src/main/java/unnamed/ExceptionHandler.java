package unnamed;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

/**
 * Defensive interface for internal exception handling behavior, should not be exported
 * publicly.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ExceptionHandler {

    /**
     * Receives a Throwable raised internally; implementations must accept any non-null throwable.
     */
    void handleException(@NonNull Throwable throwable);
}
