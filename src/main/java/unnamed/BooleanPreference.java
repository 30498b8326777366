/*
 * Stores one boolean under the fixed key "enableFlag", writing it with apply() and reading it
 * back.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class BooleanPreference extends LocalStorageItem<Boolean> {

    public BooleanPreference(Future<SharedPreferences> storage) {
        super(storage, "enableFlag");
    }

    @Override
    public void save(SharedPreferences.Editor editor, Boolean flag) {
        editor.putBoolean(key, flag);
        editor.apply();
    }

    @Override
    public void load(SharedPreferences preferences) {
        // A missing key reads as true, so the flag stays on until false is saved.
        value = preferences.getBoolean(key, true);
    }

}
