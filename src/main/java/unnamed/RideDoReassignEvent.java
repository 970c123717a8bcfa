/*
 * Immutable value that pairs a reservation id with a driver id. Equality, hashing and the string
 * form all use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RideDoReassignEvent {
    private final int driverId;
    private final String reservationId;

    public RideDoReassignEvent(String reservationId, int driverId) {
        // Null reservation ids are rejected here, which is what lets hashCode and equals use the
        // field without null checks.
        Intrinsics.checkNotNullParameter(reservationId, "reservationId");
        this.reservationId = reservationId;
        this.driverId = driverId;
    }

    public final int getDriverId() {
        return this.driverId;
    }

    public final String getReservationId() {
        return this.reservationId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RideDoReassignEvent)) {
            return false;
        }
        RideDoReassignEvent rideDoReassignEvent = (RideDoReassignEvent) obj;
        // Two events are equal only when their reservation id strings are equal and their driver
        // ids match.
        if (!Intrinsics.areEqual(this.reservationId, rideDoReassignEvent.reservationId) || this.driverId != rideDoReassignEvent.driverId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, reservation "A" (string hash 65) and driver 2 give 65 * 31 + 2 = 2017.
        // Large values wrap around in int arithmetic.
        return (this.reservationId.hashCode() * 31) + this.driverId;
    }

    public String toString() {
        return "RideDoReassignEvent(reservationId=" + this.reservationId + ", driverId=" + this.driverId + ')';
    }
}
