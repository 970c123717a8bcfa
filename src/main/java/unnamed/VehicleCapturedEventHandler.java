package unnamed;

/**
 * Turns each ShowNewRidesListEvent into a RideGroupItem built from its rides group and date range.
 */
public final class VehicleCapturedEventHandler extends EventAdapterBase2<ShowNewRidesListEvent, RideGroupItem> {
    public VehicleCapturedEventHandler() {
        super(RideGroupItem.class);
    }

    @Subscribe
    public void onCapturedEvent(ShowNewRidesListEvent event) {
        Intrinsics.f(event, "event");
        super.processEvent(event);
    }

    @Override
    protected RideGroupItem convertEvent(ShowNewRidesListEvent event) {
        Intrinsics.f(event, "event");
        return RideGroupItem.FACTORY.create(event.getRidesGroup(), event.getFromDate(), event.getToDate());
    }

    @Override
    protected boolean isIgnored(ShowNewRidesListEvent event) {
        // No event is filtered out.
        Intrinsics.f(event, "event");
        return false;
    }
}
