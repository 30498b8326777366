/*
 * Computes elastic easing curves: each method returns d2 when d is 0 and d2 + d3 when d reaches
 * d4, and in between adds a sine wave of period d6 and amplitude d5 under a power-of-two envelope.
 * The four-argument overloads delegate with d5 = d2 + d3 and d6 = d4.
 */
package unnamed;

import it.sephiroth.android.library.easing.Easing;

public class ElasticEasing implements Easing {
    @Override
    public double easeIn(double d, double d2, double d3, double d4) {
        return easeIn(d, d2, d3, d4, d2 + d3, d4);
    }

    @Override
    public double easeInOut(double d, double d2, double d3, double d4) {
        return easeInOut(d, d2, d3, d4, d2 + d3, d4);
    }

    @Override
    public double easeOut(double d, double d2, double d3, double d4) {
        return easeOut(d, d2, d3, d4, d2 + d3, d4);
    }

    public double easeIn(double d, double d2, double d3, double d4, double d5, double d6) {
        if (d == 0.0d) {
            return d2;
        }
        double d7 = d / d4;
        if (d7 == 1.0d) {
            return d2 + d3;
        }
        // A d6 that is zero, negative or NaN falls back to 0.3 times d4.
        if (!(d6 > 0.0d)) {
            d6 = d4 * 0.3d;
        }
        double asin;
        // With d5 at least |d3|, the phase shift comes from asin(d3 / d5). For example, d2 = 0, d3
        // = 100 and d5 = 100 give asin(1) = π/2 and a shift of d6 / 4, the same as the fallback,
        // which also sets d5 to d3.
        if (d5 > 0.0d && !(d5 < Math.abs(d3))) {
            asin = (d6 / 6.283185307179586d) * Math.asin(d3 / d5);
        } else {
            asin = d6 / 4.0d;
            d5 = d3;
        }
        // d8 runs from -1 to 0, so the envelope 2^(10·d8) grows from 1/1024 to 1 as the curve
        // nears its end.
        double d8 = d7 - 1.0d;
        return (-(d5 * Math.pow(2.0d, 10.0d * d8) * Math.sin(((d8 * d4) - asin) * 6.283185307179586d / d6))) + d2;
    }

    public double easeInOut(double d, double d2, double d3, double d4, double d5, double d6) {
        if (d == 0.0d) {
            return d2;
        }
        // d7 spans 0 to 2 over d4; the first half swings into the midpoint and the second half
        // settles out of it.
        double d7 = d / (d4 / 2.0d);
        if (d7 == 2.0d) {
            return d2 + d3;
        }
        if (!(d6 > 0.0d)) {
            d6 = d4 * 0.44999999999999996d;
        }
        double asin;
        if (d5 > 0.0d && !(d5 < Math.abs(d3))) {
            asin = (d6 / 6.283185307179586d) * Math.asin(d3 / d5);
        } else {
            asin = d6 / 4.0d;
            d5 = d3;
        }
        if (d7 < 1.0d) {
            double d9 = d7 - 1.0d;
            return (d5 * Math.pow(2.0d, 10.0d * d9) * Math.sin(((d9 * d4) - asin) * 6.283185307179586d / d6) * (-0.5d)) + d2;
        }
        double d10 = d7 - 1.0d;
        return (d5 * Math.pow(2.0d, -10.0d * d10) * Math.sin(((d10 * d4) - asin) * 6.283185307179586d / d6) * 0.5d) + d3 + d2;
    }

    public double easeOut(double d, double d2, double d3, double d4, double d5, double d6) {
        if (d == 0.0d) {
            return d2;
        }
        double d7 = d / d4;
        if (d7 == 1.0d) {
            return d2 + d3;
        }
        if (!(d6 > 0.0d)) {
            d6 = d4 * 0.3d;
        }
        double asin;
        if (d5 > 0.0d && !(d5 < Math.abs(d3))) {
            asin = (d6 / 6.283185307179586d) * Math.asin(d3 / d5);
        } else {
            asin = d6 / 4.0d;
            d5 = d3;
        }
        // The envelope 2^(-10·d7) decays, to 1/32 at halfway, so the output settles on d2 + d3.
        return (d5 * Math.pow(2.0d, -10.0d * d7) * Math.sin(((d7 * d4) - asin) * 6.283185307179586d / d6)) + d3 + d2;
    }
}
