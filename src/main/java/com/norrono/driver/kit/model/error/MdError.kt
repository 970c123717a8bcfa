/*
 * Gson model of an error response body, reading the error_code and message JSON keys into nullable
 * strings.
 */
package com.norrono.driver.kit.model.error

import com.google.gson.annotations.SerializedName

data class MdError(
    @SerializedName("error_code")
    val errorConstant: String?,
    @SerializedName("message")
    val errorMessage: String? = "",
)
