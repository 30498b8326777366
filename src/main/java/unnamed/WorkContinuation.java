package unnamed;

import androidx.annotation.RestrictTo;
import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;

import java.util.Collections;
import java.util.List;
import androidx.annotation.NonNull;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.work.Operation;
import androidx.work.OneTimeWorkRequest;

/**
 * A chain of work requests that run after the work this continuation already holds.
 */
public abstract class WorkContinuation {

    @NonNull
    public abstract WorkContinuation then(@NonNull List<OneTimeWorkRequest> work);

    /**
     * Appends a single request by wrapping it in a one-element list.
     */
    @NonNull
    public final WorkContinuation then(@NonNull OneTimeWorkRequest work) {
        // The one-element list is immutable.
        return then(Collections.singletonList(work));
    }

    @NonNull
    public abstract LiveData<List<WorkInfo>> getWorkInfosLiveData();

    @NonNull
    public abstract ListenableFuture<List<WorkInfo>> getWorkInfos();

    @NonNull
    public abstract Operation enqueue();

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract WorkContinuation combineInternal(@NonNull List<WorkContinuation> continuations);

    /**
     * Combines the given continuations by delegating to the first one.
     *
     * @param continuations A list of WorkContinuation
     * @return A combined WorkContinuation object
     */
    @NonNull
    public static WorkContinuation combine(@NonNull List<WorkContinuation> continuations) {
        // The first continuation decides the implementation that does the combining. An empty list
        // throws IndexOutOfBoundsException.
        return continuations.get(0).combineInternal(continuations);
    }
}
