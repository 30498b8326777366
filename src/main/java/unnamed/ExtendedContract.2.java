package unnamed;

/**
 * Declares nothing of its own; implementing it means implementing BaseContract.
 */
public interface ExtendedContract extends BaseContract {}
