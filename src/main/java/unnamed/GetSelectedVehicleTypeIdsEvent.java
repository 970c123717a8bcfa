package unnamed;

import java.util.HashSet;

/**
 * Carries a callback that receives the selected vehicle type IDs. Equality and hash code depend
 * only on the callback, so two events are equal just when their callbacks are equal.
 */
public final class GetSelectedVehicleTypeIdsEvent {
    private final OneArgFunction<HashSet<Integer>, VoidValue> callback;

    public GetSelectedVehicleTypeIdsEvent(OneArgFunction<? super HashSet<Integer>, VoidValue> callback) {
        NullChecks.checkNotNullParameter(callback, "callback");
        // The cast drops the "? super" bound. A callback that accepts a supertype of
        // HashSet<Integer> also accepts a HashSet<Integer>.
        this.callback = (OneArgFunction<HashSet<Integer>, VoidValue>) (OneArgFunction) callback;
    }

    public final OneArgFunction<HashSet<Integer>, VoidValue> getCallback() {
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
        if (!NullChecks.areEqual(this.callback, ((GetSelectedVehicleTypeIdsEvent) obj).callback)) {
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
