/*
 * Serializable settings bundle with five values: whether to assign a vehicle for duty, an optional
 * reservation id, a list of integer ids, whether to show all vehicles as available, and a
 * correlation number. The no-argument and mask constructors fill in defaults and hand off to the
 * main constructor, which stores the values unchanged. equals, hashCode and toString cover all
 * five fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleSelectionFeaturePayload implements Serializable {

    public VehicleSelectionFeaturePayload() {
        // Mask 31 sets all five bits, so every argument here is replaced: assignVehicleForDuty
        // becomes true, reservationId null, the list a new empty one, showAllVehiclesAsAvailable
        // false, and correlationId 0.
        this(false, null, null, false, 0, 31, null);
    }

    /**
     * Each set bit swaps one argument for its default: 1 sets assignVehicleForDuty to true, 2
     * reservationId to null, 4 acrissIds to a fresh empty list, 8 showAllVehiclesAsAvailable to
     * false, 16 correlationId to 0. The marker is ignored.
     */
    public VehicleSelectionFeaturePayload(boolean assignVehicleForDuty, String reservationId, ArrayList acrissIds, boolean showAllVehiclesAsAvailable, int correlationId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? true : assignVehicleForDuty, (mask & 2) != 0 ? null : reservationId,
                (mask & 4) != 0 ? new ArrayList() : acrissIds, (mask & 8) != 0 ? false : showAllVehiclesAsAvailable,
                (mask & 16) != 0 ? 0 : correlationId);
    }

    public VehicleSelectionFeaturePayload(boolean assignVehicleForDuty, String reservationId, ArrayList<Integer> acrissIds, boolean showAllVehiclesAsAvailable, int correlationId) {
        // Only the list is checked; reservationId may be null.
        Intrinsics.checkNotNullParameter(acrissIds, "acrissIds");
        this.assignVehicleForDuty = assignVehicleForDuty;
        this.reservationId = reservationId;
        // The caller's list is stored itself, not copied.
        this.acrissIds = acrissIds;
        this.showAllVehiclesAsAvailable = showAllVehiclesAsAvailable;
        this.correlationId = correlationId;
    }

    private final ArrayList<Integer> acrissIds;
    private final boolean assignVehicleForDuty;
    private final int correlationId;
    private final String reservationId;
    private final boolean showAllVehiclesAsAvailable;

    /**
     * Returns the stored list itself, so changes made through it show up in equals, hashCode and
     * toString.
     */
    public final ArrayList<Integer> getAcrissIds() {
        return this.acrissIds;
    }

    public final boolean getAssignVehicleForDuty() {
        return this.assignVehicleForDuty;
    }

    public final int getCorrelationId() {
        return this.correlationId;
    }


    public final String getReservationId() {
        return this.reservationId;
    }


    public final boolean getShowAllVehiclesAsAvailable() {
        return this.showAllVehiclesAsAvailable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VehicleSelectionFeaturePayload)) {
            return false;
        }
        VehicleSelectionFeaturePayload vehicleSelectionFeaturePayload = (VehicleSelectionFeaturePayload) obj;
        if (this.assignVehicleForDuty != vehicleSelectionFeaturePayload.assignVehicleForDuty) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reservationId, vehicleSelectionFeaturePayload.reservationId)) {
            return false;
        }
        // Lists compare element by element, in order.
        if (!Intrinsics.areEqual(this.acrissIds, vehicleSelectionFeaturePayload.acrissIds)) {
            return false;
        }
        if (this.showAllVehiclesAsAvailable != vehicleSelectionFeaturePayload.showAllVehiclesAsAvailable) {
            return false;
        }
        if (this.correlationId != vehicleSelectionFeaturePayload.correlationId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (this.assignVehicleForDuty ? 1 : 0) * 31;
        String reservationId = this.reservationId;
        // The list always contributes, since it is never null, and an empty ArrayList hashes to 1.
        // For the default instance: 1*31 = 31, then (31+0)*31+1 = 962, times 31 = 29822, and
        // finally (29822+0)*31+0 = 924482.
        result = ((result + (reservationId == null ? 0 : reservationId.hashCode())) * 31 + this.acrissIds.hashCode()) * 31;
        return (result + (this.showAllVehiclesAsAvailable ? 1 : 0)) * 31 + this.correlationId;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MdVehicleSelectionFeaturePayload(assignVehicleForDuty=");
        stringBuilder.append(this.assignVehicleForDuty);
        stringBuilder.append(", reservationId=");
        stringBuilder.append(this.reservationId);
        stringBuilder.append(", acrissIds=");
        stringBuilder.append(this.acrissIds);
        stringBuilder.append(", showAllVehiclesAsAvailable=");
        stringBuilder.append(this.showAllVehiclesAsAvailable);
        stringBuilder.append(", correlationId=");
        stringBuilder.append(this.correlationId);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
