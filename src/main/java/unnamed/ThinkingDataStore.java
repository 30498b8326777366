package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Future;

public abstract class ThinkingDataStore {
    public PrefsLoader sharedStore = new PrefsLoader();
    public String storeKey;

    public abstract void initialize();

    /**
     * Returns null for keys this store does not handle.
     */
    public abstract <T> PreferenceValue<T> findStore(cn.thinkingdata.analytics.g.g key);

    public ThinkingDataStore(Context context, String name) {
        this.storeKey = "";
        Future load = this.sharedStore.load(context, name);
        this.storeKey = RandomStrings.generate(context);
        this.prefsFuture = load;
        // Called from the constructor, after storeKey and prefsFuture are set. Subclass field
        // initializers have not run yet at that point.
        initialize();
    }

    public Future<SharedPreferences> prefsFuture;

    public <T> T get(cn.thinkingdata.analytics.g.g key) {
        PreferenceValue findStore = findStore(key);
        // An unknown key makes get return null and put do nothing.
        if (findStore != null) {
            return (T) findStore.get();
        }
        return null;
    }

    public <T> void put(cn.thinkingdata.analytics.g.g key, T value) {
        PreferenceValue findStore = findStore(key);
        if (findStore != null) {
            findStore.set(value);
        }
    }
}
