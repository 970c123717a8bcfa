package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the More tab (SettingsFragment) for DriverAreaEvent(SETTINGS), with the referral QR button
 * when remote config enables the favourite-driver feature. A tab screen: it replaces the bottom
 * layer and is not put on the back stack.
 */
public final class SettingsScreenHandler extends FragmentShowHandler<DriverAreaEvent, SettingsFragment> {
    private final FirebaseRemoteConfig remoteConfig;

    public SettingsScreenHandler(FirebaseRemoteConfig remoteConfig) {
        super(SettingsFragment.class);
        this.remoteConfig = remoteConfig;
    }

    @Subscribe
    public void onEvent(DriverAreaEvent event) {
        handleEvent(event);
    }

    @Override
    protected boolean shouldShow(DriverAreaEvent event) {
        return event.getType() == EventTypes.SETTINGS;
    }

    @Override
    protected boolean shouldAddToBackStack(DriverAreaEvent event) {
        return false;
    }

    @Override
    protected SettingsFragment createFragment(DriverAreaEvent event) {
        return SettingsFragment.Companion.newInstance(remoteConfig.getBoolean(FavouriteDriver.REMOTE_KEY_ENABLED));
    }
}
