/*
 * Keeps in-memory LRU caches of bounded size, one per name, shared across the process through a
 * static registry. Entries can carry an absolute expiry time, which is checked lazily when they
 * are read. getInstance creates or returns the cache for a name, put wraps each value in a
 * CacheEntry with its expiry, and get drops any entry whose time has passed.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import androidx.annotation.NonNull;
import com.blankj.utilcode.constant.CacheConstants;
import android.util.LruCache;

public final class NamedCache implements CacheConstants {

    /**
     * Keyed by cache name, this map is concurrent so that the unsynchronized first lookup in
     * getInstance can read it while another thread inserts.
     */
    private static final Map<String, NamedCache> instances = new ConcurrentHashMap<>();
    private static final int MAX_CACHE_SIZE = 256;
    private final String name;
    private final LruCache<String, CacheEntry> store;

    private NamedCache(String name, LruCache<String, CacheEntry> store) {
        this.name = name;
        this.store = store;
    }

    public static NamedCache getInstance() {
        return getInstance(MAX_CACHE_SIZE);
    }

    public static NamedCache getInstance(int maxSize) {
        // The cache is named after its size, so getInstance() and getInstance(256) return the same
        // cache, named "256".
        return getInstance(String.valueOf(maxSize), maxSize);
    }

    /**
     * maxSize only counts when a name is first created; a later call with the same name returns
     * the existing cache at its original capacity. The second lookup inside the class lock stops
     * two threads from both creating a cache for one name.
     */
    public static NamedCache getInstance(String name, int maxSize) {
        NamedCache instance = instances.get(name);
        if (instance == null) {
            synchronized (NamedCache.class) {
                instance = instances.get(name);
                if (instance == null) {
                    instance = new NamedCache(name, new LruCache<String, CacheEntry>(maxSize));
                    instances.put(name, instance);
                }
            }
        }
        return instance;
    }

    public void clear() {
        store.evictAll();
    }

    public <T> T get(@NonNull String key) {
        return get(key, null);
    }

    public int getCacheCount() {
        return store.size();
    }

    public <T> T get(@NonNull String key, T defaultValue) {
        CacheEntry entry = store.get(key);
        if (entry == null) {
            return defaultValue;
        }
        long expireAt = entry.expireAt;
        // -1 means no expiry. An expired entry is removed only when it is read, so getCacheCount
        // can still count entries that are stale but unread.
        if (expireAt != -1 && expireAt < System.currentTimeMillis()) {
            store.remove(key);
            return defaultValue;
        }
        // The cast is unchecked, so asking for the wrong type fails only where the caller assigns
        // the result.
        return (T) entry.value;
    }

    public void put(@NonNull String key, Object value) {
        put(key, value, -1);
    }

    public void put(@NonNull String key, Object value, int expireInSeconds) {
        // Null values are not stored, so a stored entry never holds null.
        if (value == null) {
            return;
        }
        // If expireInSeconds is 60 at time t ms, expireAt is t + 60000. Any negative value means
        // the entry never expires.
        long expireAt = expireInSeconds < 0 ? -1 : System.currentTimeMillis() + expireInSeconds * 1000L;
        store.put(key, new CacheEntry(expireAt, value));
    }

    public Object remove(@NonNull String key) {
        CacheEntry removed = store.remove(key);
        return removed == null ? null : removed.value;
    }

    @Override
    public String toString() {
        return name + '@' + Integer.toHexString(hashCode());
    }

    public final static class CacheEntry {
        public long expireAt;

        public Object value;

        public CacheEntry(long expireAt, Object value) {
            this.expireAt = expireAt;
            this.value = value;
        }
    }
}
