/*
 * Holds one matched pattern on a scanned row: its value, the start/end array exactly as passed in,
 * and two ResultPoints at the start and end x positions. Equality and hashCode depend only on
 * value, so matches at different positions with the same value compare equal and land in the same
 * hash bucket.
 */
package unnamed;

import com.google.zxing.ResultPoint;

public final class PatternMatch {

    private final int value;
    private final int[] startEnd;
    private final ResultPoint[] resultPoints;

    public PatternMatch(int value, int[] startEnd, int start, int end, int rowNumber) {
        this.value = value;
        this.startEnd = startEnd;
        // Both points share rowNumber as their y coordinate, so the pair marks a horizontal
        // segment from start to end on that row.
        this.resultPoints = new ResultPoint[]{
                new ResultPoint(start, rowNumber),
                new ResultPoint(end, rowNumber)
        };
    }

    /**
     * Equals only if value is the same.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PatternMatch)) {
            return false;
        }
        PatternMatch that = (PatternMatch) other;
        return this.value == that.value;
    }

    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    public int[] getStartEnd() {
        return startEnd;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return value;
    }

}
