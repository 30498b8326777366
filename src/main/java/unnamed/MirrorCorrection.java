package unnamed;

/**
 * Holds whether a decoded code was read mirrored and corrects its points accordingly.
 */
public final class MirrorCorrection {


    private final boolean mirrored;


    public MirrorCorrection(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /**
     * Swaps the first and third points when the code was mirrored.
     */
    public void applyMirroredCorrection(ResultPoint[] points) {
        // The swap is done in place on the caller's array. It is skipped when not mirrored or when
        // fewer than three points are given.
        if (!mirrored || points == null || points.length < 3) {
            return;
        }
        ResultPoint bottomLeft = points[0];
        ResultPoint topLeft = points[2];
        points[0] = topLeft;
        points[2] = bottomLeft;
    }

    public boolean isMirrored() {
        return mirrored;
    }
}
