/*
 * Stores and reads values in Android shared preferences, with each LocalStorageType key routed to
 * a LocalStorageItem that the subclass supplies through getStorage. The preferences load as a
 * Future, so items can wait on them until needed; the process name and init() are set up in the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.kuro.data.persistence.LocalStorageType;

import java.util.concurrent.Future;

public abstract class BasePreferenceStorage implements LocalStorage {
    public PreferenceLoader loader = new PreferenceLoader();
    public String processName = "";
    public Future<SharedPreferences> preferences;

    public BasePreferenceStorage(Context context, String name) {
        preferences = loader.loadPreferences(context, name);
        processName = NumberUtils.getCurrentProcessName(context);
        // Runs inside this constructor, so a subclass's init() executes before that subclass's own
        // field initializers and constructor body.
        init();
    }

    public abstract void init();

    @Override
    public <T> T get(LocalStorageType item) {
        LocalStorageItem<T> storage = getStorage(item);
        if (storage != null) {
            return storage.get();
        }
        // Returns null when the subclass has no item for this key.
        return null;
    }

    public abstract <T> LocalStorageItem<T> getStorage(LocalStorageType item);

    @Override
    public <T> void save(LocalStorageType item, T value) {
        LocalStorageItem<T> storage = getStorage(item);
        // A key with no item is silently ignored and nothing is written.
        if (storage != null) {
            storage.put(value);
        }
    }

}
