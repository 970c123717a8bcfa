/*
 * STAND-IN for com.google.android.gms.maps.MapView under Robolectric (a Robolectric shadow,
 * registered in src/test/resources/robolectric.properties). The served MapView needs the Google
 * Play services app to create its renderer; without it its lifecycle only shows an "install Play
 * services" notice and getMapAsync never calls back, so the ride-details screen would never load
 * its ride. Here the lifecycle calls have nothing to drive, and getMapAsync calls back on the main
 * thread with a StandInMap, as the served one does once its map is ready. See README.md,
 * "Map stand-in".
 */
package maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {

    private StandInMap map;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map == null) map = StandInMap.create();
            callback.onMapReady(map.googleMap);
        });
    }

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Implementation
    protected void onStart() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onStop() {
    }

    @Implementation
    protected void onDestroy() {
    }

    @Implementation
    protected void onLowMemory() {
    }

    @Implementation
    protected void onSaveInstanceState(Bundle outState) {
    }
}
