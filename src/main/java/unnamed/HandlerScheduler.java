/*
 * Schedules and cancels Runnable tasks by posting them to an Android Handler, by default an
 * asynchronous one on the main looper. A task given to scheduleWithDelay can be withdrawn with
 * cancel by passing the same Runnable instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RestrictTo;
import androidx.core.os.HandlerCompat;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

/**
 * RunnableScheduler implementation based on a {@link Handler Android Handler}.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class HandlerScheduler implements RunnableScheduler {

    private final Handler handler;

    @VisibleForTesting
    public HandlerScheduler(@NonNull Handler handler) {
        this.handler = handler;
    }

    public HandlerScheduler() {
        // Async messages are not held back by synchronization barriers on the main looper, so
        // delayed tasks are not stalled behind layout traversals.
        handler = HandlerCompat.createAsync(Looper.getMainLooper());
    }//使用主线程

    @Override
    public void scheduleWithDelay(long delayInMillis, @NonNull Runnable task) {
        handler.postDelayed(task, delayInMillis);//依托于 handler
    }

    @Override
    public void cancel(@NonNull Runnable task) {
        // Removes every pending post of this Runnable; a task that has already run is unaffected.
        handler.removeCallbacks(task);
    }

    @NonNull
    public Handler getHandler() {
        return handler;
    }
}
