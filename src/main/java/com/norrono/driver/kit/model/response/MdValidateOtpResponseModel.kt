/*
 * OTP validation result carrying the driver ID plus an access token and a refresh token.
 */
package com.norrono.driver.kit.model.response

import com.google.gson.annotations.SerializedName

data class MdValidateOtpResponseModel(
    @SerializedName("driver_id")
    val driverId: Int,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String
)
