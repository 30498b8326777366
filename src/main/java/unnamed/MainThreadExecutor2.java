package unnamed;

/**
 * Adds no members of its own and only extends BaseBindingContract.
 */
public interface MainThreadExecutor2
    extends BaseBindingContract {}
