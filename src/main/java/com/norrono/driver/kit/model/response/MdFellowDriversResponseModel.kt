/*
 * Gson target for a response whose "drivers" array lists MdFellowDriver entries.
 */
package com.norrono.driver.kit.model.response

import com.google.gson.annotations.SerializedName
import com.norrono.driver.kit.model.MdFellowDriver

data class MdFellowDriversResponseModel(
    @SerializedName("drivers") val drivers: List<MdFellowDriver>
)
