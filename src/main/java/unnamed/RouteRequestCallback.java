/*
 * Requests a route between two points from a directions endpoint and annotates the reply.
 * executeSuspend sends both points as formatted strings, together with metric units, the
 * lower-cased travel mode, the language, the API key and the region. onResponse then writes the
 * requested origin and destination back onto the returned route list.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.draledor.common.restservice.googleapi.GoogleApiEndpoint;
import com.draledor.common.restservice.googleapi.routing.model.GoogleRoute;
import com.draledor.common.restservice.googleapi.routing.model.GoogleRouteList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import java.util.Locale;

public final class RouteRequestCallback extends SuspendHandler<GoogleApiEndpoint, GoogleRouteList> {
    private final String apiKey;
    private final LatLng destination;
    private final String language;
    private final GoogleRoute.Mode mode;
    private final LatLng origin;
    /**
     * region is the only argument with no null check, so it may be null and is passed on
     * unchanged.
     */
    private final String region;

    @Override
    public void onResponse(Response<GoogleRouteList> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // A null body skips both setters; the body is fetched again before the second setter and
        // null-checked each time.
        if (response.body() != null) {
            GoogleRouteList body = (GoogleRouteList) response.body();
            if (body != null) {
                body.setRequestedOriginLatLng(this.origin);
            }
            body = (GoogleRouteList) response.body();
            if (body != null) {
                body.setRequestedDestinationLatLng(this.destination);
            }
        }
    }

    public RouteRequestCallback(LatLng latLng, LatLng latLng2, GoogleRoute.Mode mode, String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(latLng, "origin");
        Intrinsics.checkNotNullParameter(latLng2, "destination");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(str, "language");
        Intrinsics.checkNotNullParameter(str2, "apiKey");
        this.origin = latLng;
        this.destination = latLng2;
        this.mode = mode;
        this.language = str;
        this.apiKey = str2;
        this.region = str3;
    }

    private final String getModeName() {
        // Locale.ROOT keeps the lower-casing independent of the device locale; for example, a mode
        // whose string is DRIVING yields driving.
        String toLowerCase = this.mode.toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(toLowerCase, "this as java.lang.String).toLowerCase()");
        return toLowerCase;
    }

    private final String formatLocation(LatLng latLng) {
        // Coordinates are narrowed to float, which keeps about seven significant digits. For
        // example, 59.91384012 becomes roughly 59.91384, which is still under a metre of error at
        // that latitude.
        String stringValue = LocationFormatter.format((float) latLng.latitude, (float) latLng.longitude);
        Intrinsics.checkNotNullExpressionValue(stringValue, "getStringValue(location.…tion.longitude.toFloat())");
        return stringValue;
    }

    @Override
    public Object executeSuspend(GoogleApiEndpoint googleApiEndpoint, Continuation<? super Response<GoogleRouteList>> continuation) {
        return googleApiEndpoint.getRoute(formatLocation(this.origin), formatLocation(this.destination), "metric", getModeName(), this.language, this.apiKey, this.region, continuation);
    }
}
