/*
 * Event object that carries a callback taking a HashSet of Integer ids. Equality, hash and string
 * form all come from the callback alone, so two events are equal only when their callbacks are
 * equal.
 */
package unnamed;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GetSelectedVehicleTypeIdsEvent {
    private final Function1<HashSet<Integer>, Unit> callback;

    public GetSelectedVehicleTypeIdsEvent(Function1<? super HashSet<Integer>, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // An unchecked cast narrows the wildcard type to the exact type stored in the field; the
        // null check above throws before any assignment.
        this.callback = (Function1<HashSet<Integer>, Unit>) (Function1) callback;
    }

    public final Function1<HashSet<Integer>, Unit> getCallback() {
        return this.callback;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetSelectedVehicleTypeIdsEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callback, ((GetSelectedVehicleTypeIdsEvent) obj).callback)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.callback.hashCode();
    }

    @Override
    public String toString() {
        return "GetSelectedVehicleTypeIdsEvent(callback=" + this.callback + ")";
    }
}
