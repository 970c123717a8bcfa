/*
 * Event asking for a ride alert to be shown in a given Context. Both values are required, and
 * equality, hashing and the string form all use both.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class ShowRideAlertEvent {
   private final Context context;
   private final RideAlert alertEvent;

   public ShowRideAlertEvent(Context context, RideAlert alertEvent) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(alertEvent, "alertEvent");
      this.context = context;
      this.alertEvent = alertEvent;
   }

   public final RideAlert getAlert() {
      return this.alertEvent;
   }

   public final Context getContext() {
      return this.context;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShowRideAlertEvent)) {
         return false;
      } else {
         ShowRideAlertEvent event = (ShowRideAlertEvent)other;
         // Contexts are compared with equals, which means identity for Context classes that do not
         // override it.
         if (!Intrinsics.areEqual(this.context, event.context)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.alertEvent, event.alertEvent);
         }
      }
   }

   @Override
   public int hashCode() {
      int contextHash = this.context.hashCode();
      // Both fields are non-null by construction, so the result is the context hash times 31 plus
      // the alert hash, with no null check.
      return contextHash * 31 + this.alertEvent.hashCode();
   }

   @Override
   public String toString() {
      Context context = this.context;
      RideAlert alertEvent = this.alertEvent;
      return "ShowRideAlertEvent(context=" + context + ", alertEvent=" + alertEvent + ")";
   }
}
