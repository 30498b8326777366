/*
 * Adapts a ServiceWorkerClientCompat to the platform ServiceWorkerClient by forwarding each
 * intercepted request to it and returning its response as is. The platform class needs API 24, so
 * the annotation applies.
 */
package unnamed;

import android.webkit.ServiceWorkerClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.webkit.ServiceWorkerClientCompat;

@RequiresApi(24)
public class ServiceWorkerInterceptorClient extends ServiceWorkerClient {
    private final ServiceWorkerClientCompat interceptor;

    public ServiceWorkerInterceptorClient(@NonNull ServiceWorkerClientCompat interceptor) {
        this.interceptor = interceptor;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(@NonNull WebResourceRequest request) {
        // A null response from the wrapped client lets the request load normally.
        return interceptor.shouldInterceptRequest(request);
    }
}
