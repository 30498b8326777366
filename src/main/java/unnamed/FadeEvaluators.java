/*
 * Decides how the start and end shapes of a transition fade against each other. Each evaluator
 * turns the current phase into two alpha values between 0 and 255, interpolated across the window
 * from growthStart to growthEnd, and says which shape is drawn on top. forFadeMode picks an
 * evaluator by mode number and by whether the view is appearing.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class FadeEvaluators {

  /** Fades the start out while the end stays opaque. */
  private static final CurveEvaluator FADE_OUT = new CurveEvaluator() {
    @Override
    public CurveResult evaluate(
        float phase, float growthStart, float growthEnd, float ratio) {
      int alpha =
          ShapeInterpolator.lerp(255, 0, growthStart, growthEnd, phase);
      return CurveResult.startOnTop(alpha, 255);
    }
  };

  /** Fades the end in while the start stays opaque. */
  private static final CurveEvaluator FADE_IN = new CurveEvaluator() {
    @Override
    public CurveResult evaluate(
        float phase, float growthStart, float growthEnd, float ratio) {
      int alpha =
          ShapeInterpolator.lerp(0, 255, growthStart, growthEnd, phase);
      return CurveResult.endOnTop(255, alpha);
    }
  };

  /**
   * Both alphas change over the same window, so the start fades out while the end fades in, with
   * the start kept on top.
   */
  private static final CurveEvaluator FADE_THROUGH =
      new CurveEvaluator() {
        @Override
        public CurveResult evaluate(
            float phase, float growthStart, float growthEnd, float ratio) {
          int alpha1 =
              ShapeInterpolator.lerp(255, 0, growthStart, growthEnd, phase);
          int alpha2 =
              ShapeInterpolator.lerp(0, 255, growthStart, growthEnd, phase);
          return CurveResult.startOnTop(alpha1, alpha2);
        }
      };

  private static final CurveEvaluator FADE_THROUGH_SPLIT =
      new CurveEvaluator() {
        @Override
        public CurveResult evaluate(
            float phase, float growthStart, float growthEnd, float ratio) {
          // Splits the window at the fraction ratio. For example, with growthStart 0.2, growthEnd
          // 0.8 and ratio 0.5, the split is 0.5, so the start fades out over 0.2 to 0.5 and the
          // end fades in over 0.5 to 0.8.
          float growthSplit = growthStart + ratio * (growthEnd - growthStart);

          int alpha1 =
              ShapeInterpolator.lerp(255, 0, growthStart, growthSplit, phase);
          int alpha2 =
              ShapeInterpolator.lerp(0, 255, growthSplit, growthEnd, phase);
          return CurveResult.startOnTop(alpha1, alpha2);
        }
      };

  private FadeEvaluators() {}

  /** Returns {@link CurveEvaluator} for the given fade mode and appear value. */
  public static CurveEvaluator forFadeMode(int fadeMode, boolean appearing) {
    switch (fadeMode) {
      case 2:
        return FADE_THROUGH;
      case 0:
        return appearing ? FADE_IN : FADE_OUT;
      case 1:
        // Mode 1 is the reverse of mode 0: appearing uses FADE_OUT and disappearing uses FADE_IN.
        return appearing ? FADE_OUT : FADE_IN;
      case 3:
        return FADE_THROUGH_SPLIT;
      default:
        throw new IllegalArgumentException("Invalid fade mode: " + fadeMode);
    }
  }
}
