/*
 * Forwards captured state events to the base class's handling; createResponse builds a new
 * StateEvent regardless of the captured event's contents.
 */
package unnamed;

public final class EventStateHandler extends EventAdapterBase2<CapturedStateEvent, StateEvent> {
    public EventStateHandler() {
        super(StateEvent.class);
    }

    @Subscribe
    public void onCapturedEvent(CapturedStateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.handleCapturedEvent(event);
    }

    @Override
    protected StateEvent createResponse(CapturedStateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return StateEvent.Companion.create();
    }
}
