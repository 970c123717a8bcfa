/*
 * Tracks the driver's current ride and last location from bus events and turns them into driver
 * state changes, which it validates, stores in preferences and reports to the driver manager. Ride
 * and location handlers never write the state directly; they post DriverStateChangeEvent, and
 * onEvent(DriverStateChangeEvent) accepts or drops each one using a fixed transition table keyed
 * on the stored state. currentRide and lastLocation are shared by handlers that run on background
 * and async threads. A location fix near the destination of an ongoing distance ride yields
 * COMPLETING_TRIP, and finishing a ride returns trip states to AVAILABLE.
 */
package unnamed;

import android.location.Location;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrono.driver.R;
import com.norrono.driver.kit.manager.driver.MdDriverManager;
import com.norrono.driver.kit.model.MdDriverState;
import com.norrono.driver.kit.model.MdFeedbackMessage;
import com.norrono.driver.kit.model.MdLocation;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

public final class DriverStateController extends EventSubscriber {
    private final DriverPreferences driverPreferences;
    private final FirebaseRemoteConfig firebaseRemoteConfig;
    private final MdDriverManager driverManager;
    
    /**
     * Last fix from LocationUpdateEvent; until one arrives, accepted state changes are stored but
     * not reported to the driver manager.
     */
    private Location lastLocation;
    /**
     * Ride the state logic follows; set by the ride events and cleared when a ride finishes or a
     * loaded copy of it is no longer ongoing.
     */
    private MdRide currentRide;
    
    /**
     * One callback instance is passed to every updateDriverState call.
     */
    private final StateCallback stateCallback = new StateCallback();
    
    public DriverStateController(
        DriverPreferences driverPreferences,
        FirebaseRemoteConfig firebaseRemoteConfig,
        MdDriverManager driverManager
    ) {
        this.driverPreferences = driverPreferences;
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        this.driverManager = driverManager;
    }
    
    private void checkDestinationReached() {
        // Both fields are copied into locals so each check and the distance test use one value
        // even if an async handler replaces a field meanwhile.
        MdRide ride = currentRide;
        if (ride == null) return;
        
        Location location = lastLocation;
        if (location == null) return;
        
        if (!ride.isOnGoing()) return;
        if (!ride.isDistanceRide()) return;
        
        MdLocation destination = ride.getDestination();
        if (destination == null) return;
        
        // The threshold comes from remote config as a long and is narrowed to int; with a value of
        // 50, a fix that LocationHelper places within 50 meters of the destination posts
        // COMPLETING_TRIP for this reservation.
        int destinationDistanceMeters = (int) firebaseRemoteConfig.getLong("ride_completion_distance_meters");
        
        if (LocationHelper.INSTANCE.isWithinDistance(
            location.getLatitude(),
            location.getLongitude(),
            destination.getLatitude(),
            destination.getLongitude(),
            destinationDistanceMeters
        )) {
            DriverStateChangeEvent driverStateChangeEvent = new DriverStateChangeEvent(MdDriverState.COMPLETING_TRIP, ride.getReservationId());
            AppEventBus.INSTANCE.post(driverStateChangeEvent);
        }
    }
    
