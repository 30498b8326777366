package unnamed;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/**
 * Measures this app's network speed while a video uploads: once a second it reads the bytes the
 * app has received and sent since the last reading and reports them in kb/s on the main thread.
 */
public class NetSpeedMonitor {

    public interface NetSpeedCallback {
        /** Speeds in kb/s over the last second. */
        void onNetSpeedChange(long downloadSpeed, long uploadSpeed);
    }

    private static final long INTERVAL_MS = 1000;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static NetSpeedCallback callback;
    private static boolean measuring;
    private static long lastRxBytes;
    private static long lastTxBytes;
    private static long lastTime;

    private static final Runnable SAMPLE = new Runnable() {
        @Override
        public void run() {
            if (!measuring) {
                return;
            }
            long rx = rxBytes();
            long tx = txBytes();
            long now = System.currentTimeMillis();
            long elapsed = Math.max(1, now - lastTime);
            // Bytes per elapsed millisecond times 1000 / 1024 gives kb/s.
            long down = Math.max(0, rx - lastRxBytes) * 1000 / elapsed / 1024;
            long up = Math.max(0, tx - lastTxBytes) * 1000 / elapsed / 1024;
            lastRxBytes = rx;
            lastTxBytes = tx;
            lastTime = now;
            if (callback != null) {
                callback.onNetSpeedChange(down, up);
            }
            HANDLER.postDelayed(this, INTERVAL_MS);
        }
    };

    public static void setNetSpeedCallback(NetSpeedCallback netSpeedCallback) {
        callback = netSpeedCallback;
    }

    /** Starts the readings; a second start while measuring changes nothing. */
    public static void startMeasuringNetSpeed() {
        if (measuring) {
            return;
        }
        measuring = true;
        lastRxBytes = rxBytes();
        lastTxBytes = txBytes();
        lastTime = System.currentTimeMillis();
        HANDLER.postDelayed(SAMPLE, INTERVAL_MS);
    }

    public static void stopMeasuringNetSpeed() {
        measuring = false;
        HANDLER.removeCallbacks(SAMPLE);
    }

    private static long rxBytes() {
        long bytes = TrafficStats.getUidRxBytes(Process.myUid());
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    private static long txBytes() {
        long bytes = TrafficStats.getUidTxBytes(Process.myUid());
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }
}
