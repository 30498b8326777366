/*
 * Converts between dp, sp and px using the application's display metrics. It also maps an integer
 * such as 16 to the "dp_16" dimen resource and caches each resolved pixel size. Screen width and
 * height are reported as the shorter and longer sides, so they don't swap with orientation, and
 * initScreenSize snapshots them into the public fields.
 */
package com.eltetix.basiclib.utils;

import android.util.DisplayMetrics;
import android.util.SparseIntArray;

import com.eltetix.basiclib.base.BaseApplication;

public class DimenUtil {
  /**
   * Keyed by the number passed to getDimenValue(int). -1 marks a miss, so a cached negative value
   * would be resolved again on every call.
   */
  private static final SparseIntArray sparseIntArray = new SparseIntArray();
  public static int initScreenWidth = 0;
  public static int initScreenHeight = 0;

  /**
   * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
   */
  public static int dip2px(float f) {
    // Adding 0.5 before the int cast rounds to the nearest value for positive inputs: 10 dp at
    // density 2.75 gives 27.5 + 0.5 = 28 px.
    return (int) ((f * BaseApplication.getInstance().getResources().getDisplayMetrics().density) + 0.5f);
  }

  public static int getDimenValue(int dimenRid) {
    int dimenValue = sparseIntArray.get(dimenRid, -1);
    if (dimenValue >= 0) {
      return dimenValue;
    } else {
      int dimenValue_2 = getDimenValue(String.valueOf(dimenRid));
      sparseIntArray.put(dimenRid, dimenValue_2);
      return dimenValue_2;
    }
  }

  public static int getScreenHeight() {
    DisplayMetrics dm = BaseApplication.getInstance().getResources().getDisplayMetrics();
    return Math.max(dm.widthPixels, dm.heightPixels);
  }

  public static int getScreenWidth() {
    DisplayMetrics dm = BaseApplication.getInstance().getResources().getDisplayMetrics();
    return Math.min(dm.widthPixels, dm.heightPixels);
  }

  public static void initScreenSize() {
    initScreenWidth = getScreenWidth();
    initScreenHeight = getScreenHeight();
  }

  /**
   * 根据手机的分辨率从 px(像素) 转成为 dp
   */
  public static int px2dip(float f) {
    return (int) ((f / BaseApplication.getInstance().getResources().getDisplayMetrics().density) + 0.5f);
  }

  /**
   * sp转px 字体大小适配
   */
  public static int sp2px(float spValue) {
    return (int) ((spValue * BaseApplication.getInstance().getResources().getDisplayMetrics().scaledDensity) + 0.5f);
  }

  private static int getDimenValue(String dimenRid) {
    int resourceId = BaseApplication.getInstance().getResources().getIdentifier("dp_" + dimenRid, "dimen", BaseApplication.getInstance().getPackageName());
    // With no dp_ resource the failure is reported, and the number is converted with dip2px
    // instead, so 16 at density 2 gives 32 px.
    if (resourceId == 0) {
      CrashUtil.crashAndReport(new RuntimeException("dimen resource not found" + dimenRid));
      int number = 0;
      try {
        number = Integer.parseInt(dimenRid);
      } catch (Exception e) {
        CrashUtil.logError(e);
      }
      return dip2px(number);
    } else {
      return BaseApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
    }
  }
}
