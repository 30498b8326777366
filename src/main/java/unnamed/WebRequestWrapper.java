/*
 * Wraps a WebView support-library request boundary object and forwards the redirect query to it
 * unchanged.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebResourceRequestBoundaryInterface;

public class WebRequestWrapper {
    private final WebResourceRequestBoundaryInterface delegate;

    public WebRequestWrapper(WebResourceRequestBoundaryInterface delegate) {
        this.delegate = delegate;
    }

    public boolean isRedirect() {
        return delegate.isRedirect();
    }
}
