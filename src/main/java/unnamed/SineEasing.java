/*
 * Sine-curve easing: each method maps elapsed time to a value from begin toward begin+change over
 * duration.
 */
package unnamed;

import it.sephiroth.android.library.easing.Easing;

public class SineEasing implements Easing {
    @Override
    public double easeIn(double time, double begin, double change, double duration) {
        // The constant is π/2, so time=duration gives cos 0 = 1 and the result begin+change.
        return (((-change) * Math.cos((time / duration) * 1.5707963267948966d)) + change) + begin;
    }

    @Override
    public double easeOut(double time, double begin, double change, double duration) {
        return begin + (change * Math.sin((time / duration) * 1.5707963267948966d));
    }

    @Override
    public double easeInOut(double time, double begin, double change, double duration) {
        // At half duration cos(π/2)=0, giving begin+change/2.
        return ((((-change) / 2.0d) * (Math.cos((time * 3.141592653589793d) / duration) - 1.0d)) + begin);
    }
}
