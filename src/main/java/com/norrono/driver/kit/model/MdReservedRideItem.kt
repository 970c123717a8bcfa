package com.norrono.driver.kit.model

import java.util.Date

data class MdReservedRideItem(val reservationId: String,
                              val requireActionBy: Date,
                              val rideStartTime: Date,
                              val isPreferred: Boolean) : MdActionableItem {

  /**
   * Every reserved ride reports the same priority, 1, whatever its timing.
   */
  override val priority: Int
    get() = 1

  override val rideReservationId: String?
    get() = reservationId
}
