/*
 * Keeps an integer setting in SharedPreferences by passing the key "flushInterval" to the base
 * item, and falls back to the constructor's default when nothing is stored.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class FlushIntervalPreference extends LocalStorageItem<Integer> {
    private final int defaultValue;

    public FlushIntervalPreference(Future<SharedPreferences> loadStoredPreferences, int defaultValue) {
        super(loadStoredPreferences, "flushInterval");
        this.defaultValue = defaultValue;
    }

    @Override
    public void save(SharedPreferences.Editor editor, Integer value) {
        // value must be non-null because it is unboxed here, and apply() writes in the background
        // without reporting a result.
        editor.putInt(this.key, value);
        editor.apply();
    }

    @Override
    public void load(SharedPreferences preferences) {
        this.value = preferences.getInt(this.key, this.defaultValue);
    }
}
