/*
 * Gson request body pairing a driver_id with a file_name for a profile image lookup.
 */
package com.norrono.driver.kit.model.request

import com.google.gson.annotations.SerializedName

data class MdDriverGetProfileImagesRequest(
    @SerializedName("driver_id")
    val driverId: Int,
    @SerializedName("file_name")
    val fileName: String
)
