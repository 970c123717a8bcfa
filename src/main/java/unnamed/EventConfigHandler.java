/*
 * Forwards captured config events to the base class's handling; createResponse builds a new
 * ConfigEvent regardless of what the captured event holds.
 */
package unnamed;

public final class EventConfigHandler extends EventAdapterBase2<CapturedConfigEvent, ConfigEvent> {
    public EventConfigHandler() {
        super(ConfigEvent.class);
    }

    @Subscribe
    public void onCapturedEvent(CapturedConfigEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.handleCapturedEvent(event);
    }

    @Override
    protected ConfigEvent createResponse(CapturedConfigEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return ConfigEvent.Companion.create();
    }
}
