/*
 * Gson body sending user_id, with the authToken property sent under the key access_token.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

data class MdLogoutRequestModel(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("access_token") val authToken: String,
)
