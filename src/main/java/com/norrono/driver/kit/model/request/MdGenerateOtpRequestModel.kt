/*
 * Gson body for a mobile number; resend is serialized as is_retry and defaults to false.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

data class MdGenerateOtpRequestModel(
    @SerializedName("mobile_number")
    val mobileNumber: String,
    @SerializedName("is_retry")
    val resend: Boolean = false
)
