/*
 * Receives ReservationSummary events from the EventBus and passes each to the inherited
 * handleEvent. It overrides createFragment to build a CheckCallActionRequiredFragment from the
 * summary's address, time string, reservation id, details and comments.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

public final class CheckCallActionRequiredAdapter extends FragmentShowHandler<ReservationSummary, CheckCallActionRequiredFragment> {
    public CheckCallActionRequiredAdapter() {
        super(CheckCallActionRequiredFragment.class);
    }

    @Subscribe
    public void onCapturedEvent(ReservationSummary event) {
        super.handleEvent(event);
    }

    @Override
    protected CheckCallActionRequiredFragment createFragment(ReservationSummary event) {
        // The arguments go to the factory in this fixed order, so the order of newInstance's
        // parameters must stay the same.
        return CheckCallActionRequiredFragment.FACTORY.newInstance(
                event.getAddress(),
                event.getTimeString(),
                event.getReservationId(),
                event.getDetails(),
                event.getComments());
    }
}
