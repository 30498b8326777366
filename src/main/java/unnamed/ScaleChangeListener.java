/*
 * Receives a scale factor together with the focus point of the gesture.
 */
package unnamed;

public interface ScaleChangeListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
