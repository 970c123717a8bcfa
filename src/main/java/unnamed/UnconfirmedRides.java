/*
 * Wraps a list of unconfirmed ride items; the constructor rejects null, and getRides returns the
 * same list reference it was given.
 */
package unnamed;

import com.norrono.driver.kit.model.MdUnconfirmedRideItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UnconfirmedRides {
    private final List<MdUnconfirmedRideItem> rides;

    public UnconfirmedRides(List<MdUnconfirmedRideItem> list) {
        Intrinsics.checkNotNullParameter(list, "unconfirmedRides");
        this.rides = list;
    }

    public final List<MdUnconfirmedRideItem> getRides() {
        return this.rides;
    }
}
