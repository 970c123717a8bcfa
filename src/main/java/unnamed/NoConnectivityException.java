package unnamed;

import java.io.IOException;

/**
 * A request that could not be sent because the device has no network connection.
 */
public class NoConnectivityException extends IOException {
    public NoConnectivityException(String message) {
        super(message);
    }
}
