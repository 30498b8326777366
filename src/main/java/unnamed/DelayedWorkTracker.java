/*
 * Defers handing a WorkSpec to a Scheduler until its next run time, posting one pending Runnable
 * per work id through a RunnableScheduler. The map keyed by WorkSpec id holds that pending
 * Runnable, so schedule replaces any earlier one for the same id and unschedule cancels it. When a
 * posted Runnable runs, it calls the wrapped Scheduler's schedule with the captured WorkSpec.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;
import androidx.annotation.NonNull;
import androidx.work.Logger;
import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpec;

/**
 * Keeps track of work that is scheduled to run after a delay.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DelayedWorkTracker {

    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final Scheduler scheduler;
    private final RunnableScheduler runnableScheduler;
    private final Map<String, Runnable> runnables;

    public DelayedWorkTracker(@NonNull Scheduler scheduler,
            @NonNull RunnableScheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.runnables = new HashMap<>();
    }

    public void schedule(@NonNull final WorkSpec workSpec) {
        // Removing first means that a repeated schedule for the same id cancels the older pending
        // run instead of letting both fire.
        Runnable remove = runnables.remove(workSpec.id);

        if (remove != null) {
            runnableScheduler.cancel(remove);
        }

        Runnable command = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG,
                        String.format("Scheduling work %s", workSpec.id));
                scheduler.schedule(workSpec);
            }
        };
        runnables.put(workSpec.id, command);
        long now = System.currentTimeMillis();
        // The delay is zero or negative when the next run time has already passed; it is passed on
        // unchanged.
        long delay = (workSpec.calculateNextRunTime() - now);
        runnableScheduler.scheduleWithDelay(delay, command);
    }

    public void unschedule(@NonNull String workSpecId) {
        Runnable remove = runnables.remove(workSpecId);
        if (remove != null) {
            runnableScheduler.cancel(remove);
        }
    }
}
