/*
 * Gson body sending a driver id and a date range as strings.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName
import java.util.TimeZone

/**
 * Java callers may omit timezone, which defaults to TimeZone.getDefault().id, read at each
 * construction.
 */
data class MdPastRidesRequestModel @JvmOverloads constructor(
    @SerializedName("driver_id") val driverId: Int,
    @SerializedName("from_date") val fromDate: String,
    @SerializedName("to_date") val toDate: String,
    @SerializedName("local_timezone") val timezone: String =  TimeZone.getDefault().id
)
