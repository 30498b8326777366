/*
 * Gson ObjectConstructor that returns a new, empty ArrayDeque on each construct call; getInstance
 * hands out one shared instance, cast unchecked to the caller's type.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;
import java.util.Queue;

public final class QueueConstructor implements ObjectConstructor<Queue<?>> {
    private static final QueueConstructor INSTANCE = new QueueConstructor();

    public static <T extends ObjectConstructor<?>> T getInstance() {
        return (T) INSTANCE;
    }

    @Override
    public Queue<?> construct() {
        return new ArrayDeque<>();
    }
}
