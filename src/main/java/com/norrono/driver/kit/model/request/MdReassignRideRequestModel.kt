/*
 * Gson body; Java callers may omit sourceOfChange, which then defaults to RIDE_DRIVER_APP.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

data class MdReassignRideRequestModel @JvmOverloads constructor(
    @SerializedName("driver_id") val driverId: Int,
    @SerializedName("source_of_change") val sourceOfChange: String = "RIDE_DRIVER_APP"
)
