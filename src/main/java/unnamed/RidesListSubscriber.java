/*
 * Opens AvailableRidesFragment each time a ShowAvailableRidesListEvent is posted.
 * FragmentShowHandler.handleEvent does the showing, and createFragment builds the fragment from
 * the event.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the available-rides tab (layer zero) for each ShowAvailableRidesListEvent.
 */
public final class RidesListSubscriber extends FragmentShowHandler<ShowAvailableRidesListEvent, AvailableRidesFragment> {
    public RidesListSubscriber() {
        super(AvailableRidesFragment.class);
    }

    @Subscribe
    public void onEvent(ShowAvailableRidesListEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.handleEvent(event);
    }

    @Override
    protected AvailableRidesFragment createFragment(ShowAvailableRidesListEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The date range, vehicle type ids and saved-filter flag are passed through to the
        // fragment unchanged.
        return AvailableRidesFragment.Companion.newInstance(event.getFromDate(), event.getToDate(), event.getVehicleTypeIds(), event.getShouldApplySavedVehicleFilters());
    }
}
