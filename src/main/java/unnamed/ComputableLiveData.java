package unnamed;

import androidx.annotation.VisibleForTesting;

import androidx.annotation.RestrictTo;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.annotation.NonNull;
import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class ComputableLiveData<T> {
    /**
     * Executor used to execute {@link #compute()}.
     */
    public final Executor executor;

    /**
     * Starts true so the first active observer triggers one compute.
     */
    public final AtomicBoolean invalid = new AtomicBoolean(true);

    /**
     * Lets only one thread run compute at a time. Other threads return at once.
     */
    public final AtomicBoolean computing = new AtomicBoolean(false);

    /**
     * Creates a computable live data which is computed when there are active observers.
     * <p>
     * It can also be invalidated via {@link #invalidate()} which will result in a call to
     * {@link #compute()} if there are active observers (or when they start observing)
     *
     * @param executor Executor that is used to run {@link #compute()}.
     */
    public ComputableLiveData(@NonNull Executor executor) {
        this.executor = executor;
        liveData = new MutableLiveData<T>() {
            @Override
            public void onActive() {
                // Runs on every transition to active. It computes only if invalid is set, so
                // reactivation alone posts nothing.
                executor.execute(refreshRunnable);
            }
        };
    }

    /**
     * Creates a computable live data that uses the IO thread executor.
     * <p>
     * It can also be invalidated via {@link #invalidate()} which will result in a call to
     * {@link #compute()} if there are active observers (or when they start observing)
     */
    public ComputableLiveData() {
        this(ArchTaskExecutor.getIOThreadExecutor());
    }

    /**
     * The LiveData managed by this class.
     */
    public final MutableLiveData<T> liveData;

    /**
     * @return The live data managed by this class.
     */
    @NonNull
    public LiveData<T> getLiveData() {
        return liveData;
    }

    @VisibleForTesting
    public final Runnable refreshRunnable = new Runnable() { // 刷新的 Runnable
        @WorkerThread
        @Override
        public void run() {
            boolean compute;
            // The outer loop retries when an invalidation lands after the inner loop ends but
            // before computing is released. In that case the refresh it scheduled found computing
            // true and returned.
            do {
                compute = false;
                if (computing.compareAndSet(false, true)) { // 使用 CAS 来保证原子性
                    T value = null;
                    try {
                        // Repeats while invalidated during compute, and only the last value is
                        // posted. E.g. two invalidations during one compute cause one more compute
                        // and one post.
                        while (invalid.compareAndSet(true, false)) { // 使用 CAS 来保证原子性
                            compute = true;
                            value = compute(); // 计算 value，值修改为 true
                        }
                        if (compute) { // 计算 value 成功
                            liveData.postValue(value); // 回写计算完的结果 value 到 liveData
                        }
                    } finally {
                        // Released in finally so a throwing compute does not block later
                        // refreshes.
                        computing.set(false); // 修改为 false
                    }
                }
            } while (compute && invalid.get()); // 再次计算，在计算的过程中可能 invalid 被设置为 true 了
        }
    };

    // invalidation check always happens on the main thread
    @VisibleForTesting
    public final Runnable invalidationRunnable = new Runnable() { // 检查 liveData 是否 Active 的 Runnable
        @MainThread
        @Override
        public void run() {
            boolean isActive = liveData.hasActiveObservers();
            // Only the false-to-true change schedules work, so repeated invalidations collapse
            // into one. While inactive, it stays invalid until onActive.
            if (invalid.compareAndSet(false, true)) { // 从 false 修改为 true
                if (isActive) { // 有活动的监听者
                    executor.execute(refreshRunnable); // 执行刷新的 Runnable
                }
            }
        }
    };

    /**
     * Invalidates the LiveData.
     * <p>
     * When there are active observers, this will trigger a call to {@link #compute()}.
     */
    public void invalidate() {
        // Callable from any thread; the check itself runs on the main thread.
        ArchTaskExecutor.getInstance().executeOnMainThread(invalidationRunnable); // 最后通过 Executor 执行了 Runnable
    }

    /**
     * Override this method to compute a new value.
     * When {@link LiveData} has active observers, this method will automatically be called
     * once.
     * It can also be called when {@link #invalidate()} is called and {@link LiveData} has active
     * observers.
     * <p>
     * This method will be called on the {@link Executor} provided in the constructor.
     *
     * @return The new value
     */
    @WorkerThread
    public abstract T compute();
}
