/*
 * Immutable event carrying what is needed to show the no-vehicle-selected dialog: a context, the
 * ride, a list of operated-by type ids and a correlation id. Equality and hashing take in all four
 * fields, the context included. As a result, events built from different contexts differ even for
 * the same ride.
 */
package unnamed;

import android.content.Context;

import com.norrono.driver.kit.model.MdRide;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShowNoVehicleSelectedDialogEvent {
    private final Context context;
    private final int correlationId;
    private final List<Integer> operatedByTypeIds;
    private final MdRide ride;

    public ShowNoVehicleSelectedDialogEvent(Context context, MdRide ride, List<Integer> operatedByTypeIds, int correlationId) {
        // Each reference argument is checked for null in declaration order, so a null context is
        // reported before a null ride or list.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ride, "ride");
        Intrinsics.checkNotNullParameter(operatedByTypeIds, "operatedByTypeIds");
        this.context = context;
        this.ride = ride;
        // The list reference is kept as passed, not copied.
        this.operatedByTypeIds = operatedByTypeIds;
        this.correlationId = correlationId;
    }

    public final Context getContext() {
        return this.context;
    }

    public final int getCorrelationId() {
        return this.correlationId;
    }

    public final List<Integer> getOperatedByTypeIds() {
        return this.operatedByTypeIds;
    }

    public final MdRide getRide() {
        return this.ride;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowNoVehicleSelectedDialogEvent)) {
            return false;
        }
        ShowNoVehicleSelectedDialogEvent showNoVehicleSelectedDialogEvent = (ShowNoVehicleSelectedDialogEvent) other;
        // areEqual delegates to equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.context, showNoVehicleSelectedDialogEvent.context)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ride, showNoVehicleSelectedDialogEvent.ride)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operatedByTypeIds, showNoVehicleSelectedDialogEvent.operatedByTypeIds)) {
            return false;
        }
        return this.correlationId == showNoVehicleSelectedDialogEvent.correlationId;
    }

    public int hashCode() {
        // Example: field hashes 1, 2 and 3 with correlation id 4 give ((1*31+2)*31+3)*31+4 =
        // 31810.
        return (((((this.context.hashCode() * 31) + this.ride.hashCode()) * 31) + this.operatedByTypeIds.hashCode()) * 31) + this.correlationId;
    }

    public java.lang.String toString() {
        Context context = this.context;
        MdRide mdRide = this.ride;
        List<Integer> list = this.operatedByTypeIds;
        int id = this.correlationId;
        return "ShowNoVehicleSelectedDialogEvent(context=" + context + ", ride=" + mdRide + ", operatedByTypeIds=" + list + ", correlationId=" + id + ")";
    }
}
