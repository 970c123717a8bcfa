/*
 * Immutable settings for a feature's loading screen: an enabled flag, the loading animation and
 * the toolbar navigation icon. The constructor rejects a null animation or icon, and the getters
 * return the values exactly as given.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingConfig {
    private final boolean enabled;

    private final FeatureLoadingAnimation featureLoadingAnimation;

    private final BaseToolbarFragment.NavigationIcon backType;

    /**
     * Fails on a null animation or icon before any field is assigned, so a built instance never
     * holds either as null.
     */
    public LoadingConfig(boolean enabled, FeatureLoadingAnimation featureLoadingAnimation, BaseToolbarFragment.NavigationIcon backType) {
        Intrinsics.checkNotNullParameter(featureLoadingAnimation, "featureLoadingAnimation");
        Intrinsics.checkNotNullParameter(backType, "backType");
        this.enabled = enabled;
        this.featureLoadingAnimation = featureLoadingAnimation;
        this.backType = backType;
    }

    public final BaseToolbarFragment.NavigationIcon getBackType() {
        return backType;
    }

    public final FeatureLoadingAnimation getFeatureLoadingAnimation() {
        return featureLoadingAnimation;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
