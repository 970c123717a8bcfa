package unnamed;

/**
 * Base of the app's request events that carry a screen's context and callbacks (dialog requests,
 * ride confirmations).
 */
public abstract class Event {
}
