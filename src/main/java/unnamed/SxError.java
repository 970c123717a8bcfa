package unnamed;

/**
 * A request that the server answered with an error status.
 */
public class SxError extends Exception {
    private final int httpStatusCode;

    public SxError(String message, int httpStatusCode) {
        super(message);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
