package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapter;

/**
 * This class helps to clean up resources from entries that we have a weak reference to, but
 * they have been claimed by the garbage collector.
 * To achieve this, we have to register them in a queue and then get called back
 * when they have been cleared.
 */

public class ReferenceCleaner {
    /**
     * Shared by every CleanupReference; the garbage collector enqueues a reference here once its
     * owner is collected.
     */
    public static final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public static CleanupThread cleanupThread;

    public static class CleanupThread extends Thread {
        private CleanupThread() {
        }

        @Override
        public void run() {
            try {
                while (true) {
                    // Blocks until a reference is enqueued. An interrupt ends the loop, and the
                    // next createCleanupRef call starts a new thread.
                    Reference<?> reference = referenceQueue.remove();
                    if (reference instanceof CleanupReference) {
                        ((CleanupReference) reference).cleanUp();
                    }
                }
            } catch (InterruptedException e) {
                // Interrupted: stop the cleanup loop.
            }
        }
    }

    /**
     * When an object is available for the garbage collector then the registered callbacks
     * should be removed from the observable lists.
     */
    public static <T, A extends BindingCollectionAdapter<T>> WeakReference<A> createCleanupRef(A owner, ObservableList<T> listenerList, ObservableList.OnListChangedCallback listener) {
        // If the background thread is not running, start it.
        if (cleanupThread == null || !cleanupThread.isAlive()) {
            // A stopped thread cannot be restarted, so a new one is created.
            cleanupThread = new CleanupThread();
            cleanupThread.start();
        }

        // The caller must keep this reference reachable; if the reference itself is collected, it
        // is never enqueued and the listener is never removed.
        return new CleanupReference(owner, listenerList, listener);
    }

    public static class CleanupReference<T, A extends BindingCollectionAdapter<T>> extends WeakReference<A> {
        private final ObservableList<T> listenerList;
        private final ObservableList.OnListChangedCallback listener;

        public CleanupReference(A owner, ObservableList<T> listenerList, ObservableList.OnListChangedCallback listener) {
            super(owner, referenceQueue);
            this.listenerList = listenerList;
            this.listener = listener;
        }

        public void cleanUp() {
            // Runs on the cleanup thread, not on the thread that added the listener.
            listenerList.removeOnListChangedCallback(listener);
        }
    }

}
