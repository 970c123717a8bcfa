/*
 * Gson request body asking for the vehicles that match the given acriss ids.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

/**
 * availableVehicles defaults to false, and Java callers may leave it out.
 */
internal data class MdVehiclesRequestModel @JvmOverloads constructor(
    @SerializedName("acriss_ids") val acrissIds: List<Int>,
    @SerializedName("available_vehicles") val availableVehicles: Boolean = false
)
