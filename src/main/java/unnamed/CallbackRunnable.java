package unnamed;

/**
 * A binding's Runnable for a bound view (the retry of an included error layout): running it hands
 * a fixed sourceId to the binding's Callback, so one Callback can tell several sources apart.
 */
public final class CallbackRunnable implements Runnable {

    public interface Callback {
        void _internalCallbackRun(int sourceId);
    }

    private final Callback listener;
    private final int sourceId;

    public CallbackRunnable(Callback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void run() {
        listener._internalCallbackRun(sourceId);
    }
}
