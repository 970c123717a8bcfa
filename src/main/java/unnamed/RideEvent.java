/*
 * Event carrying one ride; a null ride is rejected in the constructor with an exception naming the
 * parameter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.MdRide;

public final class RideEvent {
   private final MdRide ride;

   public RideEvent(MdRide ride) {
      super();
      Intrinsics.checkNotNullParameter(ride, "ride");
      this.ride = ride;
   }

   public final MdRide getRide() {
      return this.ride;
   }
}
