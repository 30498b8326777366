/*
 * Keeps home-screen widgets for ids 2 and 3 up to date. Each refresh posts work to the main
 * thread, which asks WidgetRenderer to redraw only the widget kinds that GameWidgetManager reports
 * as present. start() runs one refresh at once and then begins a loop on mHandler that repeats
 * every five minutes. onCreate and each loop tick also call GameWidgetManager.checkGameWidget().
 */
package com.eltetix.desktop;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Handler;
import android.os.Looper;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.router.IWidgetRouter;

import unnamed.AppLifecycleHelper;
import unnamed.GameWidgetManager;
import unnamed.RouterService;
import unnamed.WidgetRenderer;

@RouterService(IWidgetRouter.class)
public class WidgetRouter implements IWidgetRouter {
    /**
     * 1000 * 60 * 5 = 300000 ms, so the periodic refresh fires every five minutes.
     */
    private static final int TIME = 1000 * 60 * 5;
    /**
     * Only the periodic loop posts to this handler, so clearing it with
     * removeCallbacksAndMessages(null) cancels that loop and nothing else. The one-off refresh
     * posts go through new Handler instances.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Application application) {
        GameWidgetManager.checkGameWidget();
    }

    @Override
    public void refresh() {
        // The presence checks run inside the posted task, so they see the state at run time. This
        // method can be called from any thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (GameWidgetManager.isGameHaveWidget(2)) {
                WidgetRenderer.getNet(AppWidgetManager.getInstance(BaseApplication.getInstance()), BaseApplication.getInstance());
            }
            if (GameWidgetManager.isGameHaveWidget(3)) {
                WidgetRenderer.getNetMc(AppWidgetManager.getInstance(BaseApplication.getInstance()), BaseApplication.getInstance());
            }
        });
    }

    @Override
    public void refreshMc() {
        // Unlike refresh(), this checks before posting, so nothing is queued when no id 3 widget
        // exists.
        if (!GameWidgetManager.isGameHaveWidget(3)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            WidgetRenderer.getNetMc(AppWidgetManager.getInstance(BaseApplication.getInstance()), BaseApplication.getInstance());
        });
    }

    @Override
    public void refreshZs() {
        if (!GameWidgetManager.isGameHaveWidget(2)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            WidgetRenderer.getNet(AppWidgetManager.getInstance(BaseApplication.getInstance()), BaseApplication.getInstance());
        });
    }

    @Override
    public void start() {
        refresh();
        refreshWidget();
    }

    @Override
    public void onStop() {
        AppLifecycleHelper.unregister(this);
    }

    /**
     * gap refresh widget info
     */
    private void refreshWidget() {
        // Dropping any pending tick first means that calling start() again restarts the timer
        // instead of running two loops side by side.
        mHandler.removeCallbacksAndMessages(null);
        // The task clears the handler, refreshes, and then calls refreshWidget again, which queues
        // the next tick. At most one tick stays pending at a time.
        mHandler.postDelayed(() -> {
            mHandler.removeCallbacksAndMessages(null);
            refresh();
            refreshWidget();
            GameWidgetManager.checkGameWidget();
        }, TIME);
    }
}
