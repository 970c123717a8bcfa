/*
 * Shows an EndRideConfirmationDialog for each EndRideConfirmationEvent received on the main
 * thread, through the inherited handleEvent. The dialog is built from the event's data, and
 * shouldAddToBackStack is overridden.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

public final class CapturedEventSubscriber2 extends FragmentShowHandler<EndRideConfirmationEvent, EndRideConfirmationDialog> {
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCapturedEvent(EndRideConfirmationEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    super.handleEvent(event);
  }

  @Override
  protected EndRideConfirmationDialog createFragment(EndRideConfirmationEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    return EndRideConfirmationDialog.Companion.newInstance(event.getData());
  }

  public CapturedEventSubscriber2() {
    // The class passed to the superclass is the same dialog type that createFragment returns.
    super(EndRideConfirmationDialog.class);
  }

  @Override
  protected boolean shouldAddToBackStack(EndRideConfirmationEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    // Returns false for every event: the dialog is not a back-stack entry.
    return false;
  }
}
