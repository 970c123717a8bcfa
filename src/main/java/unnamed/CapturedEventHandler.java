package unnamed;

/**
 * Turns each ReturnRideCancellationPolicyEvent into a PenaltyPolicyFragment built from its ride
 * id, penalties, handling fees and currency.
 */
public final class CapturedEventHandler extends EventConverter<ReturnRideCancellationPolicyEvent, PenaltyPolicyFragment> {
  public CapturedEventHandler() {
    super(PenaltyPolicyFragment.class);
  }

  @Subscribe
  public void onCapturedEvent(ReturnRideCancellationPolicyEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    super.publish(event);
  }

  @Override
  protected PenaltyPolicyFragment mapEvent(ReturnRideCancellationPolicyEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    return PenaltyPolicyFragment.Companion.newInstance(event.getRideId(), event.getPenalties(), event.getHandlingFees(), event.getCurrency());
  }
}
