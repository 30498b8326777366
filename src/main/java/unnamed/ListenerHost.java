package unnamed;

/**
 * Holds the text listener that CallbackInvoker hands each String to.
 */
public final class ListenerHost {
    private ListenerHost() {
    }

    public interface Listener {
        void onText(String text);
    }
}
