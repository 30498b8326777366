/*
 * Gson support for java.sql.Timestamp: TYPE_FACTORY, once registered with a GsonBuilder, builds an
 * adapter that wraps the same Gson's Date adapter, so timestamps use that instance's date format.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public class TimestampTypeAdapter extends TypeAdapter<Timestamp> {
    // Reads and writes Timestamp values through Gson's Date adapter
    public static final TypeAdapterFactory TYPE_FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Only an exact Timestamp raw type matches; returning null lets Gson try its other
            // factories.
            if(type.getRawType() == Timestamp.class) {
                TypeAdapter<T> adapter = (TypeAdapter<T>) new TimestampTypeAdapter(gson.getAdapter(Date.class));
                return adapter;
            } else {
                return null;
            }
        }
    };

    private final TypeAdapter<Date> dateTypeAdapter;

    private TimestampTypeAdapter(TypeAdapter<Date> ta) {
        this.dateTypeAdapter = ta;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = dateTypeAdapter.read(in);
        // A null from the Date adapter gives a null Timestamp; otherwise only the millisecond time
        // is copied.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp timestamp) throws IOException {
        dateTypeAdapter.write(out, timestamp);
    }
}
