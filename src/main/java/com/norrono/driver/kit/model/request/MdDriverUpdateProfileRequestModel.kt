/*
 * Gson body sending the current number as mobile_number and the replacement as new_mobile_number.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

data class MdDriverUpdateProfileRequestModel(
    @SerializedName("mobile_number") val mobile: String,
    @SerializedName("new_mobile_number") val newMobile: String,
)
