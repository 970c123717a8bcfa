/*
 * Immutable event that pairs a non-null load error with an optional feedback message, and gives
 * value-based equality, hashing and a readable string form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.MdFeedbackMessage;

/**
 * Event fired when the available rides list fails to load.
 */
public final class AvailableRidesLoadFailedEvent {

    /**
     * Required; the constructor throws when it is null.
     */
    private final Throwable error;
    /**
     * May be null; equals, hashCode and toString all accept a null value.
     */
    private final MdFeedbackMessage feedbackMessage;

    public AvailableRidesLoadFailedEvent(Throwable error, MdFeedbackMessage feedbackMessage) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
        this.feedbackMessage = feedbackMessage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AvailableRidesLoadFailedEvent)) {
            return false;
        }
        AvailableRidesLoadFailedEvent availableRidesLoadFailedEvent = (AvailableRidesLoadFailedEvent)other;
        // Intrinsics.areEqual compares with null checks, so two events with null feedback messages
        // and equal errors are equal.
        if (!Intrinsics.areEqual(error, availableRidesLoadFailedEvent.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(feedbackMessage, availableRidesLoadFailedEvent.feedbackMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = error.hashCode();
        // A null message hashes as 0, which matches the null-safe equals; the result is errorHash
        // * 31 + messageHash.
        int j = feedbackMessage == null ? 0 : feedbackMessage.hashCode();
        return i * 31 + j;
    }

    @Override
    public String toString() {
        return "AvailableRidesLoadFailedEvent(error=" + error + ", feedbackMessage=" + feedbackMessage + ')';
    }
}
