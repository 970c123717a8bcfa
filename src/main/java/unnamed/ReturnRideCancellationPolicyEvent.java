/*
 * Value object holding a ride id, its penalties, a handling fee and a currency, with equality,
 * hashing and text built from all four fields. The constructor rejects null strings and a null
 * list; the list is stored as given and handed out by its getter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.Penalty;

import java.util.ArrayList;

public final class ReturnRideCancellationPolicyEvent {
   private final String rideId;
   private final ArrayList<Penalty> penalties;
   private final float handlingFees;
   private final String currency;

   public final float getHandlingFees() {
      return this.handlingFees;
   }

   public final ArrayList<Penalty> getPenalties() {
      return this.penalties;
   }

   public final String getRideId() {
      return this.rideId;
   }

   public ReturnRideCancellationPolicyEvent(String rideId, ArrayList<Penalty> penalties, float handlingFees, String currency) {
      Intrinsics.checkNotNullParameter(rideId, "rideId");
      Intrinsics.checkNotNullParameter(penalties, "penalties");
      Intrinsics.checkNotNullParameter(currency, "currency");
      this.rideId = rideId;
      this.penalties = penalties;
      this.handlingFees = handlingFees;
      this.currency = currency;
   }

   public final String getCurrency() {
      return this.currency;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ReturnRideCancellationPolicyEvent)) {
         return false;
      } else {
         ReturnRideCancellationPolicyEvent otherEvent = (ReturnRideCancellationPolicyEvent)other;
         if (!Intrinsics.areEqual(this.rideId, otherEvent.rideId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.penalties, otherEvent.penalties)) {
            return false;
         } else if (!Intrinsics.areEqual(Float.valueOf(this.handlingFees), Float.valueOf(otherEvent.handlingFees))) {
            return false;
         } else {
            return Intrinsics.areEqual(this.currency, otherEvent.currency);
         }
      }
   }

   @Override
   public int hashCode() {
      // Fields combine in order with multiplier 31 and int overflow wraps; e.g. id hash 1,
      // penalties hash 2, fee 0.0f (bits 0) and currency hash 3 give ((1*31+2)*31+0)*31+3 = 31716.
      return (((this.rideId.hashCode() * 31 + this.penalties.hashCode()) * 31 + Float.floatToIntBits(this.handlingFees)) * 31) + this.currency.hashCode();
   }

   @Override
   public String toString() {
      // The printed label is ShowReturnRideCancellationPolicyEvent rather than the class name,
      // which matters when searching logs.
      return "ShowReturnRideCancellationPolicyEvent(rideId=" + this.rideId + ", penalties=" + this.penalties + ", handlingFees=" + this.handlingFees + ", currency=" + this.currency + ')';
   }
}
