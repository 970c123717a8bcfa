/*
 * Gson request body that names a vehicle by vehicle_id, with an optional location.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude default to null, so callers may leave out the location.
 */
data class MdAssignUnAssignRequestModel(
    @SerializedName("vehicle_id")
    val vehicleId: Int,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
)
