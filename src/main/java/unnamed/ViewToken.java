package unnamed;

/**
 * Identifies the window a view is attached to (WindowIdWrapper, WindowIdApi14); two tokens of views
 * in the same window are equal.
 */
public interface ViewToken {
}
