/*
 * Computes the point along a keyframe's path for a given progress. A registered value callback can
 * supply the point instead; otherwise the path is measured.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.PathKeyframe;

public class PathKeyframeAnimation extends BaseKeyframeAnimation<PointF> {
  private final PointF tempPoint = new PointF();
  private final float[] tempPos = new float[2];
  private final PathMeasure pathMeasure = new PathMeasure();
  private PathKeyframe lastSegment;

  public PathKeyframeAnimation(List<? extends Keyframe<PointF>> list) {
    super(list);
  }

  @Override
  public PointF getValue(Keyframe<PointF> keyframe, float frameProgress) {
    PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
    Path path = pathKeyframe.getPath();
    if (path == null) {
      // A keyframe without a path falls back to its start value, without measuring.
      return keyframe.startValue;
    }
    if (valueCallback != null) {
      PointF pointF = valueCallback.getValueInternal(
          pathKeyframe.startFrame,
          pathKeyframe.endFrame,
          pathKeyframe.startValue,
          pathKeyframe.endValue,
          getLinearProgress(),
          frameProgress,
          getProgress());
      if (pointF != null) {
        return pointF;
      }
    }

    // The path is measured again only when the keyframe changes, so its length is not recomputed
    // on every frame.
    if (lastSegment != pathKeyframe) {
      pathMeasure.setPath(path, false);
      lastSegment = pathKeyframe;
    }
    // Distance is length times progress: for example, a 200-unit path at progress 0.25 samples the
    // point 50 units along.
    pathMeasure.getPosTan(pathMeasure.getLength() * frameProgress, tempPos, null);
    tempPoint.set(tempPos[0], tempPos[1]);

    // The same PointF instance is returned on every call, so a caller must copy it before the next
    // call.
    return tempPoint;
  }
}
