package unnamed;

import android.graphics.RectF;
import androidx.annotation.NonNull;

/**
 * Class for interfaces containing corner logic
 *
 * <p>Corner size represents the corner of a shape measured against a
 * corner of a rect.
 */
public interface CornerSize {
  /**
   * The rect lets the returned size depend on the shape's bounds.
   */
  float getCornerSize(@NonNull RectF rect);
}
