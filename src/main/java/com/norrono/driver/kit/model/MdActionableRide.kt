/*
 * Describes a reservation that is waiting for an action. Gson deserializes it, and both timestamps
 * stay as raw strings that are parsed into a Date each time their getter is called.
 */
package com.norrono.driver.kit.model

import com.google.gson.annotations.SerializedName

import java.util.Date

import unnamed.TimeFormatter

data class MdActionableRide(
        @SerializedName("reservation_id") val reservationId: String,
        @SerializedName("requested_start_date") private val requestedStartDate: String,
        @SerializedName("require_action_by") private val requireActionBy: String,
        @SerializedName("is_preferred_customer") val isPreferred: Boolean) {

    fun getPickupTime(): Date =
            TimeFormatter.INSTANCE.parseDate(requestedStartDate)

    fun getRequireActionBy(): Date =
            TimeFormatter.INSTANCE.parseDate(requireActionBy)
}
