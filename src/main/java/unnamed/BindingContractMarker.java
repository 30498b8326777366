/*
 * Marker interface that adds no members of its own to BaseBindingContract.
 */
package unnamed;

public interface BindingContractMarker
    extends BaseBindingContract {}
