/*
 * Quartic easing curves. Each method divides `time` by `duration` and scales a fourth-power curve
 * by `offsetValue` from `startValue`.
 */
package unnamed;

import it.sephiroth.android.library.easing.Easing;

public class QuartEasing implements Easing {

    @Override
    public double easeIn(double time, double startValue, double offsetValue, double duration) {
        // At halfway, t is 0.5, and the result is start plus offset/16.
        return offsetValue * (time/=duration) * time * time * time + startValue;
    }

    @Override
    public double easeOut(double time, double startValue, double offsetValue, double duration) {
        // A mirror of ease-in: the curve starts fast and slows, so halfway already gives start
        // plus 15/16 of the offset.
        return -offsetValue * ((time = time / duration - 1) * time * time * time - 1) + startValue;
    }

    @Override
    public double easeInOut(double time, double startValue, double offsetValue, double duration) {
        // `time` is scaled to 0..2. Halfway, where time is 1, falls to the second branch, which
        // gives start plus offset/2.
        if ((time /= duration / 2) < 1) return offsetValue / 2 * time * time * time * time + startValue;
        return -offsetValue / 2 * ((time -= 2) * time * time * time - 2) + startValue;
    }

}
