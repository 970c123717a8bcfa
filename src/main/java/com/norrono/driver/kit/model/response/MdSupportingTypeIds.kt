/*
 * Pairs one vehicle type ID with the list of type IDs given as supporting it.
 */
package com.norrono.driver.kit.model.response

import com.google.gson.annotations.SerializedName

data class MdSupportingTypeIds(
    @SerializedName("vehicle_type_id")
    val vehicleTypeId: Int,
    @SerializedName("vehicle_type_ids_supporting")
    val vehicleTypeIdsSupporting: List<Int>
)
