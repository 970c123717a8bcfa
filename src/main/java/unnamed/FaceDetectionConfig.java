/*
 * Listens for NamedFlag events on the event bus and hands each one to the inherited handleEvent.
 * The overridden hooks supply the EditProfileFragment to create, its animations, and whether the
 * transaction joins the back stack, each decided from the same event.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

public final class FaceDetectionConfig extends FragmentShowHandler<NamedFlag, EditProfileFragment>
{
    private final FirebaseRemoteConfig remoteConfig;
    
    public FaceDetectionConfig(final FirebaseRemoteConfig firebaseRemoteConfig) {
        super(EditProfileFragment.class);
        Intrinsics.checkNotNullParameter((Object)firebaseRemoteConfig, "firebaseRemoteConfig");
        this.remoteConfig = firebaseRemoteConfig;
    }
    
    @Subscribe
    public void onCapturedEvent(final NamedFlag namedFlag) {
        Intrinsics.checkNotNullParameter((Object)namedFlag, "event");
        super.handleEvent(namedFlag);
    }
    
    /**
     * Reads both remote values at creation, so each fragment gets the values current when it is
     * built; the long percentage is narrowed to int.
     */
    @Override
    protected EditProfileFragment createFragment(final NamedFlag namedFlag) {
        Intrinsics.checkNotNullParameter((Object)namedFlag, "event");
        return EditProfileFragment.factory.create((int)this.remoteConfig.getLong("face_area_required_percentage"), namedFlag.getName(), namedFlag.isEnabled(), this.remoteConfig.getBoolean("text_detection_enabled"));
    }
    
    @Override
    protected int getEnterAnim(final NamedFlag namedFlag) {
        Intrinsics.checkNotNullParameter((Object)namedFlag, "event");
        // Both enter animations slide in, and both exit animations slide out.
        return AnimationIds.ENTER_HORIZONTAL;
    }
    
    @Override
    protected int getPopEnterAnim(final NamedFlag namedFlag) {
        Intrinsics.checkNotNullParameter((Object)namedFlag, "event");
        return AnimationIds.ENTER_HORIZONTAL;
    }
    
    @Override
    protected int getExitAnim(final NamedFlag namedFlag) {
        Intrinsics.checkNotNullParameter((Object)namedFlag, "event");
        return AnimationIds.EXIT_HORIZONTAL;
    }
    
    @Override
    protected int getPopExitAnim(final NamedFlag namedFlag) {
        Intrinsics.checkNotNullParameter((Object)namedFlag, "event");
        return AnimationIds.EXIT_HORIZONTAL;
    }
    
    @Override
    protected boolean shouldAddToBackStack(final NamedFlag namedFlag) {
        Intrinsics.checkNotNullParameter((Object)namedFlag, "event");
        // The intrusive flow (the flag's state) is not put on the back stack; XOR with true is
        // plain negation.
        return namedFlag.isEnabled() ^ true;
    }
}
