/*
 * Extends the ZXing ResultPoint with a radius, can test whether another point with its own radius
 * lies close and has a similar size, and can average itself with such a point.
 */
package unnamed;

import com.google.zxing.ResultPoint;

public final class RadiusPoint extends ResultPoint {
    private final float radius;

    public RadiusPoint(float x, float y, float radius) {
        super(x, y);
        this.radius = radius;
    }

    /**
     * Parameters come as radius, y, x, unlike the constructor's x, y, radius. Example: radius 4
     * against otherRadius 6 inside the box gives a difference of 2, and 2 is at most 4, so the
     * points match.
     */
    public boolean isNear(float otherRadius, float y, float x) {
        if (Math.abs(y - getY()) <= otherRadius && Math.abs(x - getX()) <= otherRadius) {
            float diff = Math.abs(otherRadius - radius);
            return diff <= 1.0F || diff <= radius;
        }
        return false;
    }

    public RadiusPoint midpointWith(float otherY, float otherX, float otherRadius) {
        float newX = (getX() + otherX) / 2.0F;
        float newY = (getY() + otherY) / 2.0F;
        float newRadius = (radius + otherRadius) / 2.0F;
        return new RadiusPoint(newX, newY, newRadius);
    }
}
