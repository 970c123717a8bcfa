/*
 * Profile update result with an optional status and whether OTP entry is required.
 */
package com.norrono.driver.kit.model.response

import com.google.gson.annotations.SerializedName

data class MdUpdateProfileResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("is_otp_required")
    val isOtpRequired: Boolean
)
