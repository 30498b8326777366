package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * The current session number, stored under the key "sessionID".
 */
public class SessionIdStorage extends LocalStorageItem<Integer> {

    public SessionIdStorage(Future<SharedPreferences> preferences) {
        super(preferences, "sessionID");
    }

    @Override
    public void save(SharedPreferences.Editor editor, Integer value) {
        editor.putInt(key, value);
        editor.apply();
    }

    @Override
    public void load(SharedPreferences preferences) {
        // A missing key reads as 0: no session counted yet.
        value = preferences.getInt(key, 0);
    }
}
