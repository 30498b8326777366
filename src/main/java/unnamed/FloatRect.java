/*
 * A mutable rectangle held as four float edges, with a helper for the midpoint on each axis.
 */
package unnamed;

public class FloatRect {
    public float top;
    public float left;
    public float right;
    public float bottom;

    public final float centerX() {
        return (left + right) * 0.5f;
    }

    public final float centerY() {
        return (bottom + top) * 0.5f;
    }
}
