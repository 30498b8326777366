/*
 * Adapts a StringListener to a Kotlin one-argument function: invoke casts its argument to String,
 * forwards it and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Function1Adapter implements Function1 {
    public final StringListener listener;

    public Function1Adapter(StringListener listener) {
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object text) {
        listener.accept((String) text);
        return null;
    }
}
