/*
 * Describes a selectable reason mapped from JSON by Gson, and the default values apply when a
 * Kotlin caller omits those arguments.
 */
package com.norrono.driver.kit.model

import com.google.gson.annotations.SerializedName

data class Reason(
    @SerializedName("id")
    val reasonId: Int,
    @SerializedName("reason")
    val reasonText: String,
    @SerializedName("commentApplicable")
    val isCommentApplicable: Boolean = true,
    @SerializedName("hint")
    val hint: String? = "",
    @SerializedName("slug")
    val reasonCode: String? = "",
    @SerializedName("commentInputType")
    val inputType: InputType? = InputType.FREETEXT
)
