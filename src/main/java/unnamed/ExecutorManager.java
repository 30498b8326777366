/*
 * Lazily creates one shared holder for an AppExecutors instance, using a double-checked lock in
 * getInstance(). shutDown() only drops the reference, so the next getInstance() builds a fresh
 * holder and fresh executors.
 */
package unnamed;

public class ExecutorManager {

    private static ExecutorManager sInstance = null;
    private final ExecutorProvider executorSupplier;

    private ExecutorManager() {
        executorSupplier = new AppExecutors();
    }

    public static ExecutorManager getInstance() {
        if (sInstance == null) {
            synchronized (ExecutorManager.class) { //check again as multiple threads can reach above step
                if (sInstance == null)
                    sInstance = new ExecutorManager();
            }
        }
        return sInstance;
    }

    public static void shutDown() {
        if (sInstance != null) {
            sInstance = null;
        }
    }

    public ExecutorProvider getExecutorSupplier() {
        return executorSupplier;
    }
}
