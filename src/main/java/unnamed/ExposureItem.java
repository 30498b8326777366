package unnamed;

/**
 * A list item that reports its exposure event when it has been seen on screen.
 */
public interface ExposureItem {
    void trackShow();
}
