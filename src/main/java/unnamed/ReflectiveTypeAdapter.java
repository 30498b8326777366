/*
 * Gson adapter that reads a JSON object into a T made by the ObjectConstructor, filling fields
 * through the BoundField found for each name. It writes T back out as an object of the bound
 * fields that agree to be written. A non-object value, or a field value rejected with
 * IllegalArgumentException, is reported to ApiGson's parse-exception callback when one is set, and
 * reading does not fail. setReflectiveType supplies the type and name that the non-object report
 * carries; before it is called, both are null.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public class ReflectiveTypeAdapter<T> extends TypeAdapter<T> {
  private final ObjectConstructor<T> objectConstructor;
  private final Map<String, BoundField> boundFields;

  private TypeToken<?> reflectiveType;
  private String reflectiveName;

  public ReflectiveTypeAdapter(
      ObjectConstructor<T> objectConstructor, Map<String, BoundField> boundFields) {
    this.objectConstructor = objectConstructor;
    this.boundFields = boundFields;
  }

  @Override public T read(JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (peek == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    // Not an object: skip the value and report it instead of failing
    if (peek != JsonToken.BEGIN_OBJECT) {
      in.skipValue();
      ParseExceptionCallback callback = ApiGson.getParseExceptionCallback();
      if (callback != null) {
        callback.onParseObjectException(reflectiveType, reflectiveName, peek);
      }
      return null;
    }

    // Built only after null and non-object values are ruled out, so a constructor that throws is
    // reached only for real objects.
    T object = objectConstructor.construct();

    in.beginObject();
    while (in.hasNext()) {
      String name = in.nextName();
      BoundField field = boundFields.get(name);
      // With boundFields holding only "id", input {"id":1,"x":2} sets id and skips x; a field that
      // is not deserialized is skipped the same way.
      if (field == null || !field.isDeserialized()) {
        in.skipValue();
      } else {
        // The token is saved before field.read consumes the value, so the callback can report the
        // JSON type that was found.
        peek = in.peek();
        try {
          field.read(in, object);
        } catch (IllegalStateException e) {
          throw new JsonSyntaxException(e);
        } catch (IllegalAccessException e) {
          throw new AssertionError(e);
        } catch (IllegalArgumentException e) {
          // The field keeps whatever the constructor gave it, and the loop carries on with the
          // next name.
          e.printStackTrace();
          // 解析异常回调
          ParseExceptionCallback callback = ApiGson.getParseExceptionCallback();
          if (callback != null) {
            callback.onParseObjectException(TypeToken.get(object.getClass()), field.getFieldName(), peek);
          }
        }
      }
    }
    in.endObject();
    return object;
  }

  public void setReflectiveType(TypeToken<?> reflectiveType, String reflectiveName) {
    this.reflectiveType = reflectiveType;
    this.reflectiveName = reflectiveName;
  }

  @Override public void write(JsonWriter out, T value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    try {
      for (BoundField boundField : boundFields.values()) {
        if (boundField.writeField(value)) {
          out.name(boundField.getFieldName());
          boundField.write(out, value);
        }
      }
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
    out.endObject();
  }
}
