/*
 * Gson request body for switching vehicles, carrying a vehicle_id, optional coordinates and a
 * change source.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

data class MdChangeVehicleRequestModel @JvmOverloads constructor(
    @SerializedName("vehicle_id")
    val vehicleId: Int,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("source_of_change")
    val sourceOfChange: String = "RIDE_DRIVER_APP",
)
