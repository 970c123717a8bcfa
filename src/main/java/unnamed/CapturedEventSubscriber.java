package unnamed;

/**
 * Each captured event is turned into a fresh ScreenModel; the event's contents do not shape the
 * model.
 */
public final class CapturedEventSubscriber extends EventAdapterBase2<CapturedEvent, ScreenModel> {
    public CapturedEventSubscriber() {
        super(ScreenModel.class);
    }

    @Subscribe
    public final void onCapturedEvent(CapturedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.post(event);
    }

    @Override
    protected ScreenModel createModel(CapturedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return ScreenModel.Companion.create();
    }
}
