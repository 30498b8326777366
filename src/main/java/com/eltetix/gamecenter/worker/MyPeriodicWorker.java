/*
 * Runs as a WorkManager job that refreshes the widgets and then reports success ten seconds later.
 * startWork returns a settable future at once. A main-thread handler looks up the widget router
 * through the app router and asks it to refresh. It then completes the future after a delayed
 * post, so the job stays running until that post fires.
 */
package com.eltetix.gamecenter.worker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.eltetix.basiclib.router.IWidgetRouter;
import com.eltetix.basiclib.utils.CrashUtil;

import unnamed.AppRouter;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.annotation.NonNull;
import androidx.work.impl.utils.futures.SettableFuture;

public class MyPeriodicWorker extends ListenableWorker {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MyPeriodicWorker(Context context,
                            WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @SuppressLint("RestrictedApi")
    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // Returned unresolved; WorkManager treats the work as running until set is called below.
        SettableFuture<Result> future = SettableFuture.create();
        mainHandler.post(() -> {
            try {
                IWidgetRouter widgetRouter = AppRouter.getInstance().findSync(IWidgetRouter.class);
                // When the lookup yields null, nothing is refreshed, but the job still ends in
                // success.
                if (widgetRouter != null) {
                    widgetRouter.refresh();
                }
            } catch (Exception ee) {
                CrashUtil.logError(ee);
            }
            // The 10 * 1000 ms delay holds the job open for ten seconds after the refresh, whether
            // or not it threw; a cancelled future is left unset.
            mainHandler.postDelayed(() -> {
                if (!future.isCancelled()) {
                    future.set(Result.success());
                }
            }, 10 * 1000);
        });
        return future;
    }
}
