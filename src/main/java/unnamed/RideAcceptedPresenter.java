package unnamed;

import android.content.Context;

import com.norrono.driver.kit.model.MdFeedbackMessage;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideStatus;
import com.norrono.driver.kit.model.ShowFeedbackEvent;

public final class RideAcceptedPresenter extends BasePresenter {
    private final MdRide ride;

    public RideAcceptedPresenter(MdRide ride) {
        Intrinsics.f(ride, "ride");
        this.ride = ride;
    }

    /**
     * Does nothing unless the ride is accepted. Otherwise posts a presence event whose callback
     * shows a success message, or else a dialog whose confirm action dispatches a
     * {@link RideCalendarSyncEvent}.
     *
     * @param context context
     */
    public final void onRideAccepted(Context context) {
        Intrinsics.f(context, "context");
        // Only an accepted ride triggers anything.
        if (ride.getStatus() != MdRideStatus.ACCEPTED) return;

        // The event's callback receives the outcome and, on both branches, returns
        // VoidValue.INSTANCE as its result.
        AppEventBus.INSTANCE.post(new RidePresenceEvent(ride, (Boolean success) -> {

            if (success) {
                AppEventBus.INSTANCE.post(new ShowFeedbackEvent(new MdFeedbackMessage(
                        TextProvider.Companion.getString(StringIds.feedback_success), null, null, null,
                        MdFeedbackMessage.MessageType.SUCCESS, null, 46, null)));
            } else {
                // The dialog strings are looked up only on the failure path.
                TextProvider.Companion texts = TextProvider.Companion;
                String message = texts.getString(StringIds.dialog_message);
                String title = texts.getString(StringIds.dialog_title);
                String confirm = texts.getString(StringIds.dialog_confirm);
                String cancel = texts.getString(StringIds.dialog_cancel);
                AppEventBus.INSTANCE.post(new WarningDialogEvent(
                         context,
                         title,
                         message,
                         confirm,
                        () -> {
                            // Confirming dispatches a calendar sync for this same ride.
                            dispatch(new RideCalendarSyncEvent(ride));
                            return VoidValue.INSTANCE;
                        }, cancel, null, null, null, false, false, false, 3968, null));
            }
            return VoidValue.INSTANCE;
        }));
    }
}
