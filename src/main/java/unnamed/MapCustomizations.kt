package unnamed

import com.google.gson.annotations.SerializedName
import com.norrono.driver.ridedetails.plugin.model.MarkerType
import com.norrono.driver.ridedetails.plugin.model.OverlayType

/**
 * How the ride-details map looks: dark or light style, the moving marker's icon and the overlay
 * drawn over the map (RideDetailsFragment reads them from its arguments).
 */
data class MapCustomizations(
    @SerializedName("dark_map") val showDarkMap: Boolean = false,
    @SerializedName("marker") val mapMarker: MarkerType = MarkerType.DEFAULT,
    @SerializedName("overlay") val mapOverlay: OverlayType = OverlayType.DEFAULT
)
