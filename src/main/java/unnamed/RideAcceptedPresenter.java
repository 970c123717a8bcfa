package unnamed;

import android.content.Context;

import com.norrono.driver.kit.model.MdFeedbackMessage;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideStatus;
import com.norrono.driver.kit.model.ShowFeedbackEvent;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RideAcceptedPresenter extends BasePresenter2 {
    private final MdRide ride;

    public RideAcceptedPresenter(MdRide ride) {
        Intrinsics.checkNotNullParameter(ride, "ride");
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
        Intrinsics.checkNotNullParameter(context, "context");
        // Only an accepted ride triggers anything.
        if (ride.getStatus() != MdRideStatus.ACCEPTED) return;

        // The event's callback receives the outcome and, on both branches, returns Unit.
        AppEventBus.INSTANCE.post(new RidePresenceEvent(ride, (Boolean success) -> {

            if (success) {
                AppEventBus.INSTANCE.post(new ShowFeedbackEvent(new MdFeedbackMessage(
                        Environment2.Companion.getString(StringIds.feedback_success), MdFeedbackMessage.ErrorType.UNKNOWN, null,
                        MdFeedbackMessage.Duration.SHORT, MdFeedbackMessage.MessageType.SUCCESS, null)));
            } else {
                // The dialog strings are looked up only on the failure path.
                Environment2.Companion texts = Environment2.Companion;
                String message = texts.getString(StringIds.dialog_message);
                String title = texts.getString(StringIds.dialog_title);
                String confirm = texts.getString(StringIds.dialog_confirm);
                String cancel = texts.getString(StringIds.dialog_cancel);
                AppEventBus.INSTANCE.post(new WarningDialogEvent(
                         context,
                         message,
                         title,
                         confirm,
                        () -> {
                            // Confirming dispatches a calendar sync for this same ride (sticky, so a retry
                            // after the permission prompt finds it).
                            AppEventBus.INSTANCE.postSticky(new RideCalendarSyncEvent(ride));
                            return Unit.INSTANCE;
                        }, cancel, null, null, null, false, false, false, 3968, null));
            }
            return Unit.INSTANCE;
        }));
    }
}
