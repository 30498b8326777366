package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {
  /**
   * Static helpers only, so this class is never instantiated.
   */
  private CanvasCompat() {
  }

  /**
   * Calls {@link Canvas#saveLayerAlpha(RectF, int)} on API levels above 21. Otherwise,
   * {@link Canvas#saveLayerAlpha(RectF, int, int)} is called with {@link Canvas#ALL_SAVE_FLAG}.
   */
  public static int saveLayerAlpha(
      @NonNull Canvas canvas, @Nullable RectF bounds, int alpha) {
    // The check is strictly greater, so API 21 itself still uses the flags overload with
    // ALL_SAVE_FLAG. Either branch returns the save count for restoreToCount.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      return canvas.saveLayerAlpha(bounds, alpha);
    } else {
      return canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
    }
  }

  /**
   * Calls {@link Canvas#saveLayerAlpha(float, float, float, float, int)} on API levels above 21.
   * Otherwise, {@link Canvas#saveLayerAlpha(float, float, float, float, int, int)} is called with
   * {@link Canvas#ALL_SAVE_FLAG}.
   */
  public static int saveLayerAlpha(@NonNull Canvas canvas,
      float left, float top, float right, float bottom, int alpha) {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    } else {
      return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }
  }
}
