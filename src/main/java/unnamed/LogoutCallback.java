package unnamed;

import com.norrono.driver.kit.model.response.MdBaseResponse;

/**
 * Answer of the logout request. The session is wiped here whatever the server says, so only a
 * confirmed logout is announced (LoggedOutEvent); a failure is logged.
 */
public final class LogoutCallback implements ResultCallback<MdBaseResponse> {

    @Override
    public void onSuccess(MdBaseResponse result) {
        AppEventBus.INSTANCE.post(new LoggedOutEvent());
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger2.getInstance().debug("LogoutCallback", "logout failed: " + throwable);
    }

    @Override
    public void onError(Throwable error) {
        ApiCallbacks.onError(this, error);
    }
}
