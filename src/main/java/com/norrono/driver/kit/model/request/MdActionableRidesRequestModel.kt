/*
 * Gson request body carrying the tsp_id and driver_id integers for an actionable-rides query.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

data class MdActionableRidesRequestModel(
    @SerializedName("tsp_id")
    val tspId: Int,
    @SerializedName("driver_id")
    val driverId: Int,
)
