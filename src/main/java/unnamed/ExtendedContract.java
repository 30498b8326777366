package unnamed;

/**
 * Adds no members; it serves only as a distinct contract type.
 * Declares nothing of its own; implementing it means implementing BaseContract.
 */
public interface ExtendedContract extends BaseBindingContract, BaseContract {}
