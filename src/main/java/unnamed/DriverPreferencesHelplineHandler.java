/*
 * Answers helpline requests posted on the event bus by asking the helpline manager for the
 * numbers. Events are received on a background thread rather than on the poster's thread. Results
 * come back through one callback built in the constructor. That callback posts either a loaded
 * event with the numbers or a failed event with a feedback message.
 */
package unnamed;

import com.norrono.driver.kit.manager.helpline.MdHelplineManager;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public final class DriverPreferencesHelplineHandler extends EventSubscriber {

    private final AuthTokenStore               authTokenPreferences;
    private final DriverPreferences             driverPreferences;
    private final MdHelplineManager                      helplineManager;
    private final HelplinesCallback                      callback;
    private final String                                 genericApiErrorMessage;
    private final String                                 genericNetworkErrorMessage;

    public DriverPreferencesHelplineHandler(AuthTokenStore authTokenPreferences,
                                            DriverPreferences driverPreferences,
                                            MdHelplineManager helplineManager,
                                            String genericApiErrorMessage,
                                            String genericNetworkErrorMessage) {
        super();
        this.authTokenPreferences = authTokenPreferences;
        this.driverPreferences = driverPreferences;
        this.helplineManager = helplineManager;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
        // One callback instance serves every request, so overlapping requests share it. It is
        // given the same API and network messages this handler receives.
        callback =  new HelplinesCallback(genericApiErrorMessage, genericNetworkErrorMessage);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(HelplinesRequestEvent event) {
        // Login state is read at each event, not at construction. No country code is given, so the
        // numbers of every country come back.
        helplineManager.getHelplines(authTokenPreferences.isLoggedIn(), null, callback);
    }
}
