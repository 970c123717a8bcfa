package unnamed;

import com.draledor.common.restservice.RestService;

/**
 * Base of the managers that talk to one REST service: the service is made once, from the
 * endpoint interface and the config, by the subclass's createService.
 */
public abstract class RestManager<Endpoint, Config extends RestServiceConfig, Service extends RestService<Endpoint>> {
    protected final Class<Endpoint> endpoint;
    protected final Service service;

    public RestManager(Class<Endpoint> endpoint, Config serviceConfig) {
        this.endpoint = endpoint;
        this.service = createService(serviceConfig);
    }

    protected abstract Service createService(Config serviceConfig);

    /** The service the requests run on (its base URL and client come from the config). */
    public final Service getService() {
        return service;
    }
}
