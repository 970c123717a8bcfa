/*
 * Gson target for the reservations list, which can be null.
 */
package com.norrono.driver.kit.model

import com.google.gson.annotations.SerializedName

data class MdUnconfirmedRides(
        @SerializedName("reservations") val unconfirmedRides: List<MdUnconfirmedRideDetail>?
)
