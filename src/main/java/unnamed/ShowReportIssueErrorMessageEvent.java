/*
 * Immutable event holding a non-null error message text and its feedback message type, with
 * equality, hashing and text form built from both.
 */
package unnamed;

import com.norrono.driver.kit.model.MdFeedbackMessage;
import kotlin.jvm.internal.Intrinsics;

public final class ShowReportIssueErrorMessageEvent {
    private final String message;

    private final MdFeedbackMessage.MessageType messageType;

    public ShowReportIssueErrorMessageEvent(String message, MdFeedbackMessage.MessageType messageType) {
        // Both arguments are null-checked, message first.
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(messageType, "messageType");
        this.message = message;
        this.messageType = messageType;
    }

    public final String getMessage() {
        return this.message;
    }

    public final MdFeedbackMessage.MessageType getMessageType() {
        return this.messageType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowReportIssueErrorMessageEvent)) {
            return false;
        }
        ShowReportIssueErrorMessageEvent showReportIssueErrorMessageEvent = (ShowReportIssueErrorMessageEvent) other;
        // The text is compared by content, while the type below is compared by reference with ==.
        if (!Intrinsics.areEqual(this.message, showReportIssueErrorMessageEvent.message)) {
            return false;
        }
        return this.messageType == showReportIssueErrorMessageEvent.messageType;
    }

    public int hashCode() {
        // Example: a message hashing to 5 and a type hashing to 2 give 5 * 31 + 2 = 157.
        return (this.message.hashCode() * 31) + this.messageType.hashCode();
    }

    public java.lang.String toString() {
        java.lang.String text = this.message;
        MdFeedbackMessage.MessageType messageType = this.messageType;
        return "ShowReportIssueErrorMessageEvent(message=" + text + ", messageType=" + messageType + ")";
    }
}
