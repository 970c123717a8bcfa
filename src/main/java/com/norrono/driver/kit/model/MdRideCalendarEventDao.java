/*
 * Declares lookup and deletion of ride calendar events by reservation id or start time, beside
 * BaseDao's operations.
 */
package com.norrono.driver.kit.model;

import com.norrono.driver.kit.model.dao.BaseDao;

import java.util.Date;

public interface MdRideCalendarEventDao extends BaseDao<MdRideCalendarEvent> {

    MdRideCalendarEvent getEventByReservationId(String reservationId);

    void deleteByReservationId(String reservationId);

    void deleteEventsBeforeTime(Date date);

    void deleteAll();
}
