/*
 * Wraps a single non-null unconfirmed ride detail so it can be passed around as one value. The
 * constructor rejects null, and the getter returns the same instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.MdUnconfirmedRideDetail;

/**
 * Holds the details of an unconfirmed ride.
 */
public final class UnconfirmedRideHolder {
    private final MdUnconfirmedRideDetail unconfirmedRideDetail;

    public UnconfirmedRideHolder(MdUnconfirmedRideDetail unconfirmedRideDetail) {
        Intrinsics.checkNotNullParameter(unconfirmedRideDetail, "unconfirmedRideDetail");
        this.unconfirmedRideDetail = unconfirmedRideDetail;
    }

    public final MdUnconfirmedRideDetail getUnconfirmedRideDetail() {
        return this.unconfirmedRideDetail;
    }

}
