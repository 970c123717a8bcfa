/*
 * Turns a ride alert event into a logged alert event and a warning dialog whose positive action
 * opens the ride's details. Each of the four alert kinds supplies a title, a message, an event
 * name and a reservation id. Only reminders add a cancel label, and an unknown kind throws. The
 * reservation id sits in a shared reference that the dialog action reads when it runs.
 */
package unnamed;

import android.content.Context;

import com.norrono.driver.R;
import com.norrono.driver.kit.model.EventLogger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import org.greenrobot.eventbus.Subscribe;

public final class RideAlertHandler extends EventSubscriber {
    @Subscribe
    public final void onEvent(ShowRideAlertEvent showRideAlertEvent) {
        Intrinsics.checkNotNullParameter(showRideAlertEvent, "event");
        RideAlert rideAlert = showRideAlertEvent.getAlert();
        // Held in a reference so that the action object can still read the id after this method
        // returns.
        ObjectRef<String> reservationId = new ObjectRef<>();
        // Stays empty unless the alert is a reminder, so other alerts pass an empty cancel label
        // to the dialog.
        String cancelText = "";
        reservationId.element = "";
        String title;
        String message;
        EventLogger.EventName eventName;
        if (rideAlert instanceof ArrivedAlert) {
            title = Environment2.Companion.getString(R.string.geofence_update_ride_title);
            message = Environment2.Companion.getString(R.string.geofence_tap_arrived_message);
            reservationId.element = ((ArrivedAlert) rideAlert).getRide().getReservationId();
            eventName = EventLogger.EventName.ALERT_UPCOMING_RIDE;
        } else if (rideAlert instanceof StartRideAlert) {
            title = Environment2.Companion.getString(R.string.geofence_update_ride_title);
            message = Environment2.Companion.getString(R.string.geofence_tap_start_message);
            reservationId.element = ((StartRideAlert) rideAlert).getRide().getReservationId();
            eventName = EventLogger.EventName.ALERT_START_RIDE;
        } else if (rideAlert instanceof EndRideAlert) {
            title = Environment2.Companion.getString(R.string.geofence_update_ride_title);
            // The end-ride message is formatted with the reservation id through the event's
            // context, while the other branches take fixed strings from Environment2.
            Context context = showRideAlertEvent.getContext();
            Object[] objArr = new Object[1];
            EndRideAlert endRideAlert = (EndRideAlert) rideAlert;
            objArr[0] = endRideAlert.getRide().getReservationId();
            message = context.getString(R.string.geofence_tap_end_message, objArr);
            Intrinsics.checkNotNullExpressionValue(message, "event.context.getString(\u2026Event.ride.reservationId)");
            reservationId.element = endRideAlert.getRide().getReservationId();
            eventName = EventLogger.EventName.ALERT_END_RIDE;
        } else if (rideAlert instanceof RideReminderAlert) {
            RideReminderAlert reminderAlert = (RideReminderAlert) rideAlert;
            // Reminder alerts carry their own title and message instead of using string resources.
            title = reminderAlert.getTitle();
            message = reminderAlert.getMessage();
            cancelText = Environment2.Companion.getString(R.string.generic_cancel);
            reservationId.element = reminderAlert.getReservationId();
            eventName = EventLogger.EventName.ALERT_RIDE_REMINDER;
        } else {
            // Any other alert type throws, so each new alert kind needs its own branch here.
            throw new NoWhenBranchMatchedException();
        }
        AppEventBus eventBus = AppEventBus.INSTANCE;
        // The logged alert event is posted before the dialog event.
        eventBus.post(new ArrivalGeofenceViolationEvent(eventName, reservationId.element));
        Context context = showRideAlertEvent.getContext();
        String okText = Environment2.Companion.getString(R.string.generic_ok);
        // The dialog gets the OK label and the ride-details action, along with the cancel label
        // chosen above.
        eventBus.post(new WarningDialogEvent(context, message, title, okText, new RideDetailsAction(reservationId), cancelText, null, null, null, false, true, true, 896, null));
    }

    static final class RideDetailsAction extends Lambda implements Function0 {
        final ObjectRef<String> reservationId;

        /**
         * Reads the reference when it runs and posts a navigation event to the ride details
         * feature carrying that reservation id.
         */
        public final void openRideDetails() {
            AppEventBus.INSTANCE.post(new DriverAreaEvent(EventTypes.RIDE_DETAILS, null, null, new MdRideDetailsFeaturePayload(reservationId.element)));
        }

        RideDetailsAction(ObjectRef<String> reservationId) {
            // An arity of 0 matches Function0, which takes no arguments.
            super(0);
            this.reservationId = reservationId;
        }

        @Override
        public Object invoke() {
            openRideDetails();
            // Returns Unit because Function0 must return an object.
            return Unit.INSTANCE;
        }
    }
}
