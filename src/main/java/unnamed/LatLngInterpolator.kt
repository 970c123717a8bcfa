package unnamed

import com.google.android.gms.maps.model.LatLng

/** Positions between two points of a route (MarkerAnimator moves its marker along them). */
interface LatLngInterpolator {

    /** The point at [fraction] (0 to 1) of the way from [a] to [b]. */
    fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng

    /** Straight between the two points, in degrees (fine for the short segments of a route). */
    class LinearLatLngInterpolator : LatLngInterpolator {
        override fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng =
            LatLng((b.latitude - a.latitude) * fraction + a.latitude, (b.longitude - a.longitude) * fraction + a.longitude)
    }
}
