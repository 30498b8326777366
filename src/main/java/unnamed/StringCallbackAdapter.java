/*
 * Adapts a StringCallback to UnaryFunction: invoke casts its argument to String, calls accept and
 * returns null.
 */
package unnamed;

public final class StringCallbackAdapter implements UnaryFunction {
    public final StringCallback listener;

    public StringCallbackAdapter(StringCallback listener) {
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object value) {
        this.listener.accept((String) value);
        return null;
    }
}
