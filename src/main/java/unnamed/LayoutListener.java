/*
 * Callback receiving four float edge coordinates: left, top, right, bottom.
 */
package unnamed;

public interface LayoutListener {
    void layout(float left, float top, float right, float bottom);
}
