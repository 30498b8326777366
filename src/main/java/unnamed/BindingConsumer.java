package unnamed;

/**
 * An action that takes one value: the command parameter of a BindingCommand, or the message that
 * Messenger delivers for a token.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
