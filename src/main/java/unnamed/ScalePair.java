/*
 * Mutable pair of x and y scale factors, 1 and 1 by default, with an exact comparison and a text
 * form.
 */
package unnamed;

public class ScalePair {
    private float scaleX;
    private float scaleY;

    public ScalePair(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public ScalePair() {
        this(1.0f, 1.0f);
    }

    /**
     * An overload, not an override of Object.equals; it compares with exact float ==, so values
     * differing only in the last bit do not match.
     */
    public boolean equals(float x, float y) {
        return scaleX == x && scaleY == y;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void set(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    @Override
    public String toString() {
        // For example, x 2 and y 1.5 print as "2.0x1.5".
        return getScaleX() + "x" + getScaleY();
    }
}
