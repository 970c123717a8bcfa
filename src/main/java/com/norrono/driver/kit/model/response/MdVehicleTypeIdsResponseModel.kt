/*
 * Holds the vehicle_operated_group JSON list of type ID pairings.
 */
package com.norrono.driver.kit.model.response

import com.google.gson.annotations.SerializedName

data class MdVehicleTypeIdsResponseModel(
    @SerializedName("vehicle_operated_group")
    val vehicleOperatedGroup: List<MdSupportingTypeIds>
)
