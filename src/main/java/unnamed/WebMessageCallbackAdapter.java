/*
 * Bridges WebView's boundary callback interface to an androidx WebMessagePortCompat callback.
 * onMessage wraps its first handler as a WebMessagePortImpl and, through castToSuppLibClass and
 * WebMessageAdapter, turns its second handler into a message object. It then passes both to the
 * stored callback.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageCallbackBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import androidx.webkit.WebMessagePortCompat;
import androidx.webkit.internal.WebMessageAdapter;
import androidx.webkit.internal.WebMessagePortImpl;
import androidx.annotation.NonNull;

public class WebMessageCallbackAdapter implements WebMessageCallbackBoundaryInterface {
    public WebMessagePortCompat.WebMessageCallbackCompat callback;

    public WebMessageCallbackAdapter(@NonNull WebMessagePortCompat.WebMessageCallbackCompat callback) {
        this.callback = callback;
    }

    @Override
    @NonNull
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_CALLBACK_ON_MESSAGE"};
    }

    @Override
    public void onMessage(InvocationHandler invocationHandler, InvocationHandler invocationHandler2) {
        // The stored callback is called without a null check, so it must be set before any message
        // arrives.
        this.callback.onMessage(new WebMessagePortImpl(invocationHandler), WebMessageAdapter.webMessageCompatFromBoundaryInterface(
                BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, invocationHandler2)));
    }
}
