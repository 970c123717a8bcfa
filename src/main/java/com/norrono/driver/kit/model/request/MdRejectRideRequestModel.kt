/*
 * Holds a reservation's rejection reason and optional comment; source defaults to a fixed tag.
 */
package com.norrono.driver.kit.model.request

 data class MdRejectRideRequestModel @JvmOverloads constructor(
    val reservationId: String,
    val reason: String,
    val comment: String?,
    val source : String = "RIDE_DRIVER_APP"
)
