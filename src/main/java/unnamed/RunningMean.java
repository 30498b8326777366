/*
 * Keeps a sum and count of added floats and reports their mean, or 0 when nothing has been added.
 */
package unnamed;

public class RunningMean {
    private float sum;
    private int count;

    public RunningMean() {
    }


    public void add(float value) {
        sum += value;
        count++;
        // Halving both values at the int limit keeps their ratio roughly the same and stops the
        // count from overflowing.
        if (count == Integer.MAX_VALUE) {
            sum = sum / 2;
            count = count / 2;
        }
    }

    public float getMean() {
        if (count == 0) {
            return 0;
        }
        return sum / count;
    }
}
