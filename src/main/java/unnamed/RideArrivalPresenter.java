/*
 * Drives a ride screen while the driver heads to pickup and marks arrival. onStart creates two
 * main-thread handlers, and if pickup is more than thirty minutes away it schedules the arrival
 * prompt for when that window opens. The prompt's button fetches the current ride through a bus
 * event and may show a dialog for a different ride. Otherwise it warns about a vehicle mismatch,
 * then checks the last known location against the pickup radius before a dialog updates the ride
 * to ARRIVED. Bus subscriptions handle closing the ride, vehicle change results and vehicle
 * selection.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.norrono.driver.kit.model.MdDriverState;
import com.norrono.driver.kit.model.MdFeedbackMessage;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideStatus;
import com.norrono.driver.kit.model.MdVehicleInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

import kotlin.Unit;

public final class RideArrivalPresenter extends RidePresenterBase {
    private final RideView view;
    private final MdRide ride;

    private final int vehicleId;
    private final int vehicleTypeId;
    /**
     * Used as the arrival radius when the ride is an airport pickup; radiusMeters applies
     * otherwise.
     */
    private final int airportRadiusMeters;
    private final int radiusMeters;

    private static final long THREE_SECONDS_MS = 3000L;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, computed in int and widened to long; it fits well inside int
     * range.
     */
    private static final long THIRTY_MINUTES_MS = 30 * 60 * 1000;
    public RideArrivalPresenter(RideView view, MdRide ride, int vehicleId, int vehicleTypeId, int airportRadiusMeters, int radiusMeters) {
        super(view, ride);
        this.view = view;
        this.ride = ride;
        this.vehicleId = vehicleId;
        this.vehicleTypeId = vehicleTypeId;
        this.airportRadiusMeters = airportRadiusMeters;
        this.radiusMeters = radiusMeters;
    }

    /**
     * Both handlers stay null until onStart. arrivedPollingHandler holds only the delayed arrival
     * prompt, and mainHandler only the post-arrival dispatch.
     */
    private Handler arrivedPollingHandler;
    private Handler mainHandler;

    @Override
    public void onRideUpdate(RideStatusEvent event) {
        super.onRideUpdate(event);
        // The base class sees every update first; only an ARRIVED status goes further here.
        if (event.getStatus() != MdRideStatus.ARRIVED) return;

        AppEventBus.INSTANCE.post(new RideArrivedEvent(ride));
        AppEventBus.INSTANCE.post(new ToastEvent(view.getContext(), Environment2.INSTANCE.getString(StringIds.ARRIVED_MESSAGE)));

        // mainHandler is created in onStart, so this expects the presenter to have started. After 3
        // s it posts the timeout event and refetches the ride.
        mainHandler.postDelayed(() -> dispatchArrivalEvents(this), THREE_SECONDS_MS);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both handlers run on the main thread. onStop clears all their callbacks and expects
        // onStart to have created them.
        mainHandler = new Handler(Looper.getMainLooper());
        arrivedPollingHandler = new Handler(Looper.getMainLooper());

        if (!RideHelper.INSTANCE.isPickupWithinThirtyMinutes(ride.getPickupTime())) {
            // Example: pickup 45 minutes away gives 2,700,000 − 1,800,000 = 900,000 ms, so the
            // prompt reappears in 15 minutes, when pickup is 30 minutes away.
            long delay = RideHelper.INSTANCE.getMillisUntilPickup(ride.getPickupTime()) - THIRTY_MINUTES_MS;
          arrivedPollingHandler.postDelayed(() -> pollArrival(this), delay);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the pending 3 s dispatch and the delayed arrival prompt, so neither fires after
        // the presenter stops.
        mainHandler.removeCallbacksAndMessages(null);
        arrivedPollingHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseRideEvent event) {
        AppEventBus.INSTANCE.post(new RideClosedEvent(ride));
        view.dismissRide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeVehicleSucceededEvent event) {
        view.hideProgress(false, null);
        // After a successful change, asks for this ride to be refreshed by its reservation id.
        AppEventBus.INSTANCE.post(new RideRefreshEvent(ride.getReservationId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeVehicleFailedEvent event) {
        view.hideProgress(false, null);
        MdFeedbackMessage feedback = event.getMessage();
        // A failure without a message only hides the progress; no error is shown.
        if (feedback != null) {
            RideScreenPresenter.Companion.showErrorMessage(view.getContext(), feedback, null, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VehicleSelectedEvent event) {
        // Only events for this reservation count, and only when the selection is the one this
        // presenter opened (its correlation id).
        if (Objects.equals(event.getReservationId(), ride.getReservationId())) {
            Integer lastVehicle = getSelectedVehicleId();
            if (lastVehicle != null && lastVehicle.intValue() == event.getCorrelationId()) {
                view.hideVehicleSelection();
                AppEventBus.INSTANCE.post(new VehicleConfirmedEvent(this.getTrackingSource()));
                AppEventBus.INSTANCE.post(new RideDetailVehicleChangeEvent(buildAnalyticsBundle()));
                // The change request carries the vehicle id from the selection event, not this
                // presenter's vehicleId field.
                AppEventBus.INSTANCE.post(new ChangeVehicleEvent(ride.getReservationId(), event.getVehicleId()));
            }
        }
    }

    @Override
    public void showPickupLocation() {
        // The tooltip button needs both requisite texts to be non-empty; if either is empty the
        // banner is hidden.
        if (getRequisitesTexts().getFirst().length() == 0 || getRequisitesTexts().getSecond().length() == 0) {
            view.hideBanner();
        } else {
            view.showTooltipButton(getRequisitesTexts().getFirst(), getRequisitesTexts().getSecond());
        }
    }

    /**
     * Goes straight to the base class's arrival request, so none of the ride, vehicle or location
     * checks in showArrivalPrompt run on this path.
     */
    public void confirmArrival() {
        requestArrival();
    }

    /**
     * Posts the tracking and analytics events before the refresh request for this reservation.
     */
    public void refreshRide() {
        AppEventBus.INSTANCE.post(new RefreshClickedEvent(this.getTrackingSource()));
        AppEventBus.INSTANCE.post(new RideDetailReassignEvent(buildAnalyticsBundle()));
        AppEventBus.INSTANCE.post(new RefreshRideEvent(ride.getReservationId()));
    }

    @Override
    public void showFreeWaitingTime() {
        view.showFreeWaitingTime(ride.getFreeWaitingTimeMinutes());
    }

    @Override
    public void showArrivalPrompt() {
        // This text labels the button and later becomes the message of the arrival confirmation
        // dialog.
        String title = Environment2.INSTANCE.getString(StringIds.ARRIVED_ACTION);
        // Read once when the prompt is built, not when the button is pressed, so the callback sees
        // the driver state from that moment.
        MdDriverState driverState = AppContainer.INSTANCE.getDriverState();
        boolean withinThirtyMinutes = RideHelper.INSTANCE.isPickupWithinThirtyMinutes(ride.getPickupTime());


        // The same thirty-minute flag is passed as the second argument and picks the due or
        // upcoming message.
        view.updateActionButtons(true, withinThirtyMinutes, false, null,
                withinThirtyMinutes ? Environment2.INSTANCE.getString(StringIds.PICKUP_DUE_MESSAGE) : Environment2.INSTANCE.getString(StringIds.PICKUP_UPCOMING_MESSAGE),
                title, () -> {
            // The bus supplies a ride to this callback. A non-null ride with a different
            // reservation, while the driver is ARRIVED, IN_TRIP or COMPLETING_TRIP, gets a confirm
            // dialog, and all arrival checks are skipped.
            AppEventBus.INSTANCE.post(new RideCallbackEvent(ride -> {
                if (ride != null && !Objects.equals(((MdRide) ride).getReservationId(), this.ride.getReservationId())) {
                    if (driverState == MdDriverState.ARRIVED || driverState == MdDriverState.IN_TRIP || driverState == MdDriverState.COMPLETING_TRIP) {
                        this.showConfirmDialog((MdRide) ride);
                        return Unit.INSTANCE;
                    }
                }

                // Warn when no vehicle is set (-1), the vehicle's type is not in a non-null allowed list,
                // or the ride's vehicle differs. Confirming still goes on to the location check.
                if (this.vehicleId == -1 || (this.getVehicleIds() != null && !this.getVehicleIds().contains(vehicleTypeId)) || !this.matchesVehicle(this.vehicleId)) {
                    AppEventBus.INSTANCE.post(new WarningDialogEvent(view.getContext(), Environment2.INSTANCE.getString(StringIds.VEHICLE_WARNING_MESSAGE), Environment2.INSTANCE.getString(StringIds.VEHICLE_WARNING_TITLE), Environment2.INSTANCE.getString(StringIds.CONFIRM), () -> {
                        this.requestLocationFor(title);
                        return Unit.INSTANCE;
                    }, Environment2.INSTANCE.getString(StringIds.CANCEL), null, null, null, false, false, false, 3968, null));
                } else {
                    this.requestLocationFor(title);
                }

                return Unit.INSTANCE;
            }));
            return Unit.INSTANCE;
        });
    }

    /**
     * A ride with no vehicle info counts as a match, so only a set vehicle with a different id
     * fails this check.
     */
    private boolean matchesVehicle(int vehicleId) {
        MdVehicleInfo vehicleInfo = ride.getVehicleInfo();
        return vehicleInfo == null || vehicleInfo.getVehicleId() == vehicleId;
    }

    /**
     * Posts the timeout event before the refresh request for this reservation.
     */
    private static void dispatchArrivalEvents(RideArrivalPresenter this$0) {
        AppEventBus.INSTANCE.post(new ArrivalTimeoutEvent());
        AppEventBus.INSTANCE.post(new RideRefreshEvent(this$0.ride.getReservationId()));
    }

    private void requestLocationFor(final String title) {
        // getLastLocation returns the last cached fix and may succeed with null when none is
        // known; onLocationReceived treats that null as in range.
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(view.getContext());

        Task<Location> lastLocationTask = fusedLocationClient.getLastLocation();
        // Both outcomes end in a dialog. Success may branch to the distance warning, and failure
        // goes straight to the arrival confirmation.
        lastLocationTask.addOnSuccessListener(location -> onLocationReceived(this, title, location))
                .addOnFailureListener(it -> onLocationFailed(this, title, it));
    }

    /**
     * Example: for an airport pickup the limit is airportRadiusMeters, otherwise radiusMeters. A
     * null location skips the distance check and shows the plain confirmation.
     */
    private static void onLocationReceived(RideArrivalPresenter this$0, String title, Location location) {
        // Known position outside the pickup radius: warn before marking the ride as arrived.
        if (location != null && !LocationHelper.INSTANCE.isWithinDistance(
                location.getLatitude(),
                location.getLongitude(),
                this$0.ride.getOrigin().getLatitude(),
                this$0.ride.getOrigin().getLongitude(),
                this$0.ride.isAirportPickup() ? this$0.airportRadiusMeters : this$0.radiusMeters)) {
            this$0.showDistanceWarning();
            return;
        }
        this$0.showArrivalConfirmation(title);
    }

    /**
     * Confirming the warning still marks the ride ARRIVED with this presenter's vehicle and type
     * ids, so the distance warning does not block arrival.
     */
    private void showDistanceWarning() {
        AppEventBus.INSTANCE.post(new DistanceWarningEvent(view.getContext(), ride.getReservationId(), () -> {
            updateRideState(MdRideStatus.ARRIVED, vehicleId, vehicleTypeId, null, null);
            return Unit.INSTANCE;
        }));

    }
    /**
     * Only the confirm action updates the ride to ARRIVED; no cancel action is passed.
     */
    private void showArrivalConfirmation(String title) {
        AppEventBus.INSTANCE.post(new WarningDialogEvent(view.getContext(), title, Environment2.INSTANCE.getString(StringIds.ARRIVAL_DIALOG_TITLE), Environment2.INSTANCE.getString(StringIds.CONFIRM), () ->{
            updateRideState(MdRideStatus.ARRIVED, vehicleId, vehicleTypeId, null, null);

            return Unit.INSTANCE;
        },Environment2.INSTANCE.getString(StringIds.CANCEL),null,null,null,false,false,false,4032,null));
    }

    /**
     * A failed location lookup does not block arrival; it falls back to the plain confirmation
     * without a distance check.
     */
    private static void onLocationFailed(RideArrivalPresenter this$0, String title, Exception it) {
        this$0.showArrivalConfirmation(title);
    }

    /**
     * Runs from arrivedPollingHandler once pickup is thirty minutes away. It rebuilds the prompt,
     * so the thirty-minute flag is now true and the due message shows.
     */
    private static void pollArrival(RideArrivalPresenter this$0) {
        this$0.showArrivalPrompt();
    }
}
