/*
 * Holds up to 20 LottieComposition objects keyed by string in a least-recently-used cache, shared
 * through one static instance. Null keys are ignored on both read and write, so a caller without a
 * key always misses the cache.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.annotation.Nullable;
import com.airbnb.lottie.LottieComposition;
import androidx.collection.LruCache;
import androidx.annotation.VisibleForTesting;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CompositionCache {
    private static final CompositionCache INSTANCE = new CompositionCache();
    private final LruCache<String, LottieComposition> cache = new LruCache<>(20);

    public void clear() {
        this.cache.evictAll();
    }

    public static CompositionCache getInstance() {
        return INSTANCE;
    }

    @VisibleForTesting
    public CompositionCache() {
    }

    @Nullable
    public LottieComposition get(@Nullable String str) {
        if (str == null) {
            return null;
        }
        return this.cache.get(str);
    }

    public void put(@Nullable String str, LottieComposition lottieComposition) {
        if (str == null) {
            return;
        }
        this.cache.put(str, lottieComposition);
    }

    /**
     * Replaces the limit of 20 set by the field initializer; a smaller limit makes LruCache evict
     * its least-recently-used entries.
     */
    public void resize(int i) {
        this.cache.resize(i);
    }
}
