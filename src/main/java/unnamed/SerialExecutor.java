/*
 * Runs submitted tasks one at a time, in submission order, on a wrapped executor. Each task is
 * wrapped so that when it finishes or throws it hands off the next queued one; mActive holds the
 * task currently handed off.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import androidx.annotation.NonNull;

public class SerialExecutor implements Executor {
  private final ArrayDeque<Runnable> mTasks = new ArrayDeque();

  private final Executor mExecutor;

  private Runnable mActive;

  public SerialExecutor(@NonNull Executor executor) {
    this.mExecutor = executor;
  }

  public synchronized void scheduleNext() {
    // An empty queue leaves mActive null, so the next execute restarts the chain.
    if ((this.mActive = this.mTasks.poll()) != null) {
      this.mExecutor.execute(this.mActive);
    }

  }

  @Override
  public synchronized void execute(final Runnable command) {
    this.mTasks.offer(new Runnable() {
      @Override
      public void run() {
        try {
          command.run();
        } finally {
          SerialExecutor.this.scheduleNext();
        }

      }
    });
    // Only starts a task when none is active; otherwise the running task's finally block picks
    // this one up.
    if (this.mActive == null) {
      this.scheduleNext();
    }

  }
}
