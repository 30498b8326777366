/*
 * Provides shared, stateless interpolator constants for reuse across animations, and lerp
 * overloads that map a fraction onto a value range.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RestrictTo;
import androidx.annotation.FloatRange;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class MotionUtils {
    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();

    public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();

    public static final TimeInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new FastOutLinearInInterpolator();

    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    // The scaled offset is rounded rather than truncated: lerp(0, 10, 0.25f) is 0 + round(2.5) =
    // 3.
    public static int lerp(int start, int stop, float amount) {
        return start + Math.round(amount * (stop - start));
    }

    // Holds start below innerMin and stop above innerMax, and rescales amount across the inner
    // window. With start 0, stop 100, innerMin 0.2, innerMax 0.6 and amount 0.4, the fraction is
    // 0.2 / 0.4 = 0.5, giving 50.
    public static float lerp(
            float start,
            float stop,
            @FloatRange(from = 0.0, to = 1.0) float innerMin,
            @FloatRange(from = 0.0, to = 1.0) float innerMax,
            @FloatRange(from = 0.0, to = 1.0) float amount) {
        if (amount < innerMin) {
            return start;
        } else if (amount > innerMax) {
            return stop;
        } else {
            return lerp(start, stop, (amount - innerMin) / (innerMax - innerMin));
        }
    }

    // No clamping is done, so an amount outside 0..1 extrapolates past start or stop.
    public static float lerp(float start, float stop, float amount) {
        return start + amount * (stop - start);
    }
}
