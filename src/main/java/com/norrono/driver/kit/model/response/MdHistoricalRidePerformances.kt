/*
 * Gson target for the "driver_kpis" array of per-reservation ride scores.
 */
package com.norrono.driver.kit.model.response

import com.google.gson.annotations.SerializedName

data class MdHistoricalRidePerformances(
    @SerializedName("driver_kpis") val rideHistoricalPerformances: List<MdHistoricalRidePerformanceItem>
)
