/*
 * Builds three executors once in the constructor and hands them out through ExecutorProvider: a
 * download pool sized from the CPU count over a task queue bounded at 10, a single-thread
 * background executor that runs tasks one at a time in submission order, and a main-thread
 * executor. Each getter returns the same instance on every call.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors implements ExecutorProvider {

    /**
     * Computed once when the class loads; with 4 processors it gives 4 * 2 + 1 = 9 download
     * threads.
     */
    private static final int downloadThreadCount = Runtime.getRuntime().availableProcessors() * 2 + 1;
    private final DownloadThreadPool downloadExecutor;
    private final Executor backgroundExecutor;
    private final Executor mainThreadExecutor;

    public AppExecutors() {
        BoundedTaskQueue taskQueue = new BoundedTaskQueue(10);
        downloadExecutor = new DownloadThreadPool(downloadThreadCount, taskQueue);
        backgroundExecutor = Executors.newSingleThreadExecutor();
        mainThreadExecutor = new MainThreadExecutor();
    }

    @Override
    public Executor forBackgroundTasks() {
        return backgroundExecutor;
    }

    @Override
    public DownloadThreadPool forDownloadTasks() {
        return downloadExecutor;
    }

    @Override
    public Executor forMainThreadTasks() {
        return mainThreadExecutor;
    }
}
