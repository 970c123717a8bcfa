/*
 * Receives CapturedEvent from the EventBus and hands it to the inherited handleEvent;
 * createFragment returns a new ScreenModel from ScreenModel.Companion.create() without reading the
 * event.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

public final class CapturedEventSubscriber extends FragmentShowHandler<CapturedEvent, ScreenModel> {
    public CapturedEventSubscriber() {
        super(ScreenModel.class);
    }

    @Subscribe
    public final void onCapturedEvent(CapturedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.handleEvent(event);
    }

    @Override
    protected ScreenModel createFragment(CapturedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return ScreenModel.Companion.create();
    }
}
