package unnamed;

/**
 * Base of the app's bus events that carry a dialog or screen request.
 */
public abstract class Event {
}
