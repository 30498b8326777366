/*
 * Keeps a binding to the websocket service so text can be sent through it. bindService starts the
 * connection, and the connection callback stores the service and registers the listener given at
 * construction. sendText works only while that connection is live. On disconnect the fields are
 * cleared and a new bind is requested.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.librarycommon.websocket.MyWebSocketService;

public class WebSocketServiceManager {

    private final Context context;
    private final RegisteredCallback listener;

    public WebSocketServiceManager(Context context, RegisteredCallback socketResultListener) {
        this.context = context;
        this.listener = socketResultListener;
    }

    /**
     * bound becomes true only in onServiceConnected; requested records that a bind call was made,
     * so unbind can run before the connection arrives.
     */
    private boolean bound = false;
    private boolean requested = false;
    private MyWebSocketService service;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof MyWebSocketService.WebSocketBinder) {
                KLog.e("websocket", "WebSocketService 已经链接");
                bound = true;
                service = ((MyWebSocketService.WebSocketBinder) binder).getWebSocketService();
                //注册监听器
                service.addSocketListener(listener);
            } else {
                KLog.e("websocket", "service 不是 MyWebSocketService.WebSocketBinder 出错 ");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("websocket", "WebSocketService 断开链接");
            bound = false;
            service = null;
            // Requests a new binding right away after the connection is lost.
            bindService();
        }
    };

    public void bindService() {
        // Does nothing while connected; a bind that is still pending is requested again.
        if (bound && service != null)
            return;

        try {
            Intent intent = new Intent(this.context, MyWebSocketService.class);
            this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            requested = true;
            // Stays false until onServiceConnected confirms the connection.
            bound = false;
        } catch (Exception ex) {
            CrashUtil.logError(ex);
        }
    }

    public boolean sendText(String textContent) {
        // Returns false while not connected instead of queuing the text.
        if (service != null && bound)
            return service.sendText(textContent);
        return false;
    }

    public void unbindService() {
        if (!bound && !requested) {
            return;
        }

        try {
            // The flags are cleared before unbinding, so a failing unbind still leaves the manager
            // in the unbound state.
            bound = false;
            requested = false;
            this.context.unbindService(connection);
        } catch (Exception ex) {
            CrashUtil.logError(ex);
        }
    }
}
