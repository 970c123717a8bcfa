/*
 * Immutable value holding a reservation ID and a list of vehicle type IDs, with equality and
 * hashing over both. The list is kept as passed in, so a caller that later changes it also changes
 * this object's equality and hash.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleTypeIdsQuery {

    private final String reservationId;

    private final List<Integer> vehicleTypeIds;

    public VehicleTypeIdsQuery(String reservationId, List<Integer> vehicleTypeIds) {
        Intrinsics.checkNotNullParameter(reservationId, "reservationId");
        Intrinsics.checkNotNullParameter(vehicleTypeIds, "vehicleTypeIds");
        this.reservationId = reservationId;
        this.vehicleTypeIds = vehicleTypeIds;
    }

    public final String getReservationId() {
        return this.reservationId;
    }

    public final List<Integer> getVehicleTypeIds() {
        return this.vehicleTypeIds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VehicleTypeIdsQuery)) return false;
        VehicleTypeIdsQuery query = (VehicleTypeIdsQuery) other;
        if (!Intrinsics.areEqual(this.reservationId, query.reservationId)) return false;
        // List equality compares elements in order, so [1, 2] and [2, 1] make different queries.
        if (!Intrinsics.areEqual(this.vehicleTypeIds, query.vehicleTypeIds)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.reservationId.hashCode();
        // Example: reservationId "r" hashes to 114, and an empty list hashes to 1, giving 114 * 31
        // + 1 = 3535.
        result = result * 31 + this.vehicleTypeIds.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VehicleDoGetOperatedByTypeIds(reservationId=" + this.reservationId + ", vehicleTypeIds=" + this.vehicleTypeIds + ")";
    }

}
