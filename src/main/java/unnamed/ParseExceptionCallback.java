package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/**
 * Told when a JSON value has the wrong shape for the field it is read into.
 */
public interface ParseExceptionCallback {
    void onParseListItemException(TypeToken<?> target, String field, JsonToken itemJsonToken);

    void onParseMapItemException(TypeToken<?> target, String field, String key, JsonToken itemJsonToken);

    void onParseObjectException(TypeToken<?> target, String field, JsonToken itemJsonToken);
}
