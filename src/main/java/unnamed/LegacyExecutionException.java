package unnamed;

/**
 * Thrown when a request made for suspending execution is run through the Call-based executor.
 */
public class LegacyExecutionException extends UnsupportedOperationException {
    public LegacyExecutionException(String message) {
        super(message);
    }
}
