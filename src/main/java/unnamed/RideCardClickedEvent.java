/*
 * Immutable event that holds the ride type and the action of a ride card click, both checked for
 * null.
 */
package unnamed;

import com.norrono.driver.kit.model.EventLogger;

import kotlin.jvm.internal.Intrinsics;

public final class RideCardClickedEvent {
  private final EventLogger.ParamValue action;
  private final EventLogger.ParamValue rideType;

  public RideCardClickedEvent(EventLogger.ParamValue rideType, EventLogger.ParamValue action) {
    Intrinsics.checkNotNullParameter(rideType, "rideType");
    Intrinsics.checkNotNullParameter(action, "action");
    this.rideType = rideType;
    this.action = action;
  }

  public final EventLogger.ParamValue getRideType() {
    return this.rideType;
  }

  public final EventLogger.ParamValue getAction() {
    return this.action;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof RideCardClickedEvent)) {
      return false;
    }
    RideCardClickedEvent rideCardClickedEvent = (RideCardClickedEvent) obj;
    // The fields are compared by reference with ==, not with equals.
    return this.rideType == rideCardClickedEvent.rideType && this.action == rideCardClickedEvent.action;
  }

  @Override
  public int hashCode() {
    // For example, with hashes 2 and 5 the result is 2*31+5 = 67.
    return (this.rideType.hashCode() * 31) + this.action.hashCode();
  }

  @Override
  public String toString() {
    return "AnalyticsActionableRideCardClickedEvent(rideType=" + this.rideType + ", action=" + this.action + ")";
  }
}
