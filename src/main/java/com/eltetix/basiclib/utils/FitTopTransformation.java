/*
 * Glide transformation that scales a bitmap uniformly so its width matches the target width, then
 * draws it from the top-left corner. The top is kept, and any height beyond the target is cut off
 * at the bottom. Drawing goes through a lock that is a real ReentrantLock only on the listed
 * device models and a no-op NoLock elsewhere. equals, hashCode and the ID bytes make every
 * instance count as the same transformation for memory and disk caching.
 */
package com.eltetix.basiclib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import androidx.annotation.NonNull;

public class FitTopTransformation extends BitmapTransformation {
  private static final String ID = "com.bumptech.glide.transformations.FitTopTransformation";
  private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
  private static final Set<String> MODELS_REQUIRING_BITMAP_LOCK = new HashSet<String>(Arrays.asList(new String[]{"XT1085", "XT1092", "XT1093", "XT1094", "XT1095", "XT1096", "XT1097", "XT1098", "XT1031", "XT1028", "XT937C", "XT1032", "XT1008", "XT1033", "XT1035", "XT1034", "XT939G", "XT1039", "XT1040", "XT1042", "XT1045", "XT1063", "XT1064", "XT1068", "XT1069", "XT1072", "XT1077", "XT1078", "XT1079"}));
  private static final Lock BITMAP_DRAWABLE_LOCK = MODELS_REQUIRING_BITMAP_LOCK.contains(Build.MODEL) ? new ReentrantLock() : new NoLock();
  public static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;
  private static final Paint DEFAULT_PAINT = new Paint(PAINT_FLAGS);

  private void applyMatrix(@NonNull Bitmap inBitmap, @NonNull Bitmap targetBitmap, Matrix matrix) {
    BITMAP_DRAWABLE_LOCK.lock();

    try {
      Canvas canvas = new Canvas(targetBitmap);
      canvas.drawBitmap(inBitmap, matrix, DEFAULT_PAINT);
      // Detaches the target bitmap from the canvas once drawing is done.
      this.clear(canvas);
    } catch (Throwable e) {
      // The lock is released on both paths: here before rethrowing, and below after a normal draw.
      BITMAP_DRAWABLE_LOCK.unlock();
      throw e;
    }

    BITMAP_DRAWABLE_LOCK.unlock();
  }

  private void clear(Canvas canvas) {
    canvas.setBitmap(null);
  }

  @NonNull
  public static Bitmap.Config getNonNullConfig(@NonNull Bitmap bitmap) {
    return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FitTopTransformation;
  }

  @Override
  public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    Bitmap result = pool.get(outWidth, outHeight, getNonNullConfig(toTransform));
    Matrix m = new Matrix();
    // Both axes use the width ratio. A 200x600 source with outWidth 100 and outHeight 250 gives
    // scale 0.5 and a 100x300 image, so the bottom 50 px fall outside the result.
    float scale = (outWidth / (toTransform.getWidth() + 0.0f));
    m.setScale(scale, scale);
    TransformationUtils.setAlpha(toTransform, result);
    applyMatrix(toTransform, result, m);
    return result;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  public int hashCode() {
    // A constant value, to agree with equals, which treats every instance as equal.
    return -388074545;
  }

  /**
   * Every method succeeds at once, so lock and unlock around a draw cost nothing.
   */
  public static final class NoLock implements Lock {
    public NoLock() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void lockInterruptibly() throws InterruptedException {
    }

    @Override
    public boolean tryLock() {
      return true;
    }

    @Override
    public boolean tryLock(long time, @NonNull TimeUnit unit) throws InterruptedException {
      return true;
    }

    @Override
    public void unlock() {
    }

    @NonNull
    @Override
    public Condition newCondition() {
      return null;
    }
  }
}
