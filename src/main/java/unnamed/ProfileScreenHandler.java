package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the profile (ProfileFragment) for ProfileStateEvent: the edit button and the
 * preferred-customers row as remote config switches them on.
 */
public final class ProfileScreenHandler extends FragmentShowHandler<ProfileStateEvent, ProfileFragment> {
    private final FirebaseRemoteConfig remoteConfig;

    public ProfileScreenHandler(FirebaseRemoteConfig remoteConfig) {
        super(ProfileFragment.class);
        this.remoteConfig = remoteConfig;
    }

    @Subscribe
    public void onEvent(ProfileStateEvent event) {
        handleEvent(event);
    }

    @Override
    protected ProfileFragment createFragment(ProfileStateEvent event) {
        return ProfileFragment.FACTORY.newInstance(event.isEnabled(), remoteConfig.getBoolean("show_edit_profile"),
                remoteConfig.getBoolean(FavouriteDriver.REMOTE_KEY_ENABLED));
    }
}
