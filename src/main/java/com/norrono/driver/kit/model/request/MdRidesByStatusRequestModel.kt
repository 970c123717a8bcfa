/*
 * Asks for a driver's rides between two dates, filtered by a list of status strings and serialized
 * by Gson with snake_case keys.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName
import java.util.TimeZone

/**
 * An omitted timezone takes the JVM default zone id, read at construction.
 */
data class MdRidesByStatusRequestModel @JvmOverloads constructor(
    @SerializedName("tsp_id")
    val tspId: Int,

    @SerializedName("driver_id")
    val driverId: Int,

    @SerializedName("from_date")
    val fromDate: String,

    @SerializedName("to_date")
    val toDate: String,

    @SerializedName("status")
    val status: List<String>,

    @SerializedName("local_timezone")
    val timezone: String = TimeZone.getDefault().id
)
