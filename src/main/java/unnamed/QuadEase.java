/*
 * Implements quadratic easing for the easing library. Each curve maps time elapsed within a
 * duration to a value that starts at begin and reaches begin plus change.
 */
package unnamed;

import it.sephiroth.android.library.easing.Easing;

public class QuadEase implements Easing {
    @Override
    public double easeIn(double time, double begin, double change, double duration) {
        double d = time / duration;
        return (change * d * d) + begin;
    }

    @Override
    public double easeOut(double time, double begin, double change, double duration) {
        double d = time / duration;
        // At time equal to duration, d is 1, so this gives -change*1*(-1) + begin, which lands on
        // begin + change.
        return (-change * d * (d - 2.0d)) + begin;
    }

    @Override
    public double easeInOut(double time, double begin, double change, double duration) {
        // Time is scaled against half the duration, so the first half speeds up and the second
        // half slows down after d is shifted by one; e.g. time 3 of duration 4 gives d 1.5 and d2
        // 0.5, then -change/2 * (0.5*-1.5 - 1) = 0.875*change above begin.
        double d = time / (duration / 2.0d);
        if (d < 1.0d) {
            return ((change / 2.0d) * d * d) + begin;
        }
        double d2 = d - 1.0d;
        double d3 = -change / 2.0d;
        return (d3 * ((d2 * (d2 - 2.0d)) - 1.0d)) + begin;
    }
}
