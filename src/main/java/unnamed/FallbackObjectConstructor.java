/*
 * Builds objects for Gson by first asking an InstanceCreatorAdapter for the target type and, when
 * that yields null, invoking a stored no-args constructor reflectively. Reflection failures are
 * rethrown as RuntimeExceptions naming the constructor, and an InvocationTargetException is
 * unwrapped to its cause.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import com.google.gson.internal.ConstructorConstructor;

/**
 * Object constructor which first tries an instance creator and falls back to the given
 * no-args constructor.
 */
public final class FallbackObjectConstructor<T> implements ObjectConstructor<T> {
    private final ObjectConstructor<T> creatorConstructor;
    private final Constructor<? super T> defaultConstructor;

    public FallbackObjectConstructor(ConstructorConstructor constructorConstructor,
                              Gson gson,
                              Class<? super T> objectTypeToConstruct,
                              Constructor<? super T> defaultCtorToUseOnFallback) {
        this.defaultConstructor = defaultCtorToUseOnFallback;

        // Built once here, so every construct() call reuses the same adapter for the given type.
        this.creatorConstructor = new InstanceCreatorAdapter<T>(constructorConstructor, gson,
                objectTypeToConstruct);
    }

    @Override
    public T construct() {
        T instance = creatorConstructor.construct();
        if (instance != null) {
            return instance;
        }
        // Fall back to the no-args constructor only if the instance creator produced nothing
        try {
            // Unchecked cast: the constructor only promises a supertype of T, so callers must pass
            // a constructor whose class really is T or a subtype of it.
            return (T) defaultConstructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(
                    "Failed to invoke constructor '" + ReflectionHelper.constructorToString(defaultConstructor) + "' with no args",
                    e);
        } catch (InvocationTargetException e) {
            // Reports the exception thrown inside the constructor, not the reflective wrapper, as
            // the cause.
            throw new RuntimeException(
                    "Failed to invoke constructor '" + ReflectionHelper.constructorToString(defaultConstructor) + "' with no args",
                    e.getCause());
        } catch (IllegalAccessException e) {
            // Access failures are turned into an exception by Gson's helper and thrown here.
            throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e);
        }
    }
}
