package unnamed;

public final class PatternMatch {

    private final int value;
    private final int[] startEnd;
    private final ip0[] resultPoints;

    public PatternMatch(int value, int[] startEnd, int start, int end, int rowNumber) {
        this.value = value;
        this.startEnd = startEnd;
        this.resultPoints = new ip0[]{
                new ip0(start, rowNumber),
                new ip0(end, rowNumber)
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

    public ip0[] getResultPoints() {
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
