/*
 * Shows an in-app alert asking the driver to move a ride to their selected vehicle, in response to
 * a ShowRideNotificationEvent delivered on the main thread. The handler fills a custom layout with
 * a message that styles the driver's name, the pickup time, the time left until pickup and the
 * origin. It then replaces any dialog still open and starts sound and vibration through the shared
 * event bus. The update button posts a ChangeVehicleEvent with the ride's reservation id and the
 * stored selected vehicle id. The dialog field is the only state shared between the handler and
 * the click path.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norrono.driver.R;
import com.norrono.driver.kit.model.EventLogger;
import com.norrono.driver.kit.model.MdRide;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public final class UpdateRideVehicleDialog extends EventSubscriber {

    private final DriverPreferences driverPreferences;
    /**
     * The most recent dialog shown; replaced on every notification and read by the button handler
     * to close it.
     */
    private AlertDialog dialog;

    public UpdateRideVehicleDialog(DriverPreferences driverPreferences) {

        super();

        this.driverPreferences = driverPreferences;

    }

    /**
     * Posts the change of this ride to the driver's selected vehicle before closing the dialog.
     * Dismissing also fires the dismiss listener, so stop-sound and stop-vibration get posted twice;
     * subscribers must tolerate repeats.
     */
    private static final void onUpdateVehicleClicked(MdRide ride, UpdateRideVehicleDialog handler, View view) {
        AppEventBus bus = AppEventBus.INSTANCE;

        bus.post(new ChangeVehicleEvent(ride.getReservationId(), handler.driverPreferences.getSelectedVehicleId())); // dispatch the change vehicle Event.
        AlertDialog dialog = handler.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        bus.post(new StopSoundEvent()); // dispatch stop sound Event.
        bus.post(new StopVibrationEvent()); // dispatch stop vibration event.
    }

    /**
     * On Android, cancelling also dismisses the dialog, so a cancel sends the stop pair twice:
     * once from this listener and once from the dismiss listener.
     */
    private static final void onDialogCancelled(DialogInterface dialogInterface) {
        AppEventBus bus = AppEventBus.INSTANCE;
        bus.post(new StopSoundEvent()); // dispatch stop sound Event.
        bus.post(new StopVibrationEvent()); // dispatch stop vibration event.
    }

    private static final void onDialogDismissed(DialogInterface dialogInterface) {
        AppEventBus bus = AppEventBus.INSTANCE;
        bus.post(new StopSoundEvent()); // dispatch stop sound Event.
        bus.post(new StopVibrationEvent()); // dispatch stop vibration event.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(final ShowRideNotificationEvent event) {
        final MdRide ride = event.getRide();
        View view = LayoutInflater.from(event.getContext()).inflate(R.layout.dialog_update_ride_vehicle, null);
        SpannableStringBuilder builder = new SpannableStringBuilder((CharSequence) event.getContext().getString(R.string.inapp_notification_update_vehicle_message, driverPreferences.getDriverName()));
        // Read a second time to find where the name landed in the formatted message; a null name
        // leaves the text unstyled.
        String driverName = driverPreferences.getDriverName();
        if (driverName != null) {
            // Case-sensitive search for the first occurrence of the name.
            int index = StringsKt.indexOf(builder, driverName, 0, false);
            if (index != -1) {
                // The span reaches one character past the name on each side: a three-letter name
                // found at index 10 styles characters 9 through 13, with an exclusive end of 14.
                builder.setSpan(new StyleSpan(1), index - 1, index + driverName.length() + 1, 18);
            }
        }

        ((TextView) view.findViewById(R.id.dialogUpdateRideVehicleMessageTextView)).setText((CharSequence) builder);
        TextView startTimeView = (TextView) view.findViewById(R.id.dialogUpdateRideVehicleRideStartTimeTextView);
        TimeFormatter formatter = TimeFormatter.INSTANCE;
        // The pickup time is rendered with the locale time pattern.
        startTimeView.setText((CharSequence) TimeFormatter.formatPatternDefaults(formatter, ride.getPickupTime(), "LOCALE_TIME", null, 4, null));
        ((TextView) view.findViewById(R.id.dialogUpdateRideVehicleTimeLeftTextView)).setText((CharSequence) formatter.formatHms(formatter.splitMillisToHms(RideHelper.INSTANCE.getMillisUntilPickup(ride.getPickupTime()))));
        ((TextView) view.findViewById(R.id.dialogUpdateRideVehicleOriginNameTextView)).setText((CharSequence) ride.getOrigin().getDisplayName());
        ((Button) view.findViewById(R.id.dialogUpdateRideVehicleUpdateVehicleButton)).setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
            // Passes the dialog owner so the click handler can reach driverPreferences and the
            // current dialog field.
            public final void onClick(View clicked) {
                onUpdateVehicleClicked(ride, UpdateRideVehicleDialog.this, clicked);
            }
        }));
        // Only one dialog is kept; an earlier one is closed first, and its dismiss listener posts
        // its own stops of sound and vibration.
        AlertDialog previous = dialog;
        if (previous != null) {
            previous.dismiss();
        }

        // The stops go out before the new chime is requested further down, so they do not
        // silence it.
        AppEventBus bus = AppEventBus.INSTANCE;
        bus.post(new StopSoundEvent());
        bus.post(new StopVibrationEvent());
        dialog = (new AlertDialog.Builder(event.getContext()))
                .setView(view)
                .setOnCancelListener((android.content.DialogInterface.OnCancelListener) (new android.content.DialogInterface.OnCancelListener() {
                    public final void onCancel(DialogInterface dialogInterface) {
                        onDialogCancelled(dialogInterface);
                    }
                }))
                .setOnDismissListener((android.content.DialogInterface.OnDismissListener) (new android.content.DialogInterface.OnDismissListener() {
                    public final void onDismiss(DialogInterface dialogInterface) {
                        onDialogDismissed(dialogInterface);
                    }
                }))
                .create();

        if (dialog != null) {
            dialog.show();
        }
        // Posts an event tagged ALERT_UPDATE_RIDE_VEHICLE with the reservation id once the dialog
        // is shown.
        bus.post(new ArrivalGeofenceViolationEvent(EventLogger.EventName.ALERT_UPDATE_RIDE_VEHICLE, ride.getReservationId()));
        // Sound and vibration start last and stay active until the button, a cancel or a dismiss
        // posts the stops.
        bus.post(new PlayAlertSoundEvent("chimes.mp3", true));
        bus.post(new StartVibrationEvent(true));
    }
}
