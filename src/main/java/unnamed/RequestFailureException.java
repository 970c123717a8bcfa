package unnamed;

/**
 * Root cause attached to a failed request's error; its single stack frame names the request
 * handler (see RetrofitRequestHandler.createRequestFailureRootCauseForFirebase), so crash reports
 * group failures by request.
 */
public class RequestFailureException extends Exception {
    public RequestFailureException() {
        super("Request failed");
    }
}
