/*
 * Abstract chain of one-time work requests that can be extended with then, joined with combine and
 * started with enqueue, which returns a future.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.util.Collections;
import java.util.List;
import androidx.annotation.NonNull;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.work.OneTimeWorkRequest;

public abstract class WorkContinuation2 {
    @NonNull
    public abstract ListenableFuture<Void> enqueue();

    @NonNull
    public abstract WorkContinuation2 then(@NonNull List<OneTimeWorkRequest> work);

    // 合并方法
    @NonNull
    public static WorkContinuation2 combine(@NonNull List<WorkContinuation2> continuations) {
        // The first continuation merges the whole list, itself included; an empty list throws from
        // get(0).
        return continuations.get(0).merge(continuations);
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @NonNull
    public abstract WorkContinuation2 merge(@NonNull List<WorkContinuation2> continuations);

    @NonNull
    public final WorkContinuation2 then(@NonNull OneTimeWorkRequest work) {
        // Wraps the single request in a one-element list and passes it to the list overload.
        return this.then(Collections.singletonList(work));
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public WorkContinuation2() {

    }
}