    private void reportDriverState(String reservationId, MdDriverState state, long trigger, Location location) {
        // -1 marks a missing driver id, and in that case nothing is sent.
        if (driverPreferences.getDriverId() == -1) {
            // No driver id stored
            return;
        }
        
        int driverId = driverPreferences.getDriverId();
        int partnerId = driverPreferences.getPartnerId();
        int vehicleId = driverPreferences.getVehicleId();
        int secondaryVehicleId = driverPreferences.getSecondaryVehicleId();
        
        // Vehicle ids of -1 become null, so a driver with vehicle 12 and no second vehicle sends
        // 12 and null.
        driverManager.updateDriverState(
            driverId,
            partnerId,
            vehicleId == -1 ? null : Integer.valueOf(vehicleId),
            secondaryVehicleId == -1 ? null : Integer.valueOf(secondaryVehicleId),
            reservationId,
            state,
            trigger,
            location,
            stateCallback
        );
    }
    
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TokenRequestEvent event) {
        // With duty features on, a token request posts AVAILABLE, which the transition table
        // accepts from any other state.
        if (DutyFeatures.Companion.isEnabled()) {
            DriverStateChangeEvent stateEvent = new DriverStateChangeEvent(MdDriverState.AVAILABLE);
            AppEventBus.INSTANCE.post(stateEvent);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LoggedOutEvent event) {
        // The table accepts LOGGED_OUT from any differing state, so logout takes effect unless the
        // driver is already logged out.
        DriverStateChangeEvent stateEvent = new DriverStateChangeEvent(MdDriverState.LOGGED_OUT);
        AppEventBus.INSTANCE.post(stateEvent);
    }
    
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ActiveRideEvent event) {
        MdRide ride = event.getRide();
        // Assigned before the null check so that an event without a ride clears the tracked ride.
        currentRide = ride;
        
        if (ride == null) return;
        
        MdRideStatus status = ride.getStatus();
        // ARRIVED maps to ARRIVED and STARTED maps to IN_TRIP; other statuses leave the driver
        // state as it is.
        switch (status) {
            case ARRIVED:
                AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.ARRIVED, ride.getReservationId()));
                break;
            case STARTED:
                AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.IN_TRIP, ride.getReservationId()));
                break;
            default:
                break;
        }
    }
    
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(RideFinishedEvent event) {
        // Cleared first so that later location fixes no longer test for arrival.
        currentRide = null;
        
        MdDriverState driverState = driverPreferences.getDriverState();
        
        // Only the four trip states fall back to AVAILABLE; the idle states stay as they are.
        switch (driverState) {
            case ARRIVED:
            case IN_TRIP:
            case COMPLETING_TRIP:
            case END_TRIP:
                AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.AVAILABLE));
                break;
            case AVAILABLE:
            case LOGGED_OUT:
            case OFFLINE:
                break;
        }
    }
    
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ActiveRidesEvent event) {
        // Of the listed rides, only the one RideHelper finds as ongoing is tracked; a null result
        // clears the tracked ride.
        MdRide ride = RideHelper.INSTANCE.findOngoingRide(event.getRides());
        currentRide = ride;
        
        if (ride == null) return;
        
        MdRideStatus status = ride.getStatus();
        switch (status) {
            case ARRIVED:
                AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.ARRIVED, ride.getReservationId()));
                break;
            case STARTED:
                AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.IN_TRIP, ride.getReservationId()));
                break;
            default:
                break;
        }
    }
    
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RideLoadedEvent event) {
        MdRide ride = event.getRide();
        // A loaded ongoing ride replaces the tracked one, and its status maps to a state the same
        // way as in the active ride events.
        if (ride.isOnGoing()) {
            currentRide = ride;
            
            MdRideStatus status = ride.getStatus();
            switch (status) {
                case ARRIVED:
                    AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.ARRIVED, ride.getReservationId()));
                    break;
                case STARTED:
                    AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.IN_TRIP, ride.getReservationId()));
                    break;
                default:
                    break;
            }
        } else {
            MdRide prevRide = currentRide;
            // A finished ride clears the tracked one only when the reservation ids match by
            // Objects.equals, so loading some other past ride leaves the current one alone.
            if (prevRide != null && Objects.equals(ride.getReservationId(), prevRide.getReservationId())) {
                if (!ride.isOnGoing()) {
                    currentRide = null;
                }
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(LocationUpdateEvent event) {
        lastLocation = event.getLocation();
        
        // Skipping the arrival check while in COMPLETING_TRIP avoids posting the same state on
        // each fix; the state handler would drop such a repeat anyway.
        if (driverPreferences.getDriverState() != MdDriverState.COMPLETING_TRIP) {
            checkDestinationReached();
        }
    }
    
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DriverStateChangeEvent event) {
        MdDriverState oldDriverState = driverPreferences.getDriverState();
        
        // Repeats of the stored state are dropped before any write, sync event or report.
        if (oldDriverState == event.getState()) {
            return;
        }
        
        // Stays false unless the inner switch lists the old state; for example, ARRIVED to
        // COMPLETING_TRIP is rejected because COMPLETING_TRIP accepts only AVAILABLE or IN_TRIP.
        boolean isAcceptable = false;
        switch (event.getState()) {
            case LOGGED_OUT:
                isAcceptable = true;
                break;
            case AVAILABLE:
                switch (oldDriverState) {
                    case LOGGED_OUT:
                    case ARRIVED:
                    case IN_TRIP:
                    case COMPLETING_TRIP:
                    case END_TRIP:
                    case OFFLINE:
                        isAcceptable = true;
                        break;
                }
                break;
            case ARRIVED:
                switch (oldDriverState) {
                    case AVAILABLE:
                    case LOGGED_OUT:
                    case OFFLINE:
                        isAcceptable = true;
                        break;
                }
                break;
            case IN_TRIP:
                switch (oldDriverState) {
                    case AVAILABLE:
                    case ARRIVED:
                    case LOGGED_OUT:
                    case OFFLINE:
                        isAcceptable = true;
                        break;
                }
                break;
            case COMPLETING_TRIP:
                switch (oldDriverState) {
                    case AVAILABLE:
                    case IN_TRIP:
                        isAcceptable = true;
                        break;
                }
                break;
            case END_TRIP:
                switch (oldDriverState) {
                    case COMPLETING_TRIP:
                    case IN_TRIP:
                        isAcceptable = true;
                        break;
                    case LOGGED_OUT:
                    case AVAILABLE:
                    case ARRIVED:
                    case END_TRIP:
                    case OFFLINE:
                        break;
                }
                break;
            case OFFLINE:
                switch (oldDriverState) {
                    case AVAILABLE:
                    case LOGGED_OUT:
                        isAcceptable = true;
                        break;
                }
                break;
        }
        
        if (isAcceptable) {
            DutyFeatures.Companion dutyFeatures = DutyFeatures.Companion;
            // Duty mode is read before and after the write to detect whether this change flipped
            // it.
            boolean oldDriverMode = dutyFeatures.isOnDuty();
            
            driverPreferences.setDriverState(event.getState());
            
            boolean newDriverMode = dutyFeatures.isOnDuty();
            
            AppEventBus eventBus = AppEventBus.INSTANCE;
            // The sync event is posted before the report, as soon as preferences hold the new
            // state.
            eventBus.post(new DriverStateSyncedEvent());
            
            Location location = lastLocation;
            // The report carries the event's reservation id and trigger; if no location has been
            // received yet, it is skipped.
            if (location != null)
                reportDriverState(event.getReservationId(), event.getState(), event.getTrigger(), location);
            // A flipped duty mode posts a long feedback message naming the new mode, sent as an
            // ErrorEvent of type ERROR.
            if (oldDriverMode != newDriverMode) {
                if (newDriverMode) {
                    eventBus.post(
                        new ErrorEvent(new MdFeedbackMessage(
                            Environment2.INSTANCE.getString(R.string.driver_state_status_changed_to_on_duty),
                            MdFeedbackMessage.ErrorType.UNKNOWN,
                            null,
                            MdFeedbackMessage.Duration.LONG,
                            MdFeedbackMessage.MessageType.ERROR,
                            null
                        ))
                    );
                } else {
                    eventBus.post(
                        new ErrorEvent(new MdFeedbackMessage(
                            Environment2.INSTANCE.getString(R.string.driver_state_status_changed_to_off_duty),
                            MdFeedbackMessage.ErrorType.UNKNOWN,
                            null,
                            MdFeedbackMessage.Duration.LONG,
                            MdFeedbackMessage.MessageType.ERROR,
                            null
                        ))
                    );
                }
            }
        }
    }
}
