/*
 * Holds one ride id string, and the constructor rejects null through Intrinsics.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RideId {
    private final String rideId;

    public RideId(String rideId) {
        Intrinsics.checkNotNullParameter(rideId, "rideId");
        this.rideId = rideId;
    }

    public final String getRideId() {
        return this.rideId;
    }
}
