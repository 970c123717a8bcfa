/*
 * Immutable holder for one reservation id; the constructor throws on null, so getReservationId
 * never returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ReservationIdHolder {
    private final String reservationId;

    public ReservationIdHolder(String reservationId) {
        Intrinsics.checkNotNullParameter(reservationId, "reservationId");
        this.reservationId = reservationId;
    }

    public final String getReservationId() {
        return this.reservationId;
    }
}
