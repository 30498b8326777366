package unnamed;

import android.graphics.RectF;

import java.util.Arrays;
import androidx.annotation.NonNull;

/**
 * A {@link CornerSize} that always equals a fixed value.
 */
public final class AbsoluteCornerSize implements CornerSize {

  private final float cornerSize;

  /** Constructs the corner size with the given fixed value. */
  public AbsoluteCornerSize(float cornerSize) {
    this.cornerSize = cornerSize;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof AbsoluteCornerSize)) {
      return false;
    }

    AbsoluteCornerSize other = (AbsoluteCornerSize) o;
    // Exact float comparison: NaN never equals another NaN instance, though the identity check
    // above still makes an instance equal itself.
    return this.cornerSize == other.cornerSize;
  }

  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    // Bounds are ignored; the size is the same for any rectangle.
    return cornerSize;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {cornerSize});
  }

  /** Gets the fixed value of this {@link AbsoluteCornerSize}. */
  public float getCornerSize() {
    return cornerSize;
  }
}
