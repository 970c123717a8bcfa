/*
 * Turns each ShowVehicleSelectionFragmentEvent into a new VehicleSelectionFragment, with the base
 * class doing the showing through handleEvent. The subclass supplies the fragment and its four
 * animations. The fragment gets the TSP id read from preferences at that moment and the payload's
 * fields. Animations depend only on whether the event asks for VERTICAL loading.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows VehicleSelectionFragment (layer three) for each ShowVehicleSelectionFragmentEvent, for the
 * driver's TSP and with what the event's payload asks; it slides in as the event's
 * FeatureLoadingAnimation says.
 */
public final class VehicleSelectionShowHandler extends FragmentShowHandler<ShowVehicleSelectionFragmentEvent, VehicleSelectionFragment> {
    private final DriverPreferences driverPreferences;

    public VehicleSelectionShowHandler(DriverPreferences driverPreferences) {
        super(VehicleSelectionFragment.class);
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        this.driverPreferences = driverPreferences;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ShowVehicleSelectionFragmentEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        handleEvent(event);
    }

    @Override
    protected int getEnterAnim(ShowVehicleSelectionFragmentEvent event) {
        // Any other value, including null, gives the horizontal animation.
        return FeatureLoadingAnimation.VERTICAL == event.getFeatureLoadingAnimation() ? AnimationIds.ENTER_VERTICAL : AnimationIds.ENTER_HORIZONTAL;
    }

    @Override
    protected int getExitAnim(ShowVehicleSelectionFragmentEvent event) {
        return FeatureLoadingAnimation.VERTICAL == event.getFeatureLoadingAnimation() ? AnimationIds.EXIT_VERTICAL : AnimationIds.EXIT_HORIZONTAL;
    }

    /**
     * Going back replays the same enter and exit animations as the forward transition, not
     * reversed ones.
     */
    @Override
    protected int getPopEnterAnim(ShowVehicleSelectionFragmentEvent event) {
        return getEnterAnim(event);
    }

    @Override
    protected int getPopExitAnim(ShowVehicleSelectionFragmentEvent event) {
        return getExitAnim(event);
    }

    @Override
    protected VehicleSelectionFragment createFragment(ShowVehicleSelectionFragmentEvent event) {
        VehicleSelectionFeaturePayload payload = event.getVehicleSelectionFeaturePayload();
        // The TSP id is read on each show, so a change in preferences applies to the next screen
        // opened.
        return VehicleSelectionFragment.Companion.newInstance(this.driverPreferences.getTspId(), payload.getReservationId(),
                event.getBackType(), payload.getCorrelationId(), payload.getAssignVehicleForDuty(), payload.getAcrissIds(),
                payload.getShowAllVehiclesAsAvailable());
    }
}
