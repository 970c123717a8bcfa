/*
 * Gson body sending mobile_number and user_id, both required and non-null.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

data class MdDriverResendOtpRequestModel(
    @SerializedName("mobile_number") val mobileNumber: String,
    @SerializedName("user_id") val userId: Int,
)
