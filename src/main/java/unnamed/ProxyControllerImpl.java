package unnamed;

import java.util.concurrent.Executor;

import androidx.annotation.NonNull;
import androidx.webkit.ProxyConfig;

/**
 * The ProxyController that getInstance hands out: sets and clears the WebView's proxy override through
 * androidx.webkit's own controller.
 */
public class ProxyControllerImpl extends ProxyController {

    @Override
    public void clearProxyOverride(@NonNull Executor executor, @NonNull Runnable runnable) {
        androidx.webkit.ProxyController.getInstance().clearProxyOverride(executor, runnable);
    }

    @Override
    public void setProxyOverride(@NonNull ProxyConfig proxyConfig, @NonNull Executor executor, @NonNull Runnable runnable) {
        androidx.webkit.ProxyController.getInstance().setProxyOverride(proxyConfig, executor, runnable);
    }
}
