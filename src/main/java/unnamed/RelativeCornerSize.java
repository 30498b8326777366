package unnamed;

import android.graphics.RectF;

import java.util.Arrays;
import androidx.annotation.NonNull;
import androidx.annotation.FloatRange;

/**
 * A CornerSize that is relative to a View's height.
 */
public final class RelativeCornerSize implements CornerSize {

  /**
   * Stored as given. The range is only declared by the annotation on the constructor and is not
   * checked here.
   */
  private final float relativePercent;

  /**
   * Creates a RelativeCornerSize.
   *
   * @param relativePercent The corner radius relative to view's height (between 0 - 1).
   */
  public RelativeCornerSize(@FloatRange(from = 0.0, to = 1.0) float relativePercent) {
    this.relativePercent = relativePercent;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RelativeCornerSize)) {
      return false;
    }
    RelativeCornerSize that = (RelativeCornerSize) o;
    // Exact float comparison. Two instances are equal only when their percents match bit-for-bit
    // in value.
    return relativePercent == that.relativePercent;
  }

  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    // Only height matters. For example, 0.25 on a rect 80 high gives a radius of 20, whatever the
    // width.
    return this.relativePercent * bounds.height();
  }

  @FloatRange(from = 0.0, to = 1.0)
  public float getRelativePercent() {
    return relativePercent;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {relativePercent});
  }
}
