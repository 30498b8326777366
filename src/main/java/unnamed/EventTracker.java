package unnamed;

/**
 * The app's event catalogue is BdcEventTracker; callers that name it EventTracker reach the same
 * static methods.
 */
public class EventTracker extends BdcEventTracker {
}
