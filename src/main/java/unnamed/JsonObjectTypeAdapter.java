/*
 * Lets Gson read and write org.json JSONObject values by converting them through Gson's own
 * JsonElement tree. Reading parses the next value in full and then re-parses its text as a
 * JSONObject; writing does the reverse.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectTypeAdapter extends TypeAdapter<JSONObject> {
    private static final TypeAdapter<JsonElement> jsonElementAdapter = TypeAdapters.JSON_ELEMENT;

    @Override
    public JSONObject read(JsonReader reader) throws IOException {
        JsonElement jsonElement = jsonElementAdapter.read(reader);
        // Arrays, primitives and JSON null all yield null. The reader has still consumed the
        // value, so parsing continues past it.
        if (jsonElement.isJsonObject()) {
            try {
                return new JSONObject(jsonElement.toString());
            } catch (JSONException e) {
                // A parse failure is printed and also ends in null.
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void write(JsonWriter writer, JSONObject object) throws IOException {
        //JSON null
        if (object == null) {
            writer.nullValue();
        } else {
            jsonElementAdapter.write(writer, jsonElementAdapter.fromJson(object.toString()));
        }
    }
}
