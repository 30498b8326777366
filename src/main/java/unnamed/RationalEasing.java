/*
 * Piecewise rational easing curve whose steepness and midpoint are parsed from a text description.
 * Below midpoint, func runs from 0 at t=0 to midpoint at t=midpoint; from midpoint on, it runs on
 * to 1 at t=1, so both branches meet at (midpoint, midpoint). get and getDiff return func and its
 * derivative dfunc.
 */
package unnamed;

public class RationalEasing extends ParametricFunction {
    public double steepness;
    public double midpoint;
    public double scale;
    private static final boolean DEBUG = false;

    private double dfunc(double t) {
        double result;
        // Each branch is the exact derivative of the matching branch in func. The first branch is
        // midpoint²·steepness divided by the square of func's first-branch denominator.
        if (t < midpoint) {
            double b = (midpoint - t);
            result = (midpoint * midpoint * steepness)
                    / ((steepness * b + t) * (steepness * b + t));
        } else {
            double b = (midpoint - 1);
            double t2 = steepness * (midpoint - t) + t - 1;
            result = ((b * steepness) * b) / (t2 * t2);
        }
        return result;
    }

    private double func(double t) {
        double result;
        // A steepness of 1 cancels the curve in both branches, giving func(t)=t. For example, with
        // midpoint 0.5, t=0.25 gives 0.25.
        if (t < midpoint) {
            double b = (midpoint - t);
            result = midpoint * t / (t + steepness * b);
        } else {
            // At t=1 the numerator is 0, so the result is exactly 1.
            result = 1 + ((1 - midpoint) * (t - 1)) / (1 - t - steepness * (midpoint - t));
        }
        return result;
    }

    @Override
    public double get(double t) {
        return func(t);
    }

    @Override
    public double getDiff(double t) {
        return dfunc(t);
    }

    // Reads the two comma-separated parameters following the opening parenthesis
    public RationalEasing(String description) {
        this.description = description;
        // Needs text like "name(a, b, ...)". Steepness comes from between '(' and the first comma,
        // and midpoint from between the first and second comma. If either comma is absent, indexOf
        // returns -1 and substring throws.
        int par0_begin = description.indexOf('(');
        int par0_end = description.indexOf(',', par0_begin);
        steepness = Double.parseDouble(description.substring(par0_begin + 1, par0_end).trim());
        int par1_end = description.indexOf(',', par0_end + 1);
        midpoint = Double.parseDouble(description.substring(par0_end + 1, par1_end).trim());
    }

}
