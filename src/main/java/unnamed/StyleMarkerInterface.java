/*
 * Marker interface adding no members beyond those of BaseBindingContract.
 */
package unnamed;

public interface StyleMarkerInterface extends BaseBindingContract {
}
