/*
 * Reports a failed image-processing step as an immutable message and error code, and compares,
 * hashes and prints events by both values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessImageFailedEvent {

    private final String message;
    private final int errorCode;

    public ProcessImageFailedEvent(String str, int i) {
        // A null message throws here, so hashCode can call message.hashCode() without a check.
        Intrinsics.checkNotNullParameter(str, "message");
        this.message = str;
        this.errorCode = i;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessImageFailedEvent)) {
            return false;
        }
        ProcessImageFailedEvent processImageFailedEvent = (ProcessImageFailedEvent) obj;
        // The message is compared by content and the error code by int equality.
        return Intrinsics.areEqual(this.message, processImageFailedEvent.message) && this.errorCode == processImageFailedEvent.errorCode;
    }

    @Override
    public int hashCode() {
        // For example, error code 3 gives message.hashCode() * 31 + 3.
        return (this.message.hashCode() * 31) + this.errorCode;
    }

    @Override
    public String toString() {
        return "DoProcessImageFailedEvent(message=" + this.message + ", errorCode=" + this.errorCode + ")";
    }
}
