/*
 * OTP validation body that sends the mobile number under "username" and the OTP under "password".
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

internal data class MdValidateOtpRequestModel(
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("username") val mobileNumber: String,
    @SerializedName("password") val otp: String
)
