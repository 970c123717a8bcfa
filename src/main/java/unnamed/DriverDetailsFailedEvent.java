/*
 * Immutable value pairing a required Throwable with an optional feedback message, with value-based
 * equals, hashCode and toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.MdFeedbackMessage;

import kotlin.jvm.internal.Intrinsics;

public final class DriverDetailsFailedEvent {
    private final Throwable error;

    private final MdFeedbackMessage feedbackMessage;

    public DriverDetailsFailedEvent(Throwable error, MdFeedbackMessage feedbackMessage) {
        // Only the error is checked; feedbackMessage may be null.
        Intrinsics.checkNotNullParameter(error, "error");

        this.error = error;
        this.feedbackMessage = feedbackMessage;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final MdFeedbackMessage getFeedbackMessage() {
        return this.feedbackMessage;
    }

    @Override
    public boolean equals(Object obj){
       if(this == obj)
           return  true;
       if (!(obj instanceof DriverDetailsFailedEvent))
           return false;
       // Throwable keeps Object's identity equals, so unless a subclass overrides it, two events
       // match only when they share the same error instance.
       if(!Intrinsics.areEqual(error, ((DriverDetailsFailedEvent)obj).error))
           return false;
       if(!Intrinsics.areEqual(feedbackMessage, ((DriverDetailsFailedEvent)obj).feedbackMessage))
           return false;
       return true;
    }

    @Override
    public int hashCode() {
        // A null feedback message contributes 0, consistent with equals treating two nulls as
        // equal.
        return ((error.hashCode() * 31) + (feedbackMessage == null ? 0 : feedbackMessage.hashCode()));
    }

    @Override
    public String toString() {
        return ("DriverDetailsFailedEvent(error=" + error + ", feedbackMessage=" + feedbackMessage + ")");
    }
}
