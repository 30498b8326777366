/*
 * Abstract entry point for setting or clearing a WebView proxy override; each call takes an
 * Executor and a Runnable.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;
import androidx.annotation.NonNull;
import androidx.webkit.ProxyConfig;
import androidx.webkit.WebViewFeature;

public abstract class ProxyController {
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public ProxyController() {
    }

    public abstract void clearProxyOverride(@NonNull Executor executor, @NonNull Runnable runnable);

    public abstract void setProxyOverride(@NonNull ProxyConfig proxyConfig, @NonNull Executor executor, @NonNull Runnable runnable);

    @NonNull
    public static ProxyController getInstance() {
        // The single instance lives in Holder, so it is created on the first call that passes this
        // check; without the PROXY_OVERRIDE feature, an UnsupportedOperationException is thrown
        // instead.
        if (WebViewFeature.isFeatureSupported("PROXY_OVERRIDE")) {
            return Holder.INSTANCE;
        }
        throw new UnsupportedOperationException("Proxy override not supported");
    }

    public static class Holder {
        public static final ProxyController INSTANCE = new ProxyControllerImpl();

        private Holder() {
        }
    }
}
