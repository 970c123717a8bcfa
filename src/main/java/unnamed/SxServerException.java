package unnamed;

/**
 * A request that the server answered with a 5xx status.
 */
public class SxServerException extends SxError {
    public SxServerException(String message, int httpStatusCode) {
        super(message, httpStatusCode);
    }
}
