/*
 * Registers one broadcast receiver for the screen-on, screen-off and user-present actions on the
 * given context, and forwards each one to the matching method of the current listener. The
 * listening flag makes startListen and stopListen idempotent. Repeated starts do not register the
 * receiver twice, and a stop without a start does not unregister a receiver that was never
 * registered, which unregisterReceiver rejects with an exception. The listener can be swapped at
 * any time, including while listening.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a {@link ScreenStateListener} when the screen goes off, comes on and is unlocked, between
 * startListen and stopListen (the system's SCREEN_OFF, SCREEN_ON and USER_PRESENT broadcasts).
 */
public class ScreenStatusController {
    private final Context context;
    private ScreenStateListener listener;
    private boolean listening;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The listener is read once into a local, so a listener replaced in the meantime
            // cannot change between the check and the call. A null listener or a null action drops
            // the broadcast.
            ScreenStateListener l = listener;
            String action = intent.getAction();
            if (l == null || action == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                l.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                l.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                l.userPresent();
            }
        }
    };

    public ScreenStatusController(Context context) {
        this.context = context;
    }

    public void setScreenStatusListener(ScreenStateListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        if (listening) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
        listening = true;
    }

    public void stopListen() {
        if (!listening) {
            return;
        }
        context.unregisterReceiver(receiver);
        listening = false;
    }
}
