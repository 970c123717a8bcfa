package unnamed;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows an EndRideConfirmationDialog for each EndRideConfirmationEvent, built from the event's
 * data.
 */
public final class CapturedEventSubscriber2 extends FragmentShowHandler<EndRideConfirmationEvent, EndRideConfirmationDialog> {
  /**
   * Events are delivered on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCapturedEvent(EndRideConfirmationEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    super.handleEvent(event);
  }

  @Override
  protected EndRideConfirmationDialog convertEvent(EndRideConfirmationEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    return EndRideConfirmationDialog.companion.newInstance(event.getData());
  }

  public CapturedEventSubscriber2() {
    super(EndRideConfirmationDialog.class);
  }

  @Override
  protected boolean acceptsEvent(EndRideConfirmationEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    // Returns false for every event.
    return false;
  }
}
