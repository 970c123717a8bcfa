/*
 * Routes each ShowFragmentTriggerEvent to the base handler, which was set up with ScreenFragment's
 * class. It supplies a new ScreenFragment when asked.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

public final class ScreenEventRouter extends FragmentShowHandler<ShowFragmentTriggerEvent, ScreenFragment> {
  public ScreenEventRouter() {
    super(ScreenFragment.class);
  }

  @Subscribe
  public void onCapturedEvent(ShowFragmentTriggerEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    super.handleEvent(event);
  }

  /**
   * The event carries nothing used here; every request gets a fresh instance from the factory.
   */
  @Override
  protected ScreenFragment createFragment(ShowFragmentTriggerEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    return ScreenFragment.Companion.create();
  }
}
