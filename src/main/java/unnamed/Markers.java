/*
 * Holds fifteen empty annotation types. None declares retention or target, so each has no members
 * and keeps the language default of class-file retention.
 */
package unnamed;

public class Markers {
    public @interface Gauge {}
    public @interface Extent {}
    public @interface Depth {}
    public @interface Hint {}
    public @interface Anchor {}
    public @interface Count {}
    public @interface Join {}
    public @interface Binding {}
    public @interface Index {}
    public @interface Option2 {}
    public @interface Flag {}
    public @interface Marker {}
    public @interface Tag {}
    public @interface Level2 {}
    public @interface Kind {}
}
