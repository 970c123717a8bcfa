/*
 * Draws one ride on a map overlay. load calls register and then either posts RouteLoadEvent from
 * the ride's origin to its destination, or, when there is no destination, shows only a pickup-time
 * callout at the origin. The @Subscribe handler onEvent runs on the main thread for
 * RouteFoundEvent. It clears the overlay and adds, in order, the route polyline, a marker handed
 * the polyline points, an origin callout placed on the side that faces the route, and an optional
 * destination pin, then fits the camera to the route bounds. unload unregisters and clears the
 * same view state, and the polyline style is shared through the companion object.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.norrono.driver.kit.model.MdRide
import com.draledor.common.restservice.googleapi.routing.model.GoogleRoute
import com.norrono.driver.R
import java.util.TimeZone
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RideMapPresenter(
  private val view: MapOverlayCallbacks,
  private val ride: MdRide,
  private val iconRes: Int
) : BasePresenter2() {

  /**
   * register is called before addRouteMarkers, which may post RouteLoadEvent, so the presenter is
   * registered before that event goes out.
   */
  fun load() {
    register()
    addRouteMarkers()
  }

  /**
   * Removes whatever onEvent or addRouteMarkers drew, after unregister has been called.
   */
  fun unload() {
    unregister()
    view.refresh()
    view.clearMarkers()
    view.clearOverlays()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: RouteFoundEvent) {
    val bounds = event.route.bounds
    val polyline = buildRoutePoints(event.route).run(this::buildPolyline)
    view.refresh()
    view.clearMarkers()
    view.clearOverlays()

    view.addPolyline(polyline)

    // Starts at 0,0 and is passed to addMarkerWithPoints together with the polyline's points; the
    // iconRes drawable is centred on the position.
    val movingMarker = MarkerOptions()
        .position(LatLng(0.0, 0.0))
        .icon(ContextCompat.getDrawable(view.context, iconRes)!!.run(BitmapUtils::toBitmapDescriptor))
        .alpha(0.9f)
        .anchor(0.5f, 0.5f)
    view.addMarkerWithPoints(movingMarker, polyline.points)

    val leftMarker = MarkerOptions()
    val origin = ride.origin
    val originPosition = LatLng(origin.latitude, origin.longitude)
    leftMarker.position(originPosition)

    // Pick the callout's side from the origin's longitude relative to the route bounds' center
    val hasOriginOnLeft = bounds.northeast.longitude > bounds.center.longitude &&
        bounds.center.longitude > origin.longitude ||
        bounds.northeast.longitude <= bounds.center.longitude &&
        bounds.center.longitude <= origin.longitude

    // In the usual case the northeast longitude is east of the centre, so the first clause holds
    // when the origin lies west of the centre; the second clause covers bounds whose northeast
    // longitude is not greater than the centre. Example: bounds from 2.20 to 2.40 give a centre of
    // 2.30, so an origin at 2.25 counts as left. Its callout is anchored by its left edge at (0,
    // 0.5) and extends east over the route; otherwise it is anchored by its right edge and extends
    // west.
    when (hasOriginOnLeft) {
      true -> {
        leftMarker.icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(false)))
        leftMarker.anchor(0.0f, 0.5f)
      }

      else -> {
        leftMarker.icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(true)))
        leftMarker.anchor(1.0f, 0.5f)
      }
    }
    view.addMarker(leftMarker)

    // A ride without a destination gets no destination pin.
    ride.destination?.let {
      val drawable = BitmapUtils.toBitmapDescriptorFromRes(view.context, R.drawable.ic_destination_marker)
      val rightMarkerOptions = MarkerOptions()
          .position(LatLng(it.latitude, it.longitude))
          .icon(drawable)
          .anchor(0.5f, 0.5f)
      view.addMarker(rightMarkerOptions)
    }
    view.moveCameraToBounds(bounds, true)
  }

  /**
   * With a destination nothing is drawn here, and the map is filled later by onEvent. Without one,
   * only a left-anchored origin callout is shown and the camera centres on it.
   */
  private fun addRouteMarkers() {
    view.refresh()
    view.clearMarkers()
    view.clearOverlays()

    val originPosition = ride.origin.run { LatLng(latitude, longitude) }
    ride.destination?.let {
      val position = LatLng(it.latitude, it.longitude)
      AppEventBus.post(RouteLoadEvent(originPosition, position))
    } ?: run {
      val markerOptions = MarkerOptions()
          .position(originPosition)
          .icon(createMarkerIcon(false).run(BitmapDescriptorFactory::fromBitmap))
          .anchor(0f, 0.5f)
      view.addMarker(markerOptions)
      view.moveCameraTo(originPosition, true)
    }
  }

  /**
   * geodesic(true) makes each segment follow the shortest path over the earth's surface, not a
   * straight screen line.
   */
  private fun buildPolyline(points: List<LatLng>) = PolylineOptions()
      .color(polylineColor)
      .width(polylineWidth)
      .geodesic(true)
      .addAll(points)

  /**
   * Renders the callout layout to a bitmap off-screen. The text is the label, then ": ", then the
   * pickup time in the device's default time zone, and only the time is bold. Example: a
   * 6-character label puts the bold start at 8, and a 5-character time ends the text at 13, so
   * characters 8 to 12 are bold. isDestination only decides which pin view stays visible; the
   * other pin view is set to GONE.
   */
  private fun createMarkerIcon(isDestination: Boolean): Bitmap {
    val pickupTimestamp = ride.pickupTime
    val layout = LayoutInflater.from(view.context).inflate(R.layout.callout_directions, null)

    val pickZone = Environment2.getString(R.string.pick_time_label)
    val timestamp = pickupTimestamp.run { TimeFormatter.INSTANCE.formatPattern(this, "LOCALE_TIME", TimeZone.getDefault()) }
    val fullDescription = pickZone.plus(": ").plus(timestamp)
    val boldTextStart = pickZone.length + ": ".length
    val textEnd = fullDescription.length

    val textView = layout.findViewById<TextView>(R.id.timeDescriptionLabel)
    val descriptionText = SpannableStringBuilder(fullDescription).apply {
      val boldStyle = Typeface.BOLD.run(::StyleSpan)
      val flags = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      setSpan(boldStyle, boldTextStart, textEnd, flags)
    }
    textView.text = descriptionText

    val leftPinIcon = layout.findViewById<ImageView>(R.id.originMarker)
    val rightPinIcon = layout.findViewById<ImageView>(R.id.destinationMarker)
    when (isDestination) {
      false -> rightPinIcon.visibility = View.GONE
      else -> leftPinIcon.visibility = View.GONE
    }

    return layout.run(BitmapUtils::viewToBitmap)
  }

  /**
   * Puts the origin first, then the decoded overview polyline, then the destination when there is
   * one, so the drawn line begins and ends at the ride's own coordinates.
   */
  private fun buildRoutePoints(route: GoogleRoute): List<LatLng> {
    val listPoints = PolyUtil.decode(route.overviewPolyLine.points)

    return mutableListOf<LatLng>().apply {
      val pickupPoint = LatLng(ride.origin.latitude, ride.origin.longitude)
      add(pickupPoint)
      listPoints.forEach { point ->
        LatLng(point.latitude, point.longitude).let { add(it) }
      }
      ride.destination?.let { destination ->
        LatLng(destination.latitude, destination.longitude).let { add(it) }
      }
    }
  }

  /**
   * Colour and width are read once, when the companion is first initialised, and are shared by
   * every presenter.
   */
  companion object {

    private val polylineColor = Environment2.INSTANCE.getColor(R.color.md_blue_3)

    private val polylineWidth = Environment2.INSTANCE.resources.getDimension(R.dimen.map_polyline_width)
  }
}
