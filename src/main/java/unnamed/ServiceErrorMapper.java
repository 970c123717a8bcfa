package unnamed;

import okhttp3.Request;

/**
 * Default error handler of RestService: an HTTP error status becomes an SxServerException (5xx) or
 * an SxError (any other status), carrying the status code. Subclasses refine convertError.
 */
public class ServiceErrorMapper implements ServiceErrorHandler {

    @Override
    public boolean canHandle(Throwable throwable) {
        return throwable instanceof HttpErrorException;
    }

    @Override
    public Throwable mapError(Throwable throwable, Request request) {
        return convertError(throwable, request);
    }

    public Throwable convertError(Throwable cause, Request request) {
        if (!(cause instanceof HttpErrorException)) {
            return cause;
        }
        HttpErrorException httpError = (HttpErrorException) cause;
        int statusCode = httpError.getStatusCode();
        String message = "HTTP " + statusCode + " " + httpError.getMessage()
                + (request != null ? " for " + request.method() + " " + request.url().encodedPath() : "");
        SxError error = statusCode >= 500 ? new SxServerException(message, statusCode) : new SxError(message, statusCode);
        error.initCause(cause);
        return error;
    }
}
