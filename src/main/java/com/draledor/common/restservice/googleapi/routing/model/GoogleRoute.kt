package com.draledor.common.restservice.googleapi.routing.model

import com.google.gson.annotations.SerializedName

/**
 * One Directions route; its overview polyline is the encoded line the map draws.
 */
class GoogleRoute(
    @SerializedName("overview_polyline") val overviewPolyLine: OverviewPolyLine
) {
    class OverviewPolyLine(@SerializedName("points") val points: String)

    /** Travel mode, sent lower-case as the "mode" query value. */
    enum class Mode {
        DRIVING
    }
}
