package unnamed;

/**
 * The shared onError of ResultCallbacks. RestService calls onError when a request was cancelled
 * (error is null, or the failure that arrived after the cancel); nothing is shown to the driver,
 * the cancellation is logged.
 */
public final class ApiCallbacks {
    private ApiCallbacks() {
    }

    public static void onError(ResultCallback<?> callback, Throwable error) {
        Logger2.getInstance().debug("ApiCallback", callback.getClass().getName() + ": request cancelled"
                + (error != null ? " (" + error + ")" : ""));
    }
}
