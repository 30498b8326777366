/*
 * Marker interface adding no members to BaseBindingContract.
 */
package unnamed;

public interface SharedMarker extends BaseBindingContract {
}
