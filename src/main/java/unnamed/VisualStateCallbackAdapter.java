package unnamed;

import org.chromium.support_lib_boundary.VisualStateCallbackBoundaryInterface;

/**
 * Forwards boundary callbacks to the support-library callback, passing requestId through
 * unchanged.
 */
public class VisualStateCallbackAdapter implements VisualStateCallbackBoundaryInterface {
    private WebViewSupport.VisualStateCallback callback;

    public VisualStateCallbackAdapter(WebViewSupport.VisualStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(long requestId) {
        callback.onComplete(requestId);
    }
}
