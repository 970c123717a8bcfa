/*
 * Holds the driver areas that Gson parses from the "areas" JSON array.
 */
package com.norrono.driver.kit.model.response

import com.google.gson.annotations.SerializedName
import com.norrono.driver.kit.model.MdDriverArea

data class MdDriverAreasResponseModel(
    @SerializedName("areas") val areas: List<MdDriverArea>
)
