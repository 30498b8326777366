/*
 * Singleton that schedules MyPeriodicWorker through WorkManager every 30 minutes, starting after
 * one minute and running only while a network is connected.
 */
package unnamed;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.ProcessUtil;
import com.eltetix.gamecenter.worker.MyPeriodicWorker;

import java.util.concurrent.TimeUnit;

/**
 * 小组件定时更新调度器
 */
public class WidgetUpdateScheduler {

    /**
     * Unique work name, so every start() call targets the same single job.
     */
    private static final String TASK_ID = "kjq_widget_task";

    private static final WidgetUpdateScheduler INSTANCE = new WidgetUpdateScheduler();

    private WidgetUpdateScheduler() {
    }

    public static WidgetUpdateScheduler getInstance() {
        return INSTANCE;
    }

    public void start() {
        if (BaseApplication.getInstance() == null) {
            return;
        }
        // Runs only in the main process, so other processes of the app do not schedule the job.
        if (!ProcessUtil.isMainProcess(BaseApplication.getInstance())) {
            return;
        }

        try {
            // 30min 定时任务
            final PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(MyPeriodicWorker.class, 30, TimeUnit.MINUTES)
                    .setInitialDelay(1, TimeUnit.MINUTES)
                    .setConstraints(new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build();

            final WorkManager workManager = WorkManager.getInstance(BaseApplication.getInstance());
            // REPLACE cancels any job already under TASK_ID and enqueues this one. Each call
            // therefore restarts the schedule, including the one-minute initial delay.
            workManager.enqueueUniquePeriodicWork(
                    TASK_ID,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    request
            );
        } catch (Exception e) {
            // Scheduling failures are logged, and start() returns normally.
            CrashUtil.logError(e);
        }
    }
}
