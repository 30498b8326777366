package unnamed;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

/**
 * Supplies the executors for background and main-thread work.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskExecutor {

    /**
     * @return The background executor.
     */
    SerialExecutor getBackgroundExecutor();

    /**
     * @return The executor to use to execute tasks on the main thread.
     */
    Executor getMainThreadExecutor();

    /**
     * Executes a runnable on the main thread.
     */
    void postToMainThread(Runnable runnable);

    /**
     * Executes a runnable on a background thread.
     */
    void executeOnBackgroundThread(Runnable runnable);
}
