package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * One value of the analytics storage, kept under {@code key} in a SharedPreferences file that is
 * loaded in the background. The value is read from the file on first use and written through on
 * each put. Subclasses choose the type by overriding load/save (a String by default) and may give
 * a value to create when nothing is stored yet.
 */
public class LocalStorageItem<T> {
    protected final Future<SharedPreferences> storage;
    protected final String key;
    protected T value;
    private boolean loaded;

    public LocalStorageItem(Future<SharedPreferences> storage, String key) {
        this.storage = storage;
        this.key = key;
    }

    /** The value stored when the file holds none; null stores nothing. */
    public T create() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public void load(SharedPreferences preferences) {
        value = (T) preferences.getString(key, null);
    }

    public void save(SharedPreferences.Editor editor, T value) {
        editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }

    public T get() {
        synchronized (this) {
            if (!loaded) {
                SharedPreferences preferences = preferences();
                if (preferences != null) {
                    load(preferences);
                    if (value == null || "".equals(value)) {
                        T created = create();
                        if (created != null) {
                            value = created;
                            save(preferences.edit(), created);
                        }
                    }
                    loaded = true;
                }
            }
            return value;
        }
    }

    public void put(T data) {
        synchronized (this) {
            value = data;
            loaded = true;
            SharedPreferences preferences = preferences();
            if (preferences != null) {
                save(preferences.edit(), data);
            }
        }
    }

    private SharedPreferences preferences() {
        try {
            return storage.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return null;
        }
    }
}
