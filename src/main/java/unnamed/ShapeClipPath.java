/*
 * Holds the clip outline for a shape-morphing transition. updateShape interpolates a
 * ShapeAppearanceModel between the start and end shapes and builds two paths from it: leftPath for
 * the current bounds and rightPath for the end bounds. clipCanvas then clips to the union of the
 * two. The paths start empty, so updateShape must run before clipCanvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import androidx.annotation.RequiresApi;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Clips a canvas to an interpolated shape.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class ShapeClipPath {

  private ShapeAppearanceModel shapeAppearance;

  private final Path clipPath = new Path();
  private final Path leftPath = new Path();
  private final Path rightPath = new Path();

  private final PathProvider pathProvider = PathProvider.getInstance();


  public void clipCanvas(Canvas canvas) {
    // On API 23 and up the union is already built in clipPath; older versions clip to leftPath and
    // then add rightPath with a union region op.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      canvas.clipPath(clipPath);
    } else {
      canvas.clipPath(leftPath);
      canvas.clipPath(rightPath, Region.Op.UNION);
    }
  }

  public void updateShape(
      float percent,
      ShapeAppearanceModel startShapeAppearance,
      ShapeAppearanceModel endShapeAppearance,
      RectF startBounds,
      RectF currentBounds,
      RectF endBounds,
      MaterialContainerTransform.ProgressThresholds shapeMaskProgressThresholds) {
    // Interpolate the fill shape
    shapeAppearance = ShapeInterpolator.interpolate(
        startShapeAppearance,
        endShapeAppearance,
        startBounds,
        endBounds,
        shapeMaskProgressThresholds.getStart(),
        shapeMaskProgressThresholds.getEnd(),
        percent);

    pathProvider.calculatePath(shapeAppearance, 1f, currentBounds, leftPath);
    pathProvider.calculatePath(shapeAppearance, 1f, endBounds, rightPath);

    // Add the left and right path together.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Below API 23 clipPath is never filled; clipCanvas uses the two paths directly instead.
      clipPath.op(leftPath, rightPath, Path.Op.UNION);
    }
  }

  public ShapeAppearanceModel getShapeAppearance() {
    return shapeAppearance;
  }

  public Path getClipPath() {
    return clipPath;
  }
}
