/*
 * Event pairing a ride id with a performance case, both checked for null in the constructor. It
 * defines no equals or hashCode, so two events with the same values are not equal.
 */
package unnamed;

import com.norrono.driver.kit.model.MdPerformanceCase;
import kotlin.jvm.internal.Intrinsics;

public final class RidePerformanceEvent {
   private final String rideId;
   private final MdPerformanceCase performanceCase;

   public RidePerformanceEvent(String rideId, MdPerformanceCase performanceCase) {
      super();
      Intrinsics.checkNotNullParameter(rideId, "rideId");
      Intrinsics.checkNotNullParameter(performanceCase, "performanceCase");
      this.rideId = rideId;
      this.performanceCase = performanceCase;
   }

   public final MdPerformanceCase getPerformanceCase() {
      return this.performanceCase;
   }

   public final String getRideId() {
      return this.rideId;
   }
}
