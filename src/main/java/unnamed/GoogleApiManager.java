package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.draledor.common.restservice.googleapi.GoogleApiEndpoint;
import com.draledor.common.restservice.googleapi.routing.model.GoogleRoute;
import com.draledor.common.restservice.googleapi.routing.model.GoogleRouteList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * A RestManager to handle all the Google Api calls.
 */
public final class GoogleApiManager extends RestManager<GoogleApiEndpoint, GoogleApiServiceConfig, GoogleApiService<GoogleApiEndpoint>> {

    /**
     * Creates a GoogleApiManager with a default service config for the given context.
     *
     * @param context the context used to build the service config
     */
    public GoogleApiManager(Context context) {
        // The default config is built from the context before the context check below runs.
        this(new GoogleApiServiceConfig(context));
        // This check runs only after the delegating constructor has already used context.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public GoogleApiManager(GoogleApiServiceConfig serviceConfig) {
        super(GoogleApiEndpoint.class, serviceConfig);
        Intrinsics.checkNotNullParameter(serviceConfig, "serviceConfig");
    }

    @Override
    protected  GoogleApiService<GoogleApiEndpoint> createService(GoogleApiServiceConfig serviceConfig) {
        Intrinsics.checkNotNullParameter(serviceConfig, "serviceConfig");
        Class<GoogleApiEndpoint> endpoint = this.endpoint;
        Intrinsics.checkNotNullExpressionValue(endpoint, "endpoint");
        return new GoogleApiService<>(endpoint, serviceConfig);
    }

    /**
     * Requests the route between two points.
     */
    public final Object getRoute(
            LatLng origin, LatLng destination, GoogleRoute.Mode mode, String language, String apiKey,
            Continuation<? super GoogleRouteList> continuation) throws Throwable {

        RouteRequestCallback request = new RouteRequestCallback(origin, destination, mode, language, apiKey, null);
        // Returns executeRequest's result untyped through a raw cast. The continuation is passed
        // along unchanged.
        return ((GoogleApiService) this.service).executeRequest(request, continuation);
    }
}
