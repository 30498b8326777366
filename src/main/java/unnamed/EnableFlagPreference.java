/*
 * Stores a boolean under the key "enableFlag" in SharedPreferences reached through a future;
 * loading falls back to true when the key is absent, and saving writes asynchronously through
 * apply.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class EnableFlagPreference extends LocalStorageItem<Boolean> {

    public EnableFlagPreference(Future<SharedPreferences> sharedPreferencesFuture) {
        super(sharedPreferencesFuture, "enableFlag");
    }

    @Override
    public void load(SharedPreferences sharedPreferences) {
        value = sharedPreferences.getBoolean(key, true);
    }

    @Override
    public void save(SharedPreferences.Editor editor, Boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }
}
