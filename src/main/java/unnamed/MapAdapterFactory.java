/*
 * Gives Gson a Map adapter for any type whose raw class is a Map. It resolves the key and value
 * types, fetches an adapter for each, gets a constructor for the map itself and wraps them all in
 * a MapTypeAdapter. Other types get null, so Gson moves on to the next factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Creates type adapters for Map types.
 */
public class MapAdapterFactory implements TypeAdapterFactory {

    private final ObjectConstructorFactory constructorConstructor;

    /**
     * Passed unchanged to each MapTypeAdapter that this factory creates.
     */
    public final boolean complexMapKeySerialization;

    public MapAdapterFactory(ObjectConstructorFactory constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    private TypeAdapter<?> getKeyAdapter(Gson gson, Type type) {
        // Boolean keys use BOOLEAN_AS_STRING because JSON object names are strings; other key
        // types use Gson's normal adapter.
        return (type == boolean.class || type == Boolean.class) ? TypeAdapters.BOOLEAN_AS_STRING
                : gson.getAdapter(TypeToken.get(type));
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        if (!Map.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        }

        // Index 0 is the key type and index 1 is the value type.
        Type[] actualTypeArguments = $Gson$Types.getMapKeyAndValueTypes(type, $Gson$Types.getRawType(type));
        TypeAdapter<?> keyTypeAdapter = getKeyAdapter(gson, actualTypeArguments[0]);
        TypeAdapter valueTypeAdapter = gson.getAdapter(TypeToken.get(actualTypeArguments[1]));
        ObjectConstructor constructor = constructorConstructor.get(gson, typeToken);

        MapTypeAdapter result = new MapTypeAdapter<>(gson, actualTypeArguments[0], keyTypeAdapter, actualTypeArguments[1],
                valueTypeAdapter, constructor, complexMapKeySerialization);

        result.setReflectiveType(typeToken, null);
        return (TypeAdapter<T>) result;
    }


}
