/*
 * Adapts a ListenerHost.Listener to a Kotlin one-argument function: invoke casts its argument to
 * String, passes it to onText and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function1 {
    public final ListenerHost.Listener listener;

    public CallbackInvoker(ListenerHost.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        this.listener.onText((String) obj);
        return null;
    }
}
