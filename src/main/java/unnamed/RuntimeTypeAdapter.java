/*
 * Gson TypeAdapter that reads with its delegate but chooses the write adapter from the value's
 * runtime class. When the runtime type differs from the declared type, it asks Gson for the
 * runtime type's adapter. It keeps the delegate only when that runtime adapter is reflective and
 * the delegate, after unwrapping, is not.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final java.lang.reflect.Type declaredType;

    public RuntimeTypeAdapter(Gson context, TypeAdapter<T> delegate,
                              java.lang.reflect.Type type) {
        this.gson = context;
        this.delegate = delegate;
        this.declaredType = type;
    }

    @Override public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override public void write(JsonWriter out, T value) throws IOException {
        // A reflective adapter for the runtime type loses to a non-reflective adapter for the declared type
        TypeAdapter chosen = delegate;
        // Returns the same declaredType object unless the value is non-null and the declared type
        // is a Class or TypeVariable, so the reference comparison below detects a change. Example:
        // declared Object with a String value gives String.class.
        java.lang.reflect.Type runtimeType = getRuntimeTypeIfMoreSpecific(declaredType, value);
        if (runtimeType != declaredType) {
            TypeAdapter runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
            if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = runtimeTypeAdapter;
            } else if (!isReflective(delegate)) {
                chosen = delegate;
            } else {
                // Both are reflective, so the runtime class's adapter is used and the subclass's
                // fields are written.
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.write(out, value);
    }

    private static java.lang.reflect.Type getRuntimeTypeIfMoreSpecific(java.lang.reflect.Type type,
                                                                       Object value) {
        if (value != null
                && (type instanceof Class<?> || type instanceof TypeVariable<?>)) {
            type = value.getClass();
        }
        return type;
    }

    private static boolean isReflective(TypeAdapter<?> typeAdapter) {
        // Follows serialization delegates down the chain; stopping when an adapter returns itself
        // prevents an endless loop.
        while (typeAdapter instanceof SerializationDelegatingTypeAdapter) {
            TypeAdapter<?> delegate = ((SerializationDelegatingTypeAdapter<?>) typeAdapter).getSerializationDelegate();
            if (delegate == typeAdapter) {
                break;
            }
            typeAdapter = delegate;
        }
        return typeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter;
    }
}
