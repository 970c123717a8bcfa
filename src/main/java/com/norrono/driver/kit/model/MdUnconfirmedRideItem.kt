/*
 * Describes an unconfirmed ride as an MdActionableItem, with its pickup time already held as a
 * Date.
 */
package com.norrono.driver.kit.model

import java.util.Date

import unnamed.RideRequisites

data class MdUnconfirmedRideItem(
        val address: String,
        val reservationId: String,
        val pickUpTime: Date,
        val requisites: RideRequisites,
        val comments: String

) : MdActionableItem {
    /**
     * Every item of this type reports priority 0.
     */
    override fun getPriority(): Int = 0

    override fun getRideReservationId(): String = reservationId
}
