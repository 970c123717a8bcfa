/*
 * Pairs a reservation id with its MdRideScore, as one element of the "driver_kpis" list.
 */
package com.norrono.driver.kit.model.response

import com.google.gson.annotations.SerializedName
import com.norrono.driver.kit.model.MdRideScore

data class MdHistoricalRidePerformanceItem(
    @SerializedName("reservation_id") val reservationId: String,
    @SerializedName("score") val score: MdRideScore
)
