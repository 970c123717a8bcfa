package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.location.Location
import android.view.animation.AccelerateDecelerateInterpolator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * Moves a marker repeatedly along a set of lat/long waypoints.
 *
 * On starting the animation, the marker is made visible.
 * The animation restarts from the first point until the stop() method is called,
 * which hides the marker again.
 */
internal class MarkerAnimator(
    private val marker: Marker,
    private val longDuration: Boolean
) {
    // the interpolator to calculate the location between segment points
    private var interpolator: LatLngInterpolator = LatLngInterpolator.LinearLatLngInterpolator()

    // the animator that will update values while animation occurs
    private var animator: ValueAnimator = ValueAnimator()

    // the current set of points being animated
    private var points: List<LatLng> = emptyList()

    /**
     * Creates a list of segments between each of the waypoints. Each [Triple] holds the start
     * and end of a segment and the total cumulative distance from the start up to its end.
     */
    fun buildSegments(): List<Triple<LatLng, LatLng, Int>> {
        val pathSegments: MutableList<Triple<LatLng, LatLng, Int>> = mutableListOf()

        // The total is kept as a float and truncated only per entry, so rounding does not build up
        // along the path.
        var cumulativeDistance = 0f
        // A zero-length first entry at distance 0. It means each real segment is found at index +
        // 1 and starts at segments[index].third. Requires at least one point.
        pathSegments.add(Triple(points[0], points[0], 0))

        val startLocation = Location("")
        val endLocation = Location("")
        for (i in 0 until points.size - 1) {

            startLocation.latitude = points[i].latitude
            startLocation.longitude = points[i].longitude

            endLocation.latitude = points[i + 1].latitude
            endLocation.longitude = points[i + 1].longitude

            cumulativeDistance += startLocation.distanceTo(endLocation)

            val pathSegment = Triple(points[i], points[i + 1], cumulativeDistance.toInt())
            pathSegments.add(pathSegment)
        }

        return pathSegments
    }

    /**
     * Sets the points that should be animated.
     *
     * @param points a list of lat/long points; the marker is moved to the first one.
     *
     * @return the current MarkerAnimator (allows function calls to be chained).
     */
    fun setPoints(points: List<LatLng>): MarkerAnimator {

        this.points = points

        if (this.points.isNotEmpty()) {
            marker.position = this.points[0]
        }

        return this
    }

    /**
     * Starts the animation. Can be called multiple times to reset state.
     */
    fun start() {

        // Cancelling the previous animator first keeps two animators from moving the marker at
        // once.
        stop()

        if (points.size <= 1) {
            return
        }

        marker.isVisible = true
        marker.position = points[0]
        startAnimation()
    }

    /**
     * Starts the animation over the current set of points. The marker must have already been made
     * visible and set to the first position in the array but this is done automatically by the
     * start() method.
     */
    private fun startAnimation() {

        animator = ValueAnimator()
        val segments = buildSegments()

        val totalDistance = segments[segments.size - 1].third
        var index = 0

        animator.addUpdateListener { animation ->
            // Ensure the value is never greater than the total distance
            val distance = if (totalDistance == 0) {
                0
            } else {
                (animation.animatedValue as Int) % totalDistance
            }

            // Step through segments until you find the correct point
            while (segments[index + 1].third < distance
                && index + 2 < segments.size
            ) {
                index++
            }

            // Find the distance of the target point from the start of the segment
            val distanceFromStart = distance.toFloat() - segments[index].third
            // and the length of this segment
            val segmentLength = segments[index + 1].third.toFloat() - segments[index].third
            // and thus the percentage of the way along we have travelled
            val percentage = if (segmentLength > 0f) distanceFromStart / segmentLength else 1f

            // get the interpolated lat/long
            val lnglat = interpolator.interpolate(
                percentage,
                segments[index + 1].first,
                segments[index + 1].second
            )

            // and update the marker
            marker.position = lnglat
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
                // Each loop starts again from the first point.
                marker.position = points[0]
                index = 0
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                // Not used
            }
        })

        animator.setIntValues(0, totalDistance)
        if (longDuration) {
            // One pass covers the whole path in 15 s or 4 s whatever its length, so marker speed
            // scales with path distance.
            animator.duration = 15_000
        } else {
            animator.duration = 4_000
        }

        animator.repeatCount = ValueAnimator.INFINITE
        // Applied per pass, so the marker eases in and out on every loop.
        animator.interpolator = AccelerateDecelerateInterpolator()

        animator.start()
    }

    /**
     * Stops the animation.
     */
    fun stop() {
        marker.isVisible = false
        // Listeners are dropped before cancelling, so the old animator's repeat handler cannot
        // move the marker back.
        animator.removeAllListeners()
        animator.cancel()
    }

    companion object
}
