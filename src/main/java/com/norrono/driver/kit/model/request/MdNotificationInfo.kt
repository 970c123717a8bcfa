/*
 * Pairs a type string with an enable flag sent as is_enable.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

data class MdNotificationInfo(
    @SerializedName("type") val type:String,
    @SerializedName("is_enable") val isEnable:Boolean
)
