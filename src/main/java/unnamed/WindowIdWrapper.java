/*
 * Wraps the WindowId of a view's window, so tokens from views in the same window compare and hash
 * as equal.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowId;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class WindowIdWrapper implements ViewToken {
    public WindowIdWrapper(@NonNull View view) {
        windowId = view.getWindowId();
    }

    /**
     * Equality and the hash both come only from the wrapped WindowId, which keeps them consistent
     * in hash-based collections.
     */
    @Override
    public boolean equals(Object o) {
        if ( !(o instanceof WindowIdWrapper) )
            return false;

        return ((WindowIdWrapper) o).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }

    private final WindowId windowId;
}
