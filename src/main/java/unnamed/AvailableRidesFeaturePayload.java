/*
 * Immutable serializable value holding an optional date range and a flag that says whether saved
 * vehicle filters apply, with equality and hashing over all three fields. The mask constructor
 * fills in defaults for omitted arguments, and the no-argument constructor relies on it with mask
 * 7, so it yields null dates and a true flag even though it passes false.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableRidesFeaturePayload implements Serializable {

    private final Date fromDate;

    private final Date toDate;

    private final boolean shouldApplySavedVehicleFilters;

    public AvailableRidesFeaturePayload(Date fromDate, Date toDate, boolean shouldApplySavedVehicleFilters) {
        super();
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.shouldApplySavedVehicleFilters = shouldApplySavedVehicleFilters;
    }

    public AvailableRidesFeaturePayload(Date fromDate, Date toDate, boolean shouldApplySavedVehicleFilters, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit marks one omitted argument: bit 1 nulls fromDate, bit 2 nulls toDate, bit
        // 4 forces the flag to true; for example mask 5 keeps the given toDate but sets fromDate
        // to null and the flag to true.
        this((mask & 1) != 0 ? null : fromDate, (mask & 2) != 0 ? null : toDate, (mask & 4) != 0 ? true : shouldApplySavedVehicleFilters);
    }

    public AvailableRidesFeaturePayload() {
        this(null, null, false, 7, null);
    }

    public final Date getFromDate() {
        return fromDate;
    }

    public final boolean getShouldApplySavedVehicleFilters() {
        return shouldApplySavedVehicleFilters;
    }

    public final Date getToDate() {
        return toDate;
    }

    public String toString() {
        return "MdAvailableRidesFeaturePayload(fromDate=" + fromDate + ", toDate=" + toDate + ", shouldApplySavedVehicleFilters=" + shouldApplySavedVehicleFilters + ")";
    }

    public int hashCode() {
        // Null dates contribute 0, so two payloads with both dates null and the flag true hash to
        // 0*31*31 + 1 = 1.
        int result = fromDate == null ? 0 : fromDate.hashCode();
        result = result * 31 + (toDate == null ? 0 : toDate.hashCode());
        result = result * 31;
        return result + (shouldApplySavedVehicleFilters ? 1 : 0);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AvailableRidesFeaturePayload)) {
            return false;
        }
        AvailableRidesFeaturePayload payload = (AvailableRidesFeaturePayload) other;
        // Intrinsics.areEqual treats two nulls as equal, so payloads with both dates unset compare
        // equal when their flags match.
        if (!Intrinsics.areEqual(fromDate, payload.fromDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(toDate, payload.toDate)) {
            return false;
        }
        return shouldApplySavedVehicleFilters == payload.shouldApplySavedVehicleFilters;
    }
}
