/*
 * Stores an integer flush interval in SharedPreferences under the key "flushInterval", reading it
 * into the inherited value field and writing it back through an editor.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class FlushIntervalPreference2 extends LocalStorageItem<Integer> {

    /**
     * Returned by load when no integer has been stored under the key yet.
     */
    private final int defaultValue;

    public FlushIntervalPreference2(final Future<SharedPreferences> loadSharedPrefs, int value) {
        super(loadSharedPrefs, "flushInterval");
        defaultValue = value;
    }

    @Override
    public void load(SharedPreferences loadSharedPrefs) {
        value = loadSharedPrefs.getInt(key, defaultValue);
    }

    @Override
    public void save(SharedPreferences.Editor editor, Integer value) {
        editor.putInt(key, value);
        // apply queues the disk write asynchronously, so save can return before the value is
        // persisted.
        editor.apply();
    }
}
