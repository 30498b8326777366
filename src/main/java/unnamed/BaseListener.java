package unnamed;

/**
 * Common supertype of the app's listener types (QrScanListener, ViewEventListener); none of its
 * users calls a member of its own.
 */
public interface BaseListener {
}
