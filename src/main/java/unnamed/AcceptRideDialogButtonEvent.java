/*
 * Immutable event that carries one analytics action for the accept-ride dialog button; the action
 * is set once at construction.
 */
package unnamed;

import com.norrono.driver.kit.model.EventLogger;

public final class AcceptRideDialogButtonEvent {
    private final EventLogger.ParamValue action;

    public AcceptRideDialogButtonEvent(EventLogger.ParamValue action) {
        this.action = action;
    }

    public final EventLogger.ParamValue getAction() {
        return this.action;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AcceptRideDialogButtonEvent)) {
            return false;
        } else {
            AcceptRideDialogButtonEvent that = (AcceptRideDialogButtonEvent) other;
            // Reference comparison: events are equal only when they hold the same action instance,
            // which keeps equals consistent with hashCode delegating to it.
            return this.action == that.action;
        }
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException for an event built with a null action.
        return this.action.hashCode();
    }

    @Override
    public String toString() {
        return "AnalyticsAcceptRideDialogButtonEvent(action=" + this.action + ')';
    }
}
