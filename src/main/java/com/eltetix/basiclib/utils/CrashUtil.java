/*
 * Wraps Runnables so that anything they throw is reported to Bugly through
 * CrashReport.postCatchedException instead of propagating. The Runnables run right away or are
 * scheduled on the main thread by handler, view, idle queue or ThreadUtils. crashAndReport and
 * normalCrash post the exception the same way, and neither one stops the app.
 */
package com.eltetix.basiclib.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashUtil {

  /**
   * Bound to the main looper, so delayed tasks from safeInvokeInMainDelay run on the UI thread
   * whichever thread schedules them.
   */
  private static final Handler mHandler = new Handler(Looper.getMainLooper());

  public static void logError(Throwable e) {

  }

  public static void crashAndReport(Throwable e) {
    CrashReport.postCatchedException(e);
  }

  public static String getStack(Exception e) {
    return Log.getStackTraceString(e);
  }

  public static void normalCrash(Exception e) {
    CrashReport.postCatchedException(e);
  }

  public static String getStack(Throwable e) {
    return Log.getStackTraceString(e);
  }

  public static void normalCrash(Throwable e) {
    CrashReport.postCatchedException(e);
  }

  public static void safeInvoke(Runnable runnable) {
    try {
      runnable.run();
    } catch (Throwable e) {
      CrashUtil.normalCrash(e);
    }
  }

  public static void safeInvokeAndReport(Runnable runnable) {
    try {
      runnable.run();
    } catch (Throwable e) {
      CrashUtil.crashAndReport(e);
    }
  }

  public static void safeInvokeIdle(Runnable runnable) {
    try {
      // The idle handler returns false, so it is removed after one run. The task runs on the main
      // thread the next time that queue has no pending messages. Only Exception is caught here, so
      // an Error still propagates.
      Looper.getMainLooper().getQueue()
          .addIdleHandler(() -> {
            try {
              runnable.run();
            } catch (Exception e) {
              CrashUtil.logError(e);
            }
            return false;
          });
    } catch (Exception e) {
      CrashUtil.logError(e);
    }
  }

  public static void safeInvokeInMain(Runnable runnable) {
    ThreadUtils.runOnUiThread(() -> {
      try {
        runnable.run();
      } catch (Throwable e) {
        CrashUtil.normalCrash(e);
      }
    });
  }

  public static void safeInvokeInMainDelay(Runnable runnable, long delay) {
    mHandler.postDelayed(() -> {
      try {
        runnable.run();
      } catch (Throwable e) {
        CrashUtil.normalCrash(e);
      }
    }, delay);
  }

  public static void safeInvokeInMain(View view, Runnable runnable) {
    if (view == null) {
      safeInvokeInMain(runnable);
    } else {
      // View.post runs the task on the UI thread, and a null view falls back to ThreadUtils.
      view.post(() -> {
        try {
          runnable.run();
        } catch (Throwable e) {
          CrashUtil.normalCrash(e);
        }
      });
    }
  }
}
