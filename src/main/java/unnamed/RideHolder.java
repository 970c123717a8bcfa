/*
 * Holds one MdRide. The Kotlin check throws on a null argument, and getRide returns the stored
 * reference.
 */
package unnamed;

import com.norrono.driver.kit.model.MdRide;

import kotlin.jvm.internal.Intrinsics;
import com.norrono.driver.kit.model.MdRide;

public final class RideHolder {
    private final MdRide ride;

    public RideHolder(MdRide ride) {
        Intrinsics.checkNotNullParameter(ride, "ride");
        this.ride = ride;
    }

    public final MdRide getRide() {
        return this.ride;
    }
}
