/*
 * Immutable result holder with a success flag and an optional item. The one-argument constructor
 * leaves the item null, so callers must null-check getDetails.
 */
package unnamed;

/**
 * Pairs an optional item with a success flag.
 */
public final class DecodeOutcome {

    private final boolean succeeded;
    private final LabeledIndexItem details;

    public DecodeOutcome(boolean suc){
        this(null , suc);
    }
    public LabeledIndexItem getDetails() {
        return details;
    }

    public boolean getSucceeded() {
        return succeeded;
    }

    public DecodeOutcome(LabeledIndexItem details, boolean suc) {
        this.succeeded = suc;
        this.details = details;
    }

}
