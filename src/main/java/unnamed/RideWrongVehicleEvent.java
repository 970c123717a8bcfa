/*
 * Immutable event naming a ride, a list of vehicle type ids and a correlation id, with value
 * equality over all three fields.
 */
package unnamed;

import com.norrono.driver.kit.model.MdRide;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RideWrongVehicleEvent {

    private final MdRide ride;

    /**
     * The caller's list is kept as is, not copied, so later changes to it show through this event
     * and its equals and hashCode.
     */
    private final List<Integer> operatedByTypeIds;

    private final int correlationId;

    public RideWrongVehicleEvent(MdRide ride, List<Integer> operatedByTypeIds, int correlationId) {
        Intrinsics.checkNotNullParameter(ride, "ride");
        Intrinsics.checkNotNullParameter(operatedByTypeIds, "operatedByTypeIds");

        this.ride = ride;
        this.operatedByTypeIds = operatedByTypeIds;
        this.correlationId = correlationId;
    }

    public final int getCorrelationId() {
        return correlationId;
    }

    public final List<Integer> getOperatedByTypeIds() {
        return operatedByTypeIds;
    }

    public final MdRide getRide() {
        return ride;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RideWrongVehicleEvent)) return false;
        RideWrongVehicleEvent rideWrongVehicleEvent = (RideWrongVehicleEvent) obj;
        // Ride and list compare by their own equals, so two distinct lists with equal contents
        // match.
        if (!Intrinsics.areEqual(this.ride, rideWrongVehicleEvent.ride)) return false;
        if (!Intrinsics.areEqual(this.operatedByTypeIds, rideWrongVehicleEvent.operatedByTypeIds))
            return false;
        return this.correlationId == rideWrongVehicleEvent.correlationId;
    }

    /**
     * Fields combine with multiplier 31. Both objects are non-null because of the constructor
     * checks, so no null guard is needed here.
     */
    public int hashCode() {
        return (this.ride.hashCode() * 31 + this.operatedByTypeIds.hashCode()) * 31
                + this.correlationId;
    }

    public String toString() {
        return "WrongVehicleClassSelectedForUpcomingRideEvent(ride="
                + this.ride
                + ", operatedByTypeIds="
                + this.operatedByTypeIds
                + ", correlationId="
                + this.correlationId
                + ")";
    }
}
