/*
 * Extension helpers for GoogleMap. One applies a fixed set of UI controls and gestures, and the
 * other loads a map style from a raw resource.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.MapStyleOptions;

public final class MapUiKt {
    /**
     * Turns on zoom gestures and the map toolbar. Turns off compass, tilt, rotation, the
     * my-location button and indoor controls. Other settings keep their current values.
     */
    public static final void applyDefaultUiSettings(GoogleMap $this$applyDefaultUiSettings) {
        Intrinsics.checkNotNullParameter($this$applyDefaultUiSettings, "<this>");
        UiSettings mapUiSettings = $this$applyDefaultUiSettings.getUiSettings();
        mapUiSettings.setCompassEnabled(false);
        mapUiSettings.setMapToolbarEnabled(true);
        mapUiSettings.setTiltGesturesEnabled(false);
        mapUiSettings.setRotateGesturesEnabled(false);
        mapUiSettings.setMyLocationButtonEnabled(false);
        mapUiSettings.setZoomGesturesEnabled(true);
        mapUiSettings.setIndoorLevelPickerEnabled(false);
        $this$applyDefaultUiSettings.setIndoorEnabled(false);
    }

    public static final void applyMapStyleFromRaw(GoogleMap $this$applyMapStyleFromRaw, Context context, int styleResId) {
        Intrinsics.checkNotNullParameter($this$applyMapStyleFromRaw, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            MapStyleOptions mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, styleResId);
            $this$applyMapStyleFromRaw.setMapStyle(mapStyleOptions);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
