/*
 * Gson factory that builds a CollectionAdapter for Collection types. It resolves the element type,
 * asks Gson for that element's adapter, and takes an ObjectConstructor for the collection itself
 * from the shared ConstructorConstructor. Returning null for excluded classes, arrays and
 * non-collections tells Gson to try its other factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Collection;
import com.google.gson.internal.ConstructorConstructor;

public class CollectionAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public CollectionAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        // ExcludedTypes is checked first, so a listed class falls back to other factories even
        // when it is a collection.
        if (ExcludedTypes.containsClass(rawType)) {
            return null;
        }
        if (typeToken.getType() instanceof GenericArrayType || (typeToken.getType() instanceof Class && ((Class) typeToken.getType()).isArray())) {
            return null;
        }

        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }

        // For a declared type such as List<String> this resolves String, and a raw List yields
        // Object; that element type picks the element adapter on the next line.
        Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
        TypeAdapter elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType));
        ObjectConstructor constructor = constructorConstructor.get(gson, typeToken);

        CollectionAdapter result = new CollectionAdapter<>(gson, elementType, elementTypeAdapter, constructor);
        result.setReflectiveType(typeToken, null);
        return result;
    }
}
