/*
 * Clips a canvas to a shape that morphs between two shape appearances as progress moves.
 * updatePaths must run before clip: it interpolates the current shape, builds one path in the
 * overlap frame and one in the target frame, and clip then uses their union.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeClipPathHelper {

  private final Path clipPath = new Path();
  private final Path shapePath = new Path();
  private final Path edgePath = new Path();

  private final PathProvider shapePathCalculator = PathProvider.getInstance();

  private ShapeAppearanceModel currentShape;

  public void clip(Canvas canvas) {
    // From API 23 the union built by Path.op in updatePaths is used. Below that, updatePaths
    // leaves clipPath untouched, so the union is formed on the canvas instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      canvas.clipPath(clipPath);
    } else {
      canvas.clipPath(shapePath);
      canvas.clipPath(edgePath, Region.Op.UNION);
    }
  }

  public void updatePaths(
      float progress,
      ShapeAppearanceModel shapeFrom,
      ShapeAppearanceModel shapeTo,
      RectF frameFrom,
      RectF frameFromOverlap,
      RectF frameTo,
      ContainerTransform.ProgressThresholds progressThresholds) {

    currentShape =
        Interpolator2.lerp(
            shapeFrom,
            shapeTo,
            frameFrom,
            frameTo,
            progressThresholds.getStart(),
            progressThresholds.getEnd(),
            progress);
    shapePathCalculator.calculatePath(
        currentShape, 1.0F, frameFromOverlap, shapePath);
    shapePathCalculator.calculatePath(
        currentShape, 1.0F, frameTo, edgePath);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      clipPath.op(shapePath, edgePath, Path.Op.UNION);
    }
  }

  public ShapeAppearanceModel getCurrentShape() {
    return currentShape;
  }

  public Path getClipPath() {
    return clipPath;
  }
}
