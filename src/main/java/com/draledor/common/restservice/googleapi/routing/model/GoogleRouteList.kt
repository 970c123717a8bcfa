package com.draledor.common.restservice.googleapi.routing.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/**
 * A Google Directions answer: the routes found (best first). The points that were asked for are
 * set after the answer arrives (RouteRequestCallback), so the result says what it is a route between.
 */
class GoogleRouteList(
    @SerializedName("routes") val items: List<GoogleRoute>?
) {
    var requestedOriginLatLng: LatLng? = null
    var requestedDestinationLatLng: LatLng? = null
}
