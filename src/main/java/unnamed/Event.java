package unnamed;

/**
 * Base of the app's bus events that are shown to the driver (dialogs, alerts).
 */
public abstract class Event {
}
