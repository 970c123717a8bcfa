/*
 * Maps one unconfirmed reservation from JSON and keeps the pickup time as its raw string.
 */
package com.norrono.driver.kit.model

import com.google.gson.annotations.SerializedName

import java.util.Date

import unnamed.RideRequisites
import unnamed.TimeFormatter

data class MdUnconfirmedRideDetail(
    @SerializedName("reservation_id") val reservationId: String,
    @SerializedName("pickup_time") val pickUpTime: String,
    @SerializedName("location") val location: MdLocation,
    @SerializedName("requisites") val requisites: RideRequisites,
    @SerializedName("comments") val comments: String
) {
    /**
     * TimeFormatter parses the string again on every access, and nothing is cached.
     */
    val pickupTime: Date
        get() = TimeFormatter.INSTANCE.parseDate(pickUpTime)
}
