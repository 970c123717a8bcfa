/*
 * Drives driver sign-in and sign-out by reacting to AppEventBus events, each handler running off
 * the main thread. Requesting an OTP calls the authentication manager, and only on success saves
 * the entered country code and number before posting OtpSentEvent. Validating an OTP stores the
 * access token and driver id, then posts AuthTokenEvent and a DriverDetailsRequest. A later
 * DriverDetailsSuccessEvent flagged as a login flow becomes a TokenRequestEvent. Both logout paths
 * end in navigateToOnboarding, and failures go back onto the bus as FeedbackErrorEvent or
 * OtpErrorEvent carrying the callback's feedback message.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;

import com.norrono.driver.kit.manager.onboarding.MdAuthenticationManager;
import com.norrono.driver.kit.model.response.MdGetOtpResponseModel;
import com.norrono.driver.kit.model.response.MdValidateOtpResponseModel;

import org.greenrobot.eventbus.ThreadMode;

public final class AuthenticationEventHandler extends EventSubscriber {
    private final MdAuthenticationManager authenticationManager;
    private final AuthTokenStore authenticationTokenPreferences;
    private final DriverPreferences driverPreferences;
    private final SavedDriverPrefs driverSavedMobileNumberPreferences;
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;
    /**
     * Built once in the constructor and reused by every ValidateOtpEvent, since its handlers read
     * only the result; the getOtp callback is built per event instead because it needs that
     * event's number.
     */
    private final ErrorHandlingCallback<MdValidateOtpResponseModel> validateOtpCallback;

    public AuthenticationEventHandler(AuthTokenStore authenticationTokenPreferences, DriverPreferences driverPreferences, SavedDriverPrefs driverSavedMobileNumberPreferences, MdAuthenticationManager authenticationManager, String genericApiErrorMessage, String genericNetworkErrorMessage) {
        Intrinsics.checkNotNullParameter(authenticationTokenPreferences, "authenticationTokenPreferences");
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(driverSavedMobileNumberPreferences, "driverSavedMobileNumberPreferences");
        Intrinsics.checkNotNullParameter(authenticationManager, "authenticationManager");
        Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
        Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");
        this.authenticationTokenPreferences = authenticationTokenPreferences;
        this.driverPreferences = driverPreferences;
        this.driverSavedMobileNumberPreferences = driverSavedMobileNumberPreferences;
        this.authenticationManager = authenticationManager;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
        this.validateOtpCallback = new ErrorHandlingCallback<MdValidateOtpResponseModel>(genericApiErrorMessage, genericNetworkErrorMessage, false, 4, null) {
            @Override
            public void onFailure(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                super.onFailure(error);
                // Validation failures are reported as FeedbackErrorEvent, whereas OTP generation
                // failures use OtpErrorEvent.
                AppEventBus.INSTANCE.post(new FeedbackErrorEvent(error, getFeedbackMessage()));
            }

            @Override
            public void onSuccess(MdValidateOtpResponseModel result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // Token and driver id are stored before anything is posted, so subscribers
                // reacting to AuthTokenEvent or DriverDetailsRequest can already read them from
                // the preferences.
                AuthenticationEventHandler.this.authenticationTokenPreferences.saveAuthToken(result.getAccessToken());
                AuthenticationEventHandler.this.driverPreferences.setDriverId(result.getDriverId());
                AppEventBus eventBus = AppEventBus.INSTANCE;
                eventBus.post(new AuthTokenEvent(result.getAccessToken()));
                // Passes true to the driver-details request; onEvent(DriverDetailsSuccessEvent)
                // goes on to TokenRequestEvent only for a success flagged as a login flow.
                eventBus.post(new DriverDetailsRequest(true));
            }
        };
    }

    /**
     * Posts four events in a fixed order: reset car classes, show a fragment, the parcelable flag,
     * and last a DriverAreaEvent for ONBOARDING with all three extra arguments null. Shared by
     * forced and requested logout.
     */
    private final void navigateToOnboarding() {
        AppEventBus eventBus = AppEventBus.INSTANCE;
        eventBus.post(new CarClassesResetEvent());
        eventBus.post(new ShowFragmentEvent());
        eventBus.post(new ParcelableFlag());
        eventBus.post(new DriverAreaEvent(EventTypes.ONBOARDING, null, null, null));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ForceLogoutEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        navigateToOnboarding();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(LogoutRequestEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        String authToken = this.authenticationTokenPreferences.getAuthToken();
        // With no stored token no server logout is attempted, yet the user is still sent to
        // onboarding; with one, navigateToOnboarding runs once logout() returns, without checking
        // the callback's result.
        if (authToken != null) {
            this.authenticationManager.logout(this.driverPreferences.getDriverId(), authToken, new LogoutCallback());
        }
        navigateToOnboarding();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(DriverDetailsSuccessEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Driver-detail successes outside the login flow are ignored by this handler.
        if (event.isLoginFlow()) {
            AppEventBus.INSTANCE.post(new TokenRequestEvent(event.getDriver()));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(DriverDetailsFailedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        AppEventBus.INSTANCE.post(new FeedbackErrorEvent(event.getError(), event.getFeedbackMessage()));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(OtpDoGenerateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A new callback per request, because onSuccess must save the country code and number of
        // this particular event.
        this.authenticationManager.getOtp(event.getCountryCode(), event.getPhoneNumber(), event.isResend(), new ErrorHandlingCallback<MdGetOtpResponseModel>(this.genericApiErrorMessage, this.genericNetworkErrorMessage, false, 4, null) {
            @Override
            public void onFailure(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                super.onFailure(error);
                AppEventBus.INSTANCE.post(new OtpErrorEvent(error, getFeedbackMessage()));
            }

            @Override
            public void onSuccess(MdGetOtpResponseModel result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // Saved only after the server accepts the request, so a failed request keeps the
                // previously saved number.
                AuthenticationEventHandler.this.driverSavedMobileNumberPreferences.setSavedCountryCode(event.getCountryCode());
                AuthenticationEventHandler.this.driverSavedMobileNumberPreferences.setSavedMobile(event.getPhoneNumber());
                AppEventBus.INSTANCE.post(new OtpSentEvent(result));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ValidateOtpEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The argument order here is country code, phone number, then OTP.
        this.authenticationManager.validateOtp(event.getCountryCode(), event.getPhoneNumber(), event.getOtp(), this.validateOtpCallback);
    }
}
