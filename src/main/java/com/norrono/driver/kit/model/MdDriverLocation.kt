/*
 * Holds one driver location sample, with the JSON key Gson uses for each field. Only reservationId
 * may be null; every other value, including driverState, is required.
 */
package com.norrono.driver.kit.model

import com.google.gson.annotations.SerializedName

data class MdDriverLocation(
  @SerializedName("timestamp")
  val timestamp: Long,

  @SerializedName("latitude")
  val latitude: Double,

  @SerializedName("longitude")
  val longitude: Double,

  @SerializedName("accuracy")
  val accuracy: Float,

  @SerializedName("speed")
  val speed: Float,

  @SerializedName("direction")
  val direction: Float,

  @SerializedName("reservation_id")
  val reservationId: String?,

  @SerializedName("driver_state")
  val driverState: String
)
