/*
 * Immutable event carrying a ride together with its arrival time, with equals and hashCode defined
 * over both fields.
 */
package unnamed;

import com.norrono.driver.kit.model.MdRide;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class RideArrivalEvent extends Event {
  private final Date arrivalTime;
  private final MdRide ride;

  public RideArrivalEvent(Date arrivalTime, MdRide ride) {
    // Both arguments are checked for null here, so equals and hashCode can call methods on them
    // without guards.
    Intrinsics.checkNotNullParameter(arrivalTime, "arrivalTime");
    Intrinsics.checkNotNullParameter(ride, "ride");
    this.arrivalTime = arrivalTime;
    this.ride = ride;
  }

  public final Date getArrivalTime() {
    return this.arrivalTime;
  }

  public final MdRide getRide() {
    return this.ride;
  }

  @Override
  public int hashCode() {
    // Combines the two hashes as arrivalTime * 31 + ride, so equal events always hash alike.
    return this.arrivalTime.hashCode() * 31 + this.ride.hashCode();
  }

  @Override
  public String toString() {
    return "ShowStartRideConfirmationDialogEvent(arrivalTime=" + this.arrivalTime + ", ride=" + this.ride + ')';
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof RideArrivalEvent)) {
      return false;
    } else {
      RideArrivalEvent event = (RideArrivalEvent)other;
      // Both fields are compared by value through equals, time first.
      if (!Intrinsics.areEqual(this.arrivalTime, event.arrivalTime)) {
        return false;
      } else if (!Intrinsics.areEqual(this.ride, event.ride)) {
        return false;
      } else {
        return true;
      }
    }
  }
}
