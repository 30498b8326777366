package unnamed;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Future;

/**
 * The properties sent with every event, kept as JSON text under the key "superProperties".
 */
public class SuperPropertiesStorage extends LocalStorageItem<JSONObject> {

    public SuperPropertiesStorage(Future<SharedPreferences> preferences) {
        super(preferences, "superProperties");
    }

    @Override
    public void save(SharedPreferences.Editor editor, JSONObject value) {
        editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }

    @Override
    public void load(SharedPreferences preferences) {
        // A missing or unreadable entry reads as no properties.
        String text = preferences.getString(key, null);
        value = new JSONObject();
        if (text != null) {
            try {
                value = new JSONObject(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
