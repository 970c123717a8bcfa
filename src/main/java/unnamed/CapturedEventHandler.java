/*
 * EventBus subscriber that takes a ReturnRideCancellationPolicyEvent and passes it to a
 * FragmentShowHandler set up for PenaltyPolicyFragment.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

public final class CapturedEventHandler extends FragmentShowHandler<ReturnRideCancellationPolicyEvent, PenaltyPolicyFragment> {
  public CapturedEventHandler() {
    super(PenaltyPolicyFragment.class);
  }

  @Subscribe
  public void onCapturedEvent(ReturnRideCancellationPolicyEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    super.handleEvent(event);
  }

  @Override
  protected PenaltyPolicyFragment createFragment(ReturnRideCancellationPolicyEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    // Fills the fragment from the event's ride id, penalties, handling fees and currency.
    return PenaltyPolicyFragment.Companion.newInstance(event.getRideId(), event.getPenalties(), event.getHandlingFees(), event.getCurrency());
  }
}
