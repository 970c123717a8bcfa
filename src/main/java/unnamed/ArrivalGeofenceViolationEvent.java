/*
 * Holds an analytics event name together with the reservation it refers to, as an immutable value.
 * Equality, hashing and the text form all use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.EventLogger;

public final class ArrivalGeofenceViolationEvent {
    private final EventLogger.EventName eventName;
    private final String reservationId;

    /**
     * Both arguments are checked for null and the check throws if either is null. Because of this,
     * hashCode can call hashCode on both fields without guarding against null.
     */
    public ArrivalGeofenceViolationEvent(EventLogger.EventName eventName, String reservationId) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(reservationId, "reservationId");
        this.eventName = eventName;
        this.reservationId = reservationId;
    }

    public final EventLogger.EventName getEventName() {
        return this.eventName;
    }

    public final String getReservationId() {
        return this.reservationId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArrivalGeofenceViolationEvent)) {
            return false;
        }
        ArrivalGeofenceViolationEvent arrivalGeofenceViolationEvent = (ArrivalGeofenceViolationEvent) other;
        // Event names are compared by identity, while reservation ids are compared by value with a
        // null-tolerant equality check.
        if (this.eventName != arrivalGeofenceViolationEvent.eventName) {
            return false;
        }
        if (Intrinsics.areEqual(this.reservationId, arrivalGeofenceViolationEvent.reservationId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the usual multiplier of 31, so objects that are equal under
        // equals always get the same hash.
        return (this.eventName.hashCode() * 31) + this.reservationId.hashCode();
    }

    @Override
    public String toString() {
        return "AnalyticsArrivalGeofenceViolationEvent(eventName=" + this.eventName + ", reservationId=" + this.reservationId + ")";
    }
}
