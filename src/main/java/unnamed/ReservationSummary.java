/*
 * Immutable holder for one reservation's display values: address, time text, id, ride details and
 * comments.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ReservationSummary {
   private final String address;
   private final String timeString;
   private final String reservationId;
   /**
    * Only field not null-checked in the constructor, so it may be null and readers of getDetails
    * must allow for that.
    */
   private final RideRequisites details;
   private final String comments;

   public final String getTimeString() {
      return this.timeString;
   }

   public final String getReservationId() {
      return this.reservationId;
   }

   public final RideRequisites getDetails() {
      return this.details;
   }

   public final String getAddress() {
      return this.address;
   }

   public final String getComments() {
      return this.comments;
   }

   public ReservationSummary(String address, String timeString, String reservationId, RideRequisites details, String comments) {
      // These checks throw on a null string argument before any field is set.
      Intrinsics.checkNotNullParameter(address, "address");
      Intrinsics.checkNotNullParameter(timeString, "timeString");
      Intrinsics.checkNotNullParameter(reservationId, "reservationId");
      Intrinsics.checkNotNullParameter(comments, "comments");
      this.address = address;
      this.timeString = timeString;
      this.reservationId = reservationId;
      this.details = details;
      this.comments = comments;
   }
}
