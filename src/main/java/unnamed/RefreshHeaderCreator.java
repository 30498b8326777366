package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;

/**
 * Builds the refresh header for a layout. It must never return null.
 */
public interface RefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
