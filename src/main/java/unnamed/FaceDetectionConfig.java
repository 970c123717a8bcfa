package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import org.greenrobot.eventbus.Subscribe;

/**
 * Opens EditProfileFragment for a NamedFlag event. Remote config values are read each time a
 * fragment is created.
 */
public final class FaceDetectionConfig extends FragmentShowHandler<NamedFlag, EditProfileFragment>
{
    private final FirebaseRemoteConfig remoteConfig;
    
    public FaceDetectionConfig(final FirebaseRemoteConfig firebaseRemoteConfig) {
        super(EditProfileFragment.class);
        vl0.f((Object)firebaseRemoteConfig, "firebaseRemoteConfig");
        this.remoteConfig = firebaseRemoteConfig;
    }
    
    @Subscribe
    public void onCapturedEvent(final NamedFlag namedFlag) {
        vl0.f((Object)namedFlag, "event");
        super.handleEvent(namedFlag);
    }
    
    @Override
    protected EditProfileFragment createResult(final NamedFlag namedFlag) {
        vl0.f((Object)namedFlag, "event");
        // The remote long is cast to int, so values beyond the int range wrap.
        return EditProfileFragment.Companion.newInstance((int)this.remoteConfig.getLong("face_area_required_percentage"), namedFlag.getName(), namedFlag.isEnabled(), this.remoteConfig.getBoolean("text_detection_enabled"));
    }
    
    @Override
    protected int getFirstStage(final NamedFlag namedFlag) {
        vl0.f((Object)namedFlag, "event");
        // Both first callbacks return the primary code, and both second callbacks return the
        // secondary code.
        return ResultCode.primary;
    }
    
    @Override
    protected int getFirstType(final NamedFlag namedFlag) {
        vl0.f((Object)namedFlag, "event");
        return ResultCode.primary;
    }
    
    @Override
    protected int getSecondStage(final NamedFlag namedFlag) {
        vl0.f((Object)namedFlag, "event");
        return ResultCode.secondary;
    }
    
    @Override
    protected int getSecondType(final NamedFlag namedFlag) {
        vl0.f((Object)namedFlag, "event");
        return ResultCode.secondary;
    }
    
    @Override
    protected boolean shouldSkip(final NamedFlag namedFlag) {
        vl0.f((Object)namedFlag, "event");
        // Disabled flags are skipped; XOR with true is plain negation.
        return namedFlag.isEnabled() ^ true;
    }
}
