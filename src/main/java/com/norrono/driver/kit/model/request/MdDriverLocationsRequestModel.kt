/*
 * Gson request body pairing driver, vehicle and acriss ids with a list of location points;
 * vehicleId and acrissTypeId may be null.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName
import com.norrono.driver.kit.model.MdDriverLocation

data class MdDriverLocationsRequestModel(
    @SerializedName("driver_id") val driverId: Int,
    @SerializedName("md_driver_id") val mdDriverId: Int,
    @SerializedName("vehicle_id") val vehicleId: Int?,
    @SerializedName("acriss_id") val acrissTypeId: Int?,
    @SerializedName("locations") val locations: List<MdDriverLocation>
)
