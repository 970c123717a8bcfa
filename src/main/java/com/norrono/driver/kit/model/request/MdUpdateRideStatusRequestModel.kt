/*
 * Gson request body reporting a driver's ride status, with optional vehicle, extra waiting time,
 * extra duration and position.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

internal data class MdUpdateRideStatusRequestModel @JvmOverloads constructor(
    @SerializedName("driver_id") val driverId: Int,
    @SerializedName("vehicle_id") val vehicleId: Int?,
    @SerializedName("status") val status: String,
    @SerializedName("extra_waiting_time") val extraWaitingTime: Int? = null,
    @SerializedName("extra_duration") val extraDuration: Int? = null,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("source_of_change") val sourceOfChange: String = "RIDE_DRIVER_APP"
)
