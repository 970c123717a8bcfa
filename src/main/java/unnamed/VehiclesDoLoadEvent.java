/*
 * Immutable event holding an integer tsp id and a non-null list of acriss ids, with equality,
 * hashing and text form over both.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VehiclesDoLoadEvent {
    private final List<Integer> acrissIds;
    private final int tspId;

    public VehiclesDoLoadEvent(int tspId, List<Integer> acrissIds) {
        Intrinsics.checkNotNullParameter(acrissIds, "acrissIds");
        this.tspId = tspId;
        this.acrissIds = acrissIds;
    }

    public final List<Integer> getAcrissIds() {
        return this.acrissIds;
    }

    public final int getTspId() {
        return this.tspId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VehiclesDoLoadEvent)) {
            return false;
        }
        VehiclesDoLoadEvent vehiclesDoLoadEvent = (VehiclesDoLoadEvent) other;
        if (this.tspId != vehiclesDoLoadEvent.tspId) {
            return false;
        }
        // List equality is element by element in order, so the same ids in another order differ.
        if (!Intrinsics.areEqual(this.acrissIds, vehiclesDoLoadEvent.acrissIds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example tspId 2 with an empty list gives 2 * 31 + 1 = 63, since an empty List hashes
        // to 1.
        return (this.tspId * 31) + this.acrissIds.hashCode();
    }

    @Override
    public String toString() {
        return "VehiclesDoLoadEvent(tspId=" + this.tspId + ", acrissIds=" + this.acrissIds + ')';
    }
}
