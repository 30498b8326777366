/*
 * Declares four calls, initialize, show, hide and invalidate, without any required order.
 */
package unnamed;

public interface Overlay {
    void invalidate();

    void show();

    void hide();

    void initialize();
}
