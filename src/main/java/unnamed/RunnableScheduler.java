package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.IntRange;

/**
 * Runs a Runnable after a delay; cancel identifies the task by its Runnable.
 */
public interface RunnableScheduler {
    /**
     * 延迟后执行某个方法
     * @param millis 延迟时间
     * @param runnable 要执行的操作
     */
    void scheduleWithDelay(@IntRange(from = 0L) long millis,@NonNull Runnable runnable);

    /**
     * 取消某个任务，任务为{@link Runnable}
     */
    void cancel(@NonNull Runnable runnable);

}
