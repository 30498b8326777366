package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Timer for the offline verify records: start() (re)arms one upload of the pending records after
 * SYNC_DELAY_MS; the upload itself re-arms it when it fails.
 */
public class SyncScheduler {
    private static final long SYNC_DELAY_MS = 60_000L;
    private static final SyncScheduler INSTANCE = new SyncScheduler();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable upload = () -> QrBookVerifyManager.getInstance().uploadRecord();

    public static SyncScheduler getInstance() {
        return INSTANCE;
    }

    public void start() {
        handler.removeCallbacks(upload);
        handler.postDelayed(upload, SYNC_DELAY_MS);
    }
}
