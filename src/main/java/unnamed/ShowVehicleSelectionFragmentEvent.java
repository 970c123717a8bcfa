/*
 * Immutable event requesting the vehicle selection screen, bundling a loading animation, the
 * navigation icon used for going back, and a payload for the feature. All three are non-null.
 * Equality compares the animation and icon by reference and the payload with equals, and the hash
 * mixes all three in that order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ShowVehicleSelectionFragmentEvent {
    private final BaseToolbarFragment.NavigationIcon backType;

    private final FeatureLoadingAnimation featureLoadingAnimation;

    private final VehicleSelectionFeaturePayload vehicleSelectionFeaturePayload;

    public ShowVehicleSelectionFragmentEvent(FeatureLoadingAnimation featureLoadingAnimation, BaseToolbarFragment.NavigationIcon navigationIcon, VehicleSelectionFeaturePayload vehicleSelectionFeaturePayload) {
        Intrinsics.checkNotNullParameter(featureLoadingAnimation, "featureLoadingAnimation");
        // The null-check message names the parameter backType, matching the field and getter
        // rather than the constructor parameter's own name.
        Intrinsics.checkNotNullParameter(navigationIcon, "backType");
        Intrinsics.checkNotNullParameter(vehicleSelectionFeaturePayload, "vehicleSelectionFeaturePayload");
        this.featureLoadingAnimation = featureLoadingAnimation;
        this.backType = navigationIcon;
        this.vehicleSelectionFeaturePayload = vehicleSelectionFeaturePayload;
    }

    public final BaseToolbarFragment.NavigationIcon getBackType() {
        return this.backType;
    }

    public final FeatureLoadingAnimation getFeatureLoadingAnimation() {
        return this.featureLoadingAnimation;
    }

    public final VehicleSelectionFeaturePayload getVehicleSelectionFeaturePayload() {
        return this.vehicleSelectionFeaturePayload;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowVehicleSelectionFragmentEvent)) {
            return false;
        }
        ShowVehicleSelectionFragmentEvent showVehicleSelectionFragmentEvent = (ShowVehicleSelectionFragmentEvent) other;
        // Reference comparison here, unlike the payload check below, which uses equals.
        if (this.featureLoadingAnimation != showVehicleSelectionFragmentEvent.featureLoadingAnimation) {
            return false;
        }
        if (this.backType != showVehicleSelectionFragmentEvent.backType) {
            return false;
        }
        return Intrinsics.areEqual(this.vehicleSelectionFeaturePayload, showVehicleSelectionFragmentEvent.vehicleSelectionFeaturePayload);
    }

    public int hashCode() {
        // Example: hashes 1, 2 and 3 for animation, icon and payload give (1*31+2)*31+3 = 1026.
        return (((this.featureLoadingAnimation.hashCode() * 31) + this.backType.hashCode()) * 31) + this.vehicleSelectionFeaturePayload.hashCode();
    }

    public java.lang.String toString() {
        FeatureLoadingAnimation featureLoadingAnimation = this.featureLoadingAnimation;
        BaseToolbarFragment.NavigationIcon navigationIcon = this.backType;
        VehicleSelectionFeaturePayload vehicleSelectionFeaturePayload = this.vehicleSelectionFeaturePayload;
        // Field order in the text follows the constructor, with the animation first, not the
        // declaration order of the fields.
        return "ShowVehicleSelectionFragmentEvent(featureLoadingAnimation=" + featureLoadingAnimation + ", backType=" + navigationIcon + ", vehicleSelectionFeaturePayload=" + vehicleSelectionFeaturePayload + ")";
    }
}
