/*
 * Repository over MdRideCalendarEventDao. Each method checks its non-null argument through
 * Intrinsics and then makes exactly one DAO call. Together they delete all events, the events of
 * one reservation or events before a date, and look up, insert or update a single event. It adds
 * no caching or state of its own.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.MdRideCalendarEvent;
import com.norrono.driver.kit.model.MdRideCalendarEventDao;

import java.util.Date;

public final class RideCalendarEventRepository {
    private final MdRideCalendarEventDao dao;

    public RideCalendarEventRepository(MdRideCalendarEventDao rideCalendarEventDao) {
        // A null DAO fails at construction rather than on the first call.
        Intrinsics.checkNotNullParameter(rideCalendarEventDao, "rideCalendarEventDao");
        this.dao = rideCalendarEventDao;
    }

    public final void deleteAll() {
        this.dao.deleteAll();
    }

    public final void deleteByReservationId(String reservationId) {
        Intrinsics.checkNotNullParameter(reservationId, "reservationId");
        this.dao.deleteByReservationId(reservationId);
    }

    public final void deleteEventsBefore(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // The given date is passed to the DAO as the cutoff time.
        this.dao.deleteEventsBeforeTime(date);
    }

    public final MdRideCalendarEvent findByReservationId(String reservationId) {
        Intrinsics.checkNotNullParameter(reservationId, "reservationId");
        return this.dao.getEventByReservationId(reservationId);
    }

    public final void add(MdRideCalendarEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.dao.insert(event);
    }

    public final void update(MdRideCalendarEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.dao.update(event);
    }
}
