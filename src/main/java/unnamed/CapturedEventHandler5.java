/*
 * Event-bus subscriber that hands each CapturedEvent to the base class's processEvent.
 * convertEvent turns it into a new CapturedEventResult built without reading the event.
 */
package unnamed;

public final class CapturedEventHandler5 extends EventAdapterBase2<CapturedEvent, CapturedEventResult> {
    public CapturedEventHandler5() {
        super(CapturedEventResult.class);
    }

    @Subscribe
    public void onCapturedEvent(CapturedEvent event) {
        Intrinsics.f(event, "event");
        super.processEvent(event);
    }

    @Override
    protected CapturedEventResult convertEvent(CapturedEvent event) {
        Intrinsics.f(event, "event");
        return CapturedEventResult.FACTORY.create();
    }
}
