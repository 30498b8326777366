package unnamed;

import com.google.zxing.common.detector.MathUtils;

/**
 * A point given by its x and y coordinates.
 */
public class ResultPoint {
    private final float xCoord;
    private final float yCoord;

    public ResultPoint(float x, float y) {
        this.xCoord = x;
        this.yCoord = y;
    }

    /**
     * Z component of (C - B) x (A - B). For A=(0,1), B=(0,0), C=(1,0) it is (1)(1) - (0)(0) = 1.
     */
    private static float crossProductZ(ResultPoint vectorA, ResultPoint vectorB, ResultPoint vectorC) {
        float bX = vectorB.xCoord;
        float bY = vectorB.yCoord;
        return ((vectorC.xCoord - bX) * (vectorA.yCoord - bY)) - ((vectorC.yCoord - bY) * (vectorA.xCoord - bX));
    }

    /**
     * Returns the distance between two points
     */
    public static float distance(ResultPoint x, ResultPoint y) {
        return MathUtils.distance(x.xCoord, x.yCoord, y.xCoord, y.yCoord);
    }

    /**
     * Orders an array of three ResultPoints in an order [A,B,C] such that AB is less than AC
     * and BC is less than AC, and the angle between BC and BA is less than 180 degrees.
     *
     * @param patterns array of three {@code ResultPoint} to order
     */
    public static void orderBestPatterns(ResultPoint[] patterns) {

        // Find distances between pattern centers
        float zeroOneDistance = distance(patterns[0], patterns[1]);
        float oneTwoDistance = distance(patterns[1], patterns[2]);
        float zeroTwoDistance = distance(patterns[0], patterns[2]);

        ResultPoint pointA, pointB, pointC;
        // Assume one closest to other two is B; A and C will just be guesses at first
        if (oneTwoDistance >= zeroOneDistance && oneTwoDistance >= zeroTwoDistance) {
            pointB = patterns[0];
            pointA = patterns[1];
            pointC = patterns[2];
        } else if (zeroTwoDistance >= oneTwoDistance && zeroTwoDistance >= zeroOneDistance) {
            pointB = patterns[1];
            pointA = patterns[0];
            pointC = patterns[2];
        } else {
            pointB = patterns[2];
            pointA = patterns[0];
            pointC = patterns[1];
        }

        // Use cross product to figure out whether A and C are correct or flipped.
        // This asks whether BC x BA has a positive z component, which is the arrangement
        // we want for A, B, C. If it's negative, then we've got it flipped around and
        // should swap A and C.
        if (crossProductZ(pointA, pointB, pointC) < 0.0f) {
            ResultPoint temp = pointC;
            pointC = pointA;
            pointA = temp;
        }

        // The array is reordered in place. It needs at least three entries, and any further ones
        // are left untouched.
        patterns[0] = pointA;
        patterns[1] = pointB;
        patterns[2] = pointC;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ResultPoint) {
            ResultPoint otherPoint = (ResultPoint) other;
            return this.xCoord == otherPoint.xCoord && this.yCoord == otherPoint.yCoord;
        }
        return false;
    }

    public final float getX() {
        return xCoord;
    }

    public final float getY() {
        return yCoord;
    }

    @Override
    public final int hashCode() {
        // Mixes the raw bit patterns, so swapped points such as (1,2) and (2,1) hash differently.
        return 31 * Float.floatToIntBits(xCoord) + Float.floatToIntBits(yCoord);
    }

    @Override
    public final String toString() {
        return "(" + xCoord + ',' + yCoord + ')';
    }
}
