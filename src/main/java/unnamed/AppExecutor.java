package unnamed;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

/**
 * Runs tasks on the main thread or on a disk I/O thread.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class AppExecutor {

    public abstract void executeOnDiskIO(@NonNull Runnable command);

    public abstract boolean isMainThread();

    public abstract void postToMainThread(@NonNull Runnable command);

    /**
     * On the main thread the command runs inline and finishes before this returns; otherwise it is
     * posted and runs later.
     */
    public void executeOnMainThread(@NonNull Runnable command) {
        if (isMainThread()) {
            command.run();
        } else {
            postToMainThread(command);
        }
    }
}
