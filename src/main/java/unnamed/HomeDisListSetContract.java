/*
 * Declares an empty contract type that only extends TypedDescriptor.
 */
package unnamed;

public interface HomeDisListSetContract extends TypedDescriptor {
}
