/*
 * Pairs a non-null throwable with a nullable feedback message, and exposes the message through a
 * getter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.MdFeedbackMessage;

public final class ErrorFeedback {
    private final Throwable error;

    private final MdFeedbackMessage feedbackMessage;

    public ErrorFeedback(Throwable error, MdFeedbackMessage feedbackMessage) {
        super();
        // A null error throws here; feedbackMessage may be null.
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
        this.feedbackMessage = feedbackMessage;
    }

    public final MdFeedbackMessage getFeedbackMessage() {
        return this.feedbackMessage;
    }
}
