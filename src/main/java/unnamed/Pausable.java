/*
 * Single-method callback whose onPause is invoked when pausing.
 */
package unnamed;

public interface Pausable {
    void onPause();
}
