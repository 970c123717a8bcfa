/*
 * An event with a single reason for a forced logout. Equality and hash code depend on the reason
 * alone. The constructor taking a mask fills in GENERIC when bit 1 is set, so the no-argument
 * constructor builds an event with reason GENERIC.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForceLogoutEvent {
   private final ForceLogoutReason reason;

   public ForceLogoutEvent(ForceLogoutReason reason) {
      this.reason = reason;
   }

   public final ForceLogoutReason getReason() {
      return this.reason;
   }

   /**
    * Bit 1 of the mask replaces the given reason with GENERIC. The no-argument constructor passes
    * (null, 1, null), so 1 & 1 is non-zero and the reason becomes GENERIC.
    */
   public ForceLogoutEvent(ForceLogoutReason reason, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? ForceLogoutReason.GENERIC : reason);
   }

   public ForceLogoutEvent() {
      this(null, 1, null);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ForceLogoutEvent)) {
         return false;
      } else {
         // Reasons are compared by identity, which matches equals for enum constants.
         return this.reason == ((ForceLogoutEvent)other).reason;
      }
   }

   @Override
   public int hashCode() {
      return this.reason.hashCode();
   }

   @Override
   public String toString() {
      return "ForceLogoutEvent(reason=" + this.reason + ')';
   }
}
