/*
 * Lets Java code post string messages back to JavaScript through the WebView support library's
 * reply-proxy boundary interface. forInvocationHandler turns the handler it receives into that
 * interface and returns the WebJsReplyProxy peer attached to it. postMessage checks for WebView
 * support on each call before it forwards the message.
 */
package unnamed;

import androidx.webkit.internal.WebViewFeatureInternal;

import java.lang.reflect.InvocationHandler;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import androidx.annotation.NonNull;

public class WebJsReplyProxy extends MessagePoster {

    /**
     * Every message goes through this interface object; it is set once in the constructor.
     */
    private JsReplyProxyBoundaryInterface boundaryInterface;

    public WebJsReplyProxy(@NonNull final JsReplyProxyBoundaryInterface boundaryInterface) {
        this.boundaryInterface = boundaryInterface;
    }

    /**
     * 响应信息给JavaScript端
     */
    @Override
    public void postMessage(@NonNull String message) {
        // Throws UnsupportedOperationException when the installed WebView lacks the web message
        // listener feature, so callers must expect this on each post.
        if (!WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
        //通过代理调用JsReplyProxyBoundaryInterface的postMessage方法
        boundaryInterface.postMessage(message);
    }

    @NonNull
    public static WebJsReplyProxy forInvocationHandler(@NonNull InvocationHandler invocationHandler){
        //将invocationHandler转换为JavaScript的动态代理
        final JsReplyProxyBoundaryInterface boundaryInterface =
                BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class,
                        invocationHandler);
        //获取JS代理对象
        return (WebJsReplyProxy) boundaryInterface.getOrCreatePeer(
                new Callable<Object>() {
                    @Override
                    public Object call() {
                        //创建WebJsReplyProxy
                        return new WebJsReplyProxy(boundaryInterface);
                    }
                }
        );
    }
}
