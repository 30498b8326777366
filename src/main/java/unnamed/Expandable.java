/*
 * Contract for objects whose expanded state can be read and changed.
 */
package unnamed;

public interface Expandable {
    boolean isExpanded();

    boolean setExpanded(boolean expanded);
}
