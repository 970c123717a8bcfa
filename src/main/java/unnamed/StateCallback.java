package unnamed;

import com.norrono.driver.kit.model.response.MdBaseResponse;

/**
 * Result of a driver state report (DriverStateController): the outcome goes to the app log. The
 * request itself retries a failed report.
 */
final class StateCallback implements ResultCallback<MdBaseResponse> {
    private static final String TAG = "Driver State";

    @Override
    public void onSuccess(MdBaseResponse result) {
        Logger2.getInstance().info(TAG, "Driver state sent to backend");
    }

    @Override
    public void onError(Throwable error) {
        Logger2.getInstance().error(TAG, "Driver state not sent", error);
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger2.getInstance().error(TAG, "Driver state not sent", throwable);
    }
}
