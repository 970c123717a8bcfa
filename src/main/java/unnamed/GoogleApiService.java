package unnamed;

import com.draledor.common.restservice.RestService;

/**
 * The REST service of the Google web APIs (directions): Retrofit over the config's base URL, with
 * the default HTTP client and Gson.
 */
public final class GoogleApiService<Endpoint> extends RestService<Endpoint> {

    public GoogleApiService(Class<Endpoint> endpoint, GoogleApiServiceConfig serviceConfig) {
        super(endpoint, serviceConfig);
    }
}
