/*
 * Value event reporting that loading the past rides overview failed. It carries a required error
 * and an optional feedback message, and both fields take part in equality, hashing and the string
 * form.
 */
package unnamed;

import com.norrono.driver.kit.model.MdFeedbackMessage;

import kotlin.jvm.internal.Intrinsics;

public final class PastRidesOverviewLoadFailedEvent {
   private final Throwable error;
   private final MdFeedbackMessage feedbackMessage;

   public PastRidesOverviewLoadFailedEvent(Throwable error, MdFeedbackMessage feedbackMessage) {
      super();
      // Only error is checked; feedbackMessage may be null.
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
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PastRidesOverviewLoadFailedEvent)) {
         return false;
      } else {
         PastRidesOverviewLoadFailedEvent event = (PastRidesOverviewLoadFailedEvent)other;
         // Both fields are compared with null-safe equality, so two events with equal errors and
         // null messages are equal.
         if (!Intrinsics.areEqual(this.error, event.error)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.feedbackMessage, event.feedbackMessage);
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: a null message adds 0, leaving the error's hash times 31.
      int result = this.error.hashCode() * 31;
      MdFeedbackMessage feedbackMessage = this.feedbackMessage;
      return result + (feedbackMessage == null ? 0 : feedbackMessage.hashCode());
   }

   @Override
   public String toString() {
      Throwable error = this.error;
      MdFeedbackMessage feedbackMessage = this.feedbackMessage;
      // With no message set this gives "PastRidesOverviewLoadFailedEvent(error=...,
      // feedbackMessage=null)".
      return "PastRidesOverviewLoadFailedEvent(error=" + error + ", feedbackMessage=" + feedbackMessage + ")";
   }
}
