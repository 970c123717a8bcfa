/*
 * Gson body with an otp string; the newMobile property is sent under the key mobile_number.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

data class MdDriverVerifyOtpRequestModel(
    @SerializedName("mobile_number") val newMobile: String,
    @SerializedName("otp") val otp: String,
)
