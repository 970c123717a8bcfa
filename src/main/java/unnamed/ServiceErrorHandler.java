package unnamed;

import okhttp3.Request;

/**
 * Maps the failures of a request (HTTP error statuses, I/O errors) to the errors its callbacks get.
 * The request is null where the executor no longer knows it.
 */
public interface ServiceErrorHandler {
    boolean canHandle(Throwable throwable);

    Throwable mapError(Throwable throwable, Request request);
}
