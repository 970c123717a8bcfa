/*
 * Event-bus subscriber that hands each ShowNewRidesListEvent to the base handleEvent.
 * createFragment builds a RideGroupItem from the event's rides group and its from and to dates.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;

public final class VehicleCapturedEventHandler extends FragmentShowHandler<ShowNewRidesListEvent, RideGroupItem> {
    public VehicleCapturedEventHandler() {
        super(RideGroupItem.class);
    }

    @Subscribe
    public void onCapturedEvent(ShowNewRidesListEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.handleEvent(event);
    }

    @Override
    protected RideGroupItem createFragment(ShowNewRidesListEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return RideGroupItem.FACTORY.create(event.getRidesGroup(), event.getFromDate(), event.getToDate());
    }

    @Override
    protected boolean shouldShow(ShowNewRidesListEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // No filtering: every event qualifies.
        return true;
    }
}
