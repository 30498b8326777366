/*
 * Adapts a StringResultListener to ObjectFunction: invoke casts its argument to String, passes it
 * to onResult and returns null.
 */
package unnamed;

public final class StringResultListenerAdapter implements ObjectFunction {
    public final StringResultListener callback;

    public StringResultListenerAdapter(StringResultListener callback) {
        this.callback = callback;
    }

    @Override // unnamed.ObjectFunction
    public final Object invoke(Object obj) {
        this.callback.onResult((String) obj);
        return null;
    }
}
