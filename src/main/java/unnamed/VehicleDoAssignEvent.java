/*
 * Immutable event carrying one selected vehicle id. Equality compares only that id, and the hash
 * code is the id itself, so two events with the same id are equal and hash alike. toString prints
 * the id inside a bracketed label.
 */
package unnamed;

public final class VehicleDoAssignEvent {

    private final int selectedVehicleId;

    public VehicleDoAssignEvent(int selectedVehicleId) {
        this.selectedVehicleId = selectedVehicleId;
    }

    public final int getSelectedVehicleId() {
        return selectedVehicleId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also returns false for null, since instanceof fails on null.
        if (!(other instanceof VehicleDoAssignEvent)) {
            return false;
        }
        VehicleDoAssignEvent otherEvent = (VehicleDoAssignEvent) other;
        if (this.selectedVehicleId == otherEvent.selectedVehicleId) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.selectedVehicleId;
    }

    public String toString() {
        return "VehicleDoAssignEvent(selectedVehicleId=" + this.selectedVehicleId + ")";
    }
}
