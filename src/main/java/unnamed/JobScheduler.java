package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.model.WorkSpec;

/**
 * An interface to enqueue and cancel work.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface JobScheduler {

    int MAX_PENDING_JOBS = 200;
    /**
     * A quarter of the pending limit, so 200 / 4 = 50.
     */
    int MAX_SCHEDULED_JOBS = MAX_PENDING_JOBS / 4;

    /**
     * Enqueues one or more work items.
     *
     * @param workSpecs the work items to schedule
     */
    void schedule(@NonNull WorkSpec... workSpecs);

    /**
     * Cancels enqueued work with the given {@code workSpecId}.
     *
     * @param workSpecId the identifier of the work to cancel
     */
    void cancel(@NonNull String workSpecId);

    /**
     * Reports whether this scheduler can hold only a limited number of scheduled jobs at once.
     */
    boolean hasLimitedSchedulingSlots();
}
