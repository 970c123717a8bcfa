/*
 * Listens for DriverAreaEvent and, only when its type is MY_DRIVER_AREAS, posts a new
 * CapturedEvent to AppEventBus.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

public final class DriverAreaEventHandler extends BaseModule {

    @Subscribe
    public final void onEvent(DriverAreaEvent e) {
        if(EventTypes.MY_DRIVER_AREAS == e.getType()) {
            AppEventBus.INSTANCE.post(new CapturedEvent());
        }
    }

    public EventSubscriber[] getSubscribers() {
        // A new CapturedEventSubscriber is created on every call.
        return new EventSubscriber[]{this, new CapturedEventSubscriber()};
    }
}
