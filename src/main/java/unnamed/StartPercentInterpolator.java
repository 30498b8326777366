package unnamed;

import android.view.animation.Interpolator;

/**
 *
 * Interpolator that maps the base interpolator's output onto [ startPercent, 1.0f ];
 * an input of 0.0f stays 0.0f.
 */
public class StartPercentInterpolator implements Interpolator {

    private final Interpolator baseInterpolator;
    private final float startPercent;

    /**
     * Initialize with the underlying wrapped interpolator and the starting
     * percentage to map as output (e.g. mapped range = [ startPercent, 1.0f ]).
     *
     * @param baseInterpolator The base interpolator to wrap and composite to
     *                         the range of ( startPercent, 1.0f ]
     *
     * @param startPercent The input percent to start interpreting based on baseInterpolator's
     *                     output (e.g. outputLow = startPercent and outputHigh = 1.0f )
     */
    public StartPercentInterpolator(Interpolator baseInterpolator, float startPercent) {
        this.baseInterpolator = baseInterpolator;
        this.startPercent = startPercent;
    }

    @Override
    public float getInterpolation(float input) {
      // An input of exactly 0 returns 0, not startPercent, so the animation begins at rest. Larger
      // inputs jump to about startPercent.
      if (input == 0.0f)
        return 0.0f;
      else if (input >= 1.0f)
        return 1.0f;
      else {
        // Scale the base output into the remaining range and clamp to [ 0.0f, 1.0f ].
        float newRange = baseInterpolator.getInterpolation(input) * (1.0f - startPercent);
        // For example, with startPercent 0.25 and a base output of 0.5, the result is 0.25 + 0.5 ×
        // 0.75 = 0.625. The clamp keeps results from overshooting base interpolators inside [0,
        // 1].
        return Math.min(Math.max(startPercent + newRange, 0.0f), 1.0f);
      }
    }
}
