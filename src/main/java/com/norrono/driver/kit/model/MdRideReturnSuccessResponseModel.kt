/*
 * Gson-mapped return result whose penaltyFees divides the raw fee by 100, so 500 reads as 5.0.
 */
package com.norrono.driver.kit.model

import com.google.gson.annotations.SerializedName

data class MdRideReturnSuccessResponseModel(
   @SerializedName("penaltyFees")
   val fees: Float
) {
   val penaltyFees: Float get() = fees / 100
}
