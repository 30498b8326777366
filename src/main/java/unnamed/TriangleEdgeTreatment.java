/*
 * Draws an edge as a straight line broken by a triangle centred at center, whose apex points
 * toward positive y when inside is true. getEdgePath traces the base start, the apex, the base end
 * and then the edge end, with interpolation scaling the triangle. For example, size 4, center 10
 * and interpolation 0.5 give the points (8,0), (10,±2) and (12,0).
 */
package unnamed;

import androidx.annotation.NonNull;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Creates a triangular {@link EdgeTreatment}.
 */
public class TriangleEdgeTreatment extends EdgeTreatment {
  private final float edgeSize;
  private final boolean inside;

  /** @param size Half the base length of the triangle, also its height. */
  public TriangleEdgeTreatment(float size, boolean inside) {
    this.edgeSize = size;
    this.inside = inside;
  }

  @Override
  public void getEdgePath(
      float length, float center, float interpolation, @NonNull ShapePath shapePath) {
    shapePath.lineTo(
        center - (edgeSize * interpolation),
        0);
    shapePath.lineTo(
        center,
        (inside ? edgeSize : -edgeSize) * interpolation);
    shapePath.lineTo(
        center + (edgeSize * interpolation),
        0);
    shapePath.lineTo(length, 0);
  }
}
