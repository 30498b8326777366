package unnamed;

/**
 * What a layout binds to a click or refresh: execute() runs the action, execute(value) runs the
 * consumer with the value (the view for replyCurrentView, the item, ...). A command built from an
 * action ignores execute(value), one built from a consumer ignores execute().
 */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
