package unnamed;

import com.eltetix.basiclib.utils.SPUtils;

/**
 * Times in milliseconds kept by key (e.g. a user id) across app starts, in the app's key-value
 * store under "TimestampCache_" + key.
 */
public class TimestampCache {
    private static final String PREFIX = "TimestampCache_";

    /** The time stored for the key, or fallback when none is. */
    public Long get(String key, long fallback) {
        return SPUtils.getInstance().getLong(PREFIX + key, fallback);
    }

    public void put(String key, long time) {
        SPUtils.getInstance().put(PREFIX + key, time);
    }
}
