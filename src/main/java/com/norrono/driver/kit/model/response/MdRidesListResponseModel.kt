/*
 * Maps the reservations JSON key to a flat list of rides, which may be null.
 */
package com.norrono.driver.kit.model.response

import com.google.gson.annotations.SerializedName
import com.norrono.driver.kit.model.MdRide

data class MdRidesListResponseModel(
    @SerializedName("reservations")
    val rides: List<MdRide>?
)
