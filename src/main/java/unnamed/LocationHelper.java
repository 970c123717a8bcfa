/*
 * Singleton with two location utilities. The first is an asynchronous Play services check that the
 * device's location settings allow a high-accuracy request, reporting through Kotlin callbacks.
 * The second is a distance test between two coordinates.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationHelper {
    public static final LocationHelper INSTANCE = new LocationHelper();

    private LocationHelper() {
    }

    public final void checkLocationSettings2(Context context, final Function1<? super LocationSettingsResponse, Unit> onSuccessListener, final Function1<? super Exception, Unit> onFailureListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSuccessListener, "onSuccessListener");
        Intrinsics.checkNotNullParameter(onFailureListener, "onFailureListener");
        // Priority 100 is LocationRequest.PRIORITY_HIGH_ACCURACY, so the check asks whether the
        // current settings allow high-accuracy location.
        LocationRequest locationRequest = new LocationRequest().setPriority(100);
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        Intrinsics.checkNotNullExpressionValue(locationSettingsRequest, "Builder()\n              …\n                .build()");
        // The result arrives asynchronously. Listeners added without an executor run on the main
        // thread, and each forwards to the matching Kotlin callback.
        LocationServices.getSettingsClient(context).checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(it -> onSettingsSuccess(onSuccessListener, it))
                .addOnFailureListener(exc -> onSettingsFailure(onFailureListener, exc));
    }

    /**
     * Unwraps the Task callback into the Kotlin function and passes the response through as given.
     */
    private static final void onSettingsSuccess(Function1 $onSuccessListener, LocationSettingsResponse it) {
        Intrinsics.checkNotNullParameter($onSuccessListener, "$tmp0");

        $onSuccessListener.invoke(it);
    }

    private static final void onSettingsFailure(Function1 $onFailureListener, Exception it) {
        Intrinsics.checkNotNullParameter($onFailureListener, "$tmp0");
        Intrinsics.checkNotNullParameter(it, "p0");
        $onFailureListener.invoke(it);
    }

    /**
     * Compares the distance in meters from Location.distanceBetween against maxDistance, inclusive
     * of the limit. For example, 150.5 m with maxDistance 200 returns true, and so does 200.0 m
     * with 200.
     */
    public final boolean isWithinDistance(double lat1, double lng1, double lat2, double lng2, int maxDistance) {
        float[] results = new float[1];
        // distanceBetween writes the distance into results[0]. A one-element array is enough
        // because bearings are written only when the array is longer.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0] <= ((float) maxDistance);
    }
}
