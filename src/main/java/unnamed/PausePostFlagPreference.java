/*
 * A boolean preference stored under the key "pausePostFlag", written with an editor and read back
 * from SharedPreferences.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class PausePostFlagPreference extends LocalStorageItem<Boolean> {
    public PausePostFlagPreference(Future<SharedPreferences> preferences) {
        super(preferences, "pausePostFlag");
    }

    @Override
    public void save(SharedPreferences.Editor editor, Boolean value) {
        editor.putBoolean(this.key, value);
        // apply commits the edit asynchronously, so the write is not confirmed when save returns.
        editor.apply();
    }

    @Override
    public void load(SharedPreferences preferences) {
        // A missing key reads as false.
        value = preferences.getBoolean(this.key, false);
    }
}
