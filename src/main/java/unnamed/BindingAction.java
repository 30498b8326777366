package unnamed;

/**
 * An action with no argument, run by a BindingCommand or a click handler.
 */
public interface BindingAction {
    void call();
}
