package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * Whether the user has opted out of tracking, stored under the key "optOutFlag".
 */
public class OptOutStorage extends LocalStorageItem<Boolean> {

    public OptOutStorage(Future<SharedPreferences> preferences) {
        super(preferences, "optOutFlag");
    }

    @Override
    public void save(SharedPreferences.Editor editor, Boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public void load(SharedPreferences preferences) {
        // A missing key reads as not opted out.
        value = preferences.getBoolean(key, false);
    }
}
