package com.draledor.common.restservice.googleapi.routing.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.annotations.SerializedName

/**
 * One Directions route; its overview polyline is the encoded line the map draws, its bounds the
 * box the camera shows.
 */
class GoogleRoute(
    @SerializedName("overview_polyline") val overviewPolyLine: OverviewPolyLine,
    @SerializedName("bounds") private val viewport: Viewport
) {
    class OverviewPolyLine(@SerializedName("points") val points: String)

    /** The route's bounding box as the API sends it (north-east and south-west corners). */
    class Viewport(
        @SerializedName("northeast") val northeast: Point,
        @SerializedName("southwest") val southwest: Point
    )

    class Point(@SerializedName("lat") val lat: Double, @SerializedName("lng") val lng: Double)

    /** The box that holds the whole route. */
    val bounds: LatLngBounds
        get() = LatLngBounds(LatLng(viewport.southwest.lat, viewport.southwest.lng), LatLng(viewport.northeast.lat, viewport.northeast.lng))

    /** Travel mode, sent lower-case as the "mode" query value. */
    enum class Mode {
        DRIVING
    }
}
