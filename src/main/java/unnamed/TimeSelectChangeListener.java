/*
 * Listener notified, with no arguments, when a time selection changes.
 */
package unnamed;

public interface TimeSelectChangeListener {

    void onTimeSelectChanged();

}
