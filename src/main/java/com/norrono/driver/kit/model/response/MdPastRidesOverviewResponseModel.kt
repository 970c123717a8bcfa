/*
 * Holds the past ride summaries that Gson reads from the "past_reservations_summary" field.
 */
package com.norrono.driver.kit.model.response

import com.google.gson.annotations.SerializedName
import com.norrono.driver.kit.model.MdPastRideOverview

data class MdPastRidesOverviewResponseModel(
    @SerializedName("past_reservations_summary") val pastRideOverviews: List<MdPastRideOverview>
)
