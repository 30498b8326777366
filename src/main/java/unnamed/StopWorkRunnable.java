/*
 * Stops one WorkSpec by id through the WorkManagerImpl's Processor, inside a WorkDatabase
 * transaction. With stopInForeground set it asks the processor to stop foreground work. Otherwise
 * it may first change the stored state and then calls stopWork. The outcome is logged at debug
 * level. The transaction is marked successful only when every step finishes without throwing, and
 * it is always ended in the finally block.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

/**
 * A {@link Runnable} that stops the execution of a {@link androidx.work.ListenableWorker}
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StopWorkRunnable implements Runnable {

    private static final String TAG = Logger.tagWithPrefix("StopWorkRunnable");

    private final WorkManagerImpl mWorkManagerImpl;
    private final String mWorkSpecId;
    private final boolean mStopInForeground;

    public StopWorkRunnable(
            @NonNull WorkManagerImpl workManagerImpl,
            @NonNull String workSpecId,
            boolean stopInForeground) {

        mWorkManagerImpl = workManagerImpl;
        mWorkSpecId = workSpecId;
        mStopInForeground = stopInForeground;
    }

    @Override
    public void run() {
        WorkDatabase workDatabase = mWorkManagerImpl.getWorkDatabase();
        Processor processor = mWorkManagerImpl.getProcessor();

        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        // Opening the transaction before reading the state means the RUNNING check and the
        // ENQUEUED write commit together or not at all.
        workDatabase.beginTransaction();
        boolean stopped;
        try {
            // Read before the branch but consulted only on the non-foreground path.
            boolean isEnqueued = processor.isEnqueuedInForeground(mWorkSpecId);
            if (mStopInForeground) {
                stopped = mWorkManagerImpl.getProcessor().stopForegroundWork(mWorkSpecId);
            } else {
                // A RUNNING WorkSpec that is not enqueued in the foreground is put back to
                // ENQUEUED; the work is stopped either way.

                if (!isEnqueued && workSpecDao.getState(mWorkSpecId) == WorkInfo.State.RUNNING) {
                    workSpecDao.setState(
                            WorkInfo.State.ENQUEUED,
                            mWorkSpecId);
                }

                stopped = mWorkManagerImpl.getProcessor().stopWork(mWorkSpecId);
            }

            Logger.get().debug(
                    TAG,
                    String.format("StopWorkRunnable for %s; Processor.stopWork = %s",
                            mWorkSpecId,
                            stopped));

            // Skipped when an earlier step throws, so ending the transaction then discards the
            // state change.
            workDatabase.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure, so the transaction never stays open.
            workDatabase.endTransaction();
        }
    }
}
