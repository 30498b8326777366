/*
 * Interpolates a PointF keyframe by passing x and y separately to MathUtils.lerp with the same
 * progress.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Interpolates between two PointF values.
 */
public class PointFKeyframe extends com.airbnb.lottie.value.LottieInterpolatedValue<PointF> {

  /**
   * Reused for every result, so each call overwrites the previous point; callers must copy it to
   * keep a value.
   */
  private final PointF point = new PointF();

  public PointFKeyframe(PointF startValue, PointF endValue) {
    super(startValue, endValue);
  }

  public PointFKeyframe(PointF startValue, PointF endValue, Interpolator interpolator) {
    super(startValue, endValue, interpolator);
  }

  @Override public PointF interpolateValue(PointF start, PointF end, float progress) {
    point.set(MathUtils.lerp(start.x, end.x, progress), MathUtils.lerp(start.y, end.y, progress));
    return point;
  }
}
