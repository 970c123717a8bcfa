/*
 * Asks for a driver's timeline between two dates for the given vehicle type ids, optionally hiding
 * free slots; Gson serializes it with snake_case keys.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName
import java.util.TimeZone

/**
 * An omitted timezone takes the JVM default zone id at construction, so Java callers may skip it.
 */
data class MdTimelineRequestModel @JvmOverloads constructor(
    @SerializedName("tsp_id")
    val tspId: Int,
    @SerializedName("driver_id")
    val driverId: Int,
    @SerializedName("from_date")
    val fromDate: String,
    @SerializedName("to_date")
    val toDate: String,
    @SerializedName("vehicle_type_ids")
    val vehicleTypeIDs: List<Int>,
    @SerializedName("hide_free_slots")
    val hideFreeSlots: Boolean,
    @SerializedName("local_timezone")
    val timezone: String = TimeZone.getDefault().id
)
