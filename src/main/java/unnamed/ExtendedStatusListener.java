/*
 * Declares no members beyond those of BaseBindingContract.
 */
package unnamed;

public interface ExtendedStatusListener extends BaseBindingContract {

}
