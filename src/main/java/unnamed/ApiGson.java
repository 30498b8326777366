package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

/**
 * The Gson that Retrofit decodes responses with: strings also take numbers and booleans, org.json
 * objects and SQL timestamps are read. Parse problems are reported to the callback set here.
 */
public class ApiGson {
    private static volatile Gson singletonGson;
    private static ParseExceptionCallback parseExceptionCallback;

    public static Gson getSingletonGson() {
        if (singletonGson == null) {
            synchronized (ApiGson.class) {
                if (singletonGson == null) {
                    singletonGson = new GsonBuilder()
                            .registerTypeAdapter(String.class, new StringTypeAdapter())
                            .registerTypeAdapter(JSONObject.class, new JsonObjectTypeAdapter())
                            .registerTypeAdapterFactory(TimestampTypeAdapter.TYPE_FACTORY)
                            .create();
                }
            }
        }
        return singletonGson;
    }

    public static void setParseExceptionCallback(ParseExceptionCallback callback) {
        parseExceptionCallback = callback;
    }

    public static ParseExceptionCallback getParseExceptionCallback() {
        return parseExceptionCallback;
    }
}
