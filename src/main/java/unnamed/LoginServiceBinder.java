/*
 * Binds one app-wide connection to the service class named by SERVICE inside this app's package,
 * using BIND_AUTO_CREATE, and unbinds it again. The bound flag makes repeated bindService or
 * unbindService calls do nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.eltetix.basiclib.utils.CrashUtil;

/**
 * Keeps the logged-in user's long connection service (MyWebSocketService) bound while a user is
 * logged in; LoginServiceController binds and unbinds it as the login changes.
 */
public class LoginServiceBinder {
    private static final String SERVICE = "com.eltetix.librarycommon.websocket.MyWebSocketService";
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile LoginServiceBinder instance;
    private final Context context;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private LoginServiceBinder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LoginServiceBinder getInstance(Context context) {
        // Only the first caller's context is kept; later context arguments are ignored.
        if (instance == null) {
            synchronized (LoginServiceBinder.class) {
                if (instance == null) {
                    instance = new LoginServiceBinder(context);
                }
            }
        }
        return instance;
    }

    public void bindService() {
        if (bound) {
            return;
        }
        try {
            Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), SERVICE));
            // A false result, as when the service cannot be found, leaves bound false, so the next
            // call tries again.
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }

    public void unbindService() {
        if (!bound) {
            return;
        }
        // Cleared before unbinding, so a throwing unbindService still leaves the binder ready to
        // bind anew.
        bound = false;
        try {
            context.unbindService(connection);
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }
}
