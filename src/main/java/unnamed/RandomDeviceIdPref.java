package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class RandomDeviceIdPref extends PreferenceValue<String> {

    public RandomDeviceIdPref(Future<SharedPreferences> preferencesFuture) {
        super(preferencesFuture, "randomDeviceID");
    }

    @Override
    public String generateRandomId() {
        // Produces a new 16-character random string as the id.
        return RandomStrings.randomString(16);
    }

    @Override
    public void persist(SharedPreferences.Editor editor, String value) {
        editor.putString(key, value);
        // apply writes asynchronously and reports no success or failure.
        editor.apply();
    }

    @Override
    public void restore(SharedPreferences preferences) {
        // A missing key restores as an empty string, not null.
        value = preferences.getString(key, "");
    }

}
