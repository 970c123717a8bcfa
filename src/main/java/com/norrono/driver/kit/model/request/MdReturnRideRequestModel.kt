/*
 * Carries a numeric return reason and optional comment; source defaults to a private constant.
 */
package com.norrono.driver.kit.model.request

 data class MdReturnRideRequestModel @JvmOverloads constructor(
    val reasonId: Int,
    val comment: String?,
    val source : String = SOURCE
) {
    companion object {
        private const val SOURCE = "RIDE_DRIVER_APP"
    }
}
