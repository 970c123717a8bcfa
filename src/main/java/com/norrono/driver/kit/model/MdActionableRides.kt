/*
 * Gson wrapper whose ride list is null when the JSON omits it.
 */
package com.norrono.driver.kit.model

import com.google.gson.annotations.SerializedName

data class MdActionableRides(
        @SerializedName("reserved_reservations") val reservedRides: List<MdActionableRide>?)
