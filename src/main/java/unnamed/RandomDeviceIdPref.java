/*
 * String preference stored under the key randomDeviceID, whose newly created value is a
 * 16-character random string.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class RandomDeviceIdPref extends LocalStorageItem<String> {

    public RandomDeviceIdPref(Future<SharedPreferences> preferencesFuture) {
        super(preferencesFuture, "randomDeviceID");
    }

    @Override
    public String create() {
        return NumberUtils.randomString(16);
    }

    @Override
    public void save(SharedPreferences.Editor editor, String value) {
        editor.putString(key, value);
        // apply writes to disk asynchronously, so save returns before the write finishes.
        editor.apply();
    }

    @Override
    public void load(SharedPreferences preferences) {
        // A missing key loads as the empty string.
        value = preferences.getString(key, "");
    }

}
