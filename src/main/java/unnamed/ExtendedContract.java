package unnamed;

/**
 * Adds no members; it serves only as a distinct contract type.
 */
public interface ExtendedContract extends BaseBindingContract {}
