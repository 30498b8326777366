/*
 * Declares callbacks that animate content in or out at a given width and height.
 */
package unnamed;

public interface ContentAnimator {

    void animateContentIn(int actualWidth, int actualHeight);

    void animateContentOut(int actualWidth, int actualHeight);
}
