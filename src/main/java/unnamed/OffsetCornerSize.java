package unnamed;

import android.graphics.RectF;

import androidx.annotation.RestrictTo;

import java.util.Arrays;
import androidx.annotation.NonNull;

/**
 * A {@link CornerSize} that offsets the size of the wrapped {@link CornerSize} by a given
 * {@code offset} px size.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OffsetCornerSize implements CornerSize {
  private final CornerSize wrappedCornerSize;
  private final float offset;

  public OffsetCornerSize(float offset, @NonNull CornerSize wrappedCornerSize) {
    // Combine offsets if it is also an OffsetCornerSize. Only need to check one wrapped corner
    // size, because OffsetCornerSize will always wrap non-OffsetCornerSize.
    while (wrappedCornerSize instanceof OffsetCornerSize) {
      offset += ((OffsetCornerSize) wrappedCornerSize).offset;
      wrappedCornerSize = ((OffsetCornerSize) wrappedCornerSize).wrappedCornerSize;
    }
    this.wrappedCornerSize = wrappedCornerSize;
    this.offset = offset;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OffsetCornerSize)) {
      return false;
    }

    OffsetCornerSize that = (OffsetCornerSize) o;
    // Nested offsets are flattened in the constructor, so this compares summed offsets over the
    // same innermost size.
    return wrappedCornerSize.equals(that.wrappedCornerSize) && offset == that.offset;
  }

  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    // Clamped at zero, so a negative offset never yields a negative radius. For example, a wrapped
    // size of 10 px with an offset of -16 gives 0, not -6.
    return Math.max(0, wrappedCornerSize.getCornerSize(bounds) + offset);
  }

  @Override
  public int hashCode() {
    // Hashes the same two values that equals compares.
    return Arrays.hashCode(new Object[] {wrappedCornerSize, offset});
  }
}
