/*
 * Abstract store whose constructor starts an asynchronous SharedPreferences load, records the
 * current process name and keeps the pending Future; get and put reach values through the
 * LocalStorageItem that the subclass's findStore returns for each key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.thinkingdata.analytics.persistence.LocalStorageType;

import java.util.concurrent.Future;

public abstract class ThinkingDataStore {
    public PreferenceLoader sharedStore = new PreferenceLoader();
    public String storeKey;

    public abstract void initialize();

    public abstract <T> LocalStorageItem<T> findStore(LocalStorageType key);

    public ThinkingDataStore(Context context, String name) {
        this.storeKey = "";
        Future load = this.sharedStore.loadPreferences(context, name);
        this.storeKey = NumberUtils.getCurrentProcessName(context);
        this.prefsFuture = load;
        // Runs after prefsFuture is set but before subclass field initializers, which Java runs
        // only after this constructor returns.
        initialize();
    }

    public Future<SharedPreferences> prefsFuture;

    public <T> T get(LocalStorageType key) {
        LocalStorageItem findStore = findStore(key);
        if (findStore != null) {
            return (T) findStore.get();
        }
        // A key with no item reads as null; put ignores such keys.
        return null;
    }

    public <T> void put(LocalStorageType key, T value) {
        LocalStorageItem findStore = findStore(key);
        if (findStore != null) {
            findStore.put(value);
        }
    }
}
