/*
 * Gson request body that registers a push token with its notification info and the driver app
 * version.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

internal data class MdUpdatePushNotificationRequestModel @JvmOverloads constructor(
    @SerializedName("token") val token: String,
    @SerializedName("notification_info") val notificationInfo: List<MdNotificationInfo>,
    @SerializedName("driver_app_version") val driverAppVersion: String,
    @SerializedName("os") val os: String = "Android"
)
