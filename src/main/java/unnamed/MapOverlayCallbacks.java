/*
 * View contract for map overlays, letting a caller add and clear markers and polylines, refresh
 * the map and move the camera to a point or bounds, with or without animation.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

public interface MapOverlayCallbacks extends BaseView {

    void addMarker(MarkerOptions marker);

    void addMarkerWithPoints(MarkerOptions marker, List<LatLng> points);

    void clearMarkers();

    void addPolyline(PolylineOptions polylineOptions);

    void refresh();

    void moveCameraToBounds(LatLngBounds latLngBounds, boolean animate);

    void moveCameraTo(LatLng latLng, boolean animate);

    void clearOverlays();
}
