/*
 * Records a calendar event created for a ride reservation, along with the table and column names
 * used to store such rows.
 */
package com.norrono.driver.kit.model

import java.util.Date

data class MdRideCalendarEvent(val reservationId: String,
                               val startTime: Date,
                               val endTime: Date,
                               val eventId: Long,
                               val calendarId: Int) {

  /**
   * True if the reservation id, start time or end time no longer matches the ride, which marks the
   * stored event as stale; Date equality compares millisecond instants.
   */
  fun isDifferent(ride: MdRide): Boolean =
      reservationId != ride.reservationId || startTime != ride.pickupTime
          || endTime != ride.getRequestedEndDate()

  companion object {
    const val TABLE_NAME = "ridecalendarevent"
    const val COLUMN_NAME_RESERVATION_ID = "reservationId"
    const val COLUMN_NAME_START_TIME = "startTime"
    const val COLUMN_NAME_END_TIME = "endTime"
    const val COLUMN_NAME_EVENT_ID = "eventId"
    const val COLUMN_NAME_CALENDAR_ID = "calendarId"
  }

}
