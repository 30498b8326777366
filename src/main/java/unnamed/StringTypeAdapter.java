/*
 * Gson adapter that reads strings, numbers and booleans all as Java strings and writes strings
 * back unchanged.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader reader) throws IOException {
        JsonToken type = reader.peek();
        switch (type) {
            case STRING:
            case NUMBER:
                 // A number comes back in its JSON text form, so 1.50 stays "1.50".
                 return reader.nextString();
            case BOOLEAN:
                return Boolean.toString(reader.nextBoolean());
            case NULL:
                reader.nextNull();
                return null;
            default:
                // The array or object is consumed before the throw, so the reader ends up past it.
                reader.skipValue();
                throw new IllegalArgumentException("The current parser is of type String, but the data is of type " + type);
        }
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }
}
