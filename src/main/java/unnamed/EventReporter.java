package unnamed;

/**
 * The event catalogue of the widgets, game centre, downloads and ticket verification is
 * WidgetTracker; callers that name it EventReporter reach the same static methods.
 */
public class EventReporter extends WidgetTracker {
}
