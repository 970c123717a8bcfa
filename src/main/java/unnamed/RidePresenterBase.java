package unnamed;

import com.norrono.driver.kit.model.EventLogger;
import com.norrono.driver.kit.model.MdRide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Base of the status presenters that prompt the driver for the ride's next step (offered and
 * reserved rides, the way to the pickup): when the ride loads it shows the prompt, the requisites
 * and the free waiting time; onStart/onStop bracket the time the presenter is the screen's current
 * one; requestArrival opens the vehicle selection for this ride.
 */
public abstract class RidePresenterBase extends RideScreenPresenter {
    private final MdRide ride;
    private final Random random = new Random();

    /** Correlation id of the vehicle selection opened for this ride; null before one was opened. */
    private Integer selectedVehicleId;

    public RidePresenterBase(RideView view, MdRide ride) {
        super(view, ride);
        this.ride = ride;
    }

    @Override
    public void onRideLoaded() {
        showArrivalPrompt();
        showPickupLocation();
        showFreeWaitingTime();
    }

    @Override
    public void bindData() {
        AppEventBus.INSTANCE.post(new ResetEvent());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        onStart();
    }

    @Override
    public void onRetry() {
        onStop();
        super.onRetry();
    }

    /** Called once this presenter became the screen's current one (registered on the bus). */
    public void onStart() {
    }

    /** Called before this presenter stops being the screen's current one. */
    public void onStop() {
    }

    /** The prompt for the ride's next step (the action button). */
    public abstract void showArrivalPrompt();

    /** The pickup's requisites (the tooltip button). */
    public abstract void showPickupLocation();

    public abstract void showFreeWaitingTime();

    /**
     * Opens the vehicle selection for this ride, limited to the vehicle types that may drive it;
     * the selection answers with a VehicleSelectedEvent carrying the same correlation id.
     */
    protected final void requestArrival() {
        int correlationId = random.nextInt(Integer.MAX_VALUE);
        selectedVehicleId = correlationId;
        List<Integer> typeIds = getVehicleIds();
        ArrayList<Integer> acrissIds = new ArrayList<>();
        if (typeIds != null && !typeIds.isEmpty()) {
            acrissIds.addAll(typeIds);
        } else {
            acrissIds.add(ride.getVehicleAcrissType().getAcrissId());
        }
        AppEventBus.INSTANCE.post(new DriverAreaEvent(EventTypes.VEHICLE_SELECTION, FeatureLoadingAnimation.VERTICAL,
                BaseToolbarFragment.NavigationIcon.CANCEL,
                new VehicleSelectionFeaturePayload(false, ride.getReservationId(), acrissIds, false, correlationId)));
    }

    /** The correlation id of the vehicle selection this presenter opened, null when none is open. */
    protected final Integer getSelectedVehicleId() {
        return selectedVehicleId;
    }

    /** Where the driver's actions on this screen are reported from (analytics). */
    protected final EventLogger.ParamValue getTrackingSource() {
        return EventLogger.ParamValue.RIDE_DETAIL_VIEW;
    }
}
