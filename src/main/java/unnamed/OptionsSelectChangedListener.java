/*
 * Callback receiving three integer option values after a selection change.
 */
package unnamed;

public interface OptionsSelectChangedListener {
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
