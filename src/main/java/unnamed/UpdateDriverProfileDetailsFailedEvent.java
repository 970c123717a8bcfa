/*
 * Immutable event carrying a non-null error and the feedback message that goes with it, with
 * equality, hashing and text form over both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.MdFeedbackMessage;

public final class UpdateDriverProfileDetailsFailedEvent {
    private final Throwable error;
    private final MdFeedbackMessage feedbackMessage;

    public UpdateDriverProfileDetailsFailedEvent(Throwable error, MdFeedbackMessage feedbackMessage) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(feedbackMessage, "feedbackMessage");
        this.error = error;
        this.feedbackMessage = feedbackMessage;
    }

    public final MdFeedbackMessage getFeedbackMessage() {
        return this.feedbackMessage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateDriverProfileDetailsFailedEvent)) {
            return false;
        }
        UpdateDriverProfileDetailsFailedEvent updateDriverProfileDetailsFailedEvent = (UpdateDriverProfileDetailsFailedEvent) other;
        // Throwable does not override equals, so unless the error's class does, two events match
        // only when they hold the same error instance.
        if (!Intrinsics.areEqual(this.error, updateDriverProfileDetailsFailedEvent.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feedbackMessage, updateDriverProfileDetailsFailedEvent.feedbackMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are non-null by construction, so no null checks are needed here.
        return (this.error.hashCode() * 31) + this.feedbackMessage.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateDriverProfileDetailsFailedEvent(error=" + this.error + ", feedbackMessage=" + this.feedbackMessage + ')';
    }
}
