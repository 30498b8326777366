/*
 * Empty marker interface that adds no members to BaseBindingContract.
 */
package unnamed;

public interface BindingMarker extends BaseBindingContract {
}
