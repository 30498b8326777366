/*
 * Forwards completion of a visual-state request, with its request id unchanged, to the wrapped
 * WebViewCompat callback, which must not be null.
 */
package unnamed;

import org.chromium.support_lib_boundary.VisualStateCallbackBoundaryInterface;
import androidx.webkit.WebViewCompat;

public class VisualStateCallbackAdapter implements VisualStateCallbackBoundaryInterface {
    private WebViewCompat.VisualStateCallback callback;

    public VisualStateCallbackAdapter(WebViewCompat.VisualStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(long requestId) {
        callback.onComplete(requestId);
    }
}
