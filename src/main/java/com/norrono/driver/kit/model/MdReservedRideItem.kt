/*
 * Represents a reserved ride that needs driver action, reported as an actionable item with a fixed
 * priority of 1 and its reservation id.
 */
package com.norrono.driver.kit.model

import java.util.Date

data class MdReservedRideItem(val reservationId: String,
                              val requireActionBy: Date,
                              val rideStartTime: Date,
                              val isPreferred: Boolean) : MdActionableItem {

  override fun getPriority(): Int = 1

  override fun getRideReservationId(): String? = reservationId
}
