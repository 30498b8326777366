/*
 * Immutable holder pairing a color value with an offset and an alpha, all fixed at construction.
 */
package unnamed;

public class ColorStop {

    public final float alpha;
    public final int color;
    public final float offset;

    public ColorStop(int color, float offset, float alpha) {
        this.color = color;
        this.offset = offset;
        this.alpha = alpha;
    }
}
