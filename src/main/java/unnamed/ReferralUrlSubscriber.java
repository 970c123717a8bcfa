/*
 * Receives ReferralEvent from the EventBus and hands it to the inherited handleEvent.
 * createFragment builds a ReferralQrFragment from the base URL stored in Firebase Remote Config
 * under referral_base_url and the event's referral code.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

public final class ReferralUrlSubscriber extends FragmentShowHandler<ReferralEvent, ReferralQrFragment> {
    private final FirebaseRemoteConfig remoteConfig;

    public ReferralUrlSubscriber(FirebaseRemoteConfig firebaseRemoteConfig) {
        super(ReferralQrFragment.class);
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "firebaseRemoteConfig");
        remoteConfig = firebaseRemoteConfig;
    }

    @Subscribe
    public final void onCapturedEvent(ReferralEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.handleEvent(event);
    }

    @Override
    protected ReferralQrFragment createFragment(ReferralEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ReferralQrFragment.Factory factory = ReferralQrFragment.FACTORY;
        // Read each time a fragment is created, so it reflects the config values active at that
        // moment.
        String string = remoteConfig.getString("referral_base_url");
        // Throws if Remote Config returns null for the key.
        Intrinsics.checkNotNullExpressionValue(string, "firebaseRemoteConfig.get…TE_KEY_REFERRAL_BASE_URL)");
        return factory.newInstance(string, event.getReferralCode());
    }
}
