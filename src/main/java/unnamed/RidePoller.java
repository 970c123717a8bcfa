/*
 * Polls the reservation service on a timer and turns the results, app lifecycle events and
 * location updates into event-bus posts about the driver's current and next ride. A single-thread
 * scheduled executor runs pollTask, which requests accepted rides and then active rides, and the
 * two callbacks store nextRide and currentRide and post matching events. Subscribed handlers
 * start, restart or stop polling, compare each location update with the stored rides to raise
 * arrival, start and end alerts, and run a vehicle-selection exchange matched by a random request
 * id. Reservation ids saved in DriverPreferences limit each alert and selection prompt to one per
 * reservation.
 */
package unnamed;

import android.location.Location;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrono.driver.kit.manager.rides.MdRideManager;
import com.norrono.driver.kit.model.MdDriverState;
import com.norrono.driver.kit.model.MdLocation;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideStatus;
import com.norrono.driver.kit.model.MdVehicleInfo;
import com.norrono.driver.kit.model.response.MdRidesListResponseModel;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RidePoller extends EventSubscriber {

    public static final Companion companion = new Companion(null);
    private final DriverPreferences driverPreferences;
    private final AuthTokenStore authTokenPreferences;
    private final FirebaseRemoteConfig remoteConfig;
    private final MdRideManager rideManager;
    /**
     * The task that restartPolling schedules; each run issues both reservation queries.
     */
    private final Runnable pollTask;
    /**
     * Handles the active-rides query and is the only code here that sets currentRide from poll
     * results.
     */
    private final ErrorHandlingCallback<MdRidesListResponseModel> activeRidesCallback;
    /**
     * Handles the accepted-rides query and sets nextRide.
     */
    private final ErrorHandlingCallback<MdRidesListResponseModel> acceptedRidesCallback;
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;
    /**
     * An ongoing ride, or an accepted ride whose pickup is reached, or null when there is none;
     * several event handlers clear it.
     */
    private MdRide currentRide;
    /**
     * The last ride of the accepted-rides window, or null; stopPolling clears it.
     */
    private MdRide nextRide;
    private Location lastLocation;
    /**
     * True from a restartPolling that schedules until stopPolling; without force, restartPolling
     * leaves a running schedule alone.
     */
    private boolean isPolling;
    private ScheduledExecutorService pollExecutor;
    /**
     * Set on resume and pause; the vehicle-selection prompts are shown only while this is true.
     */
    private boolean inForeground;
    /**
     * Id of the latest vehicle-selection prompt, null when no answer is awaited or the answer has
     * already been used.
     */
    private Integer pendingRequestId;

    public RidePoller(
            DriverPreferences driverPreferences,
            AuthTokenStore authenticationTokenPreferences,
            FirebaseRemoteConfig firebaseRemoteConfig,
            MdRideManager rideManager,
            String genericApiErrorMessage,
            String genericNetworkErrorMessage) {
        super();
        Intrinsics.checkNotNullParameter(driverPreferences,
                "driverPreferences");
        Intrinsics.checkNotNullParameter(authenticationTokenPreferences,
                "authenticationTokenPreferences");
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig,
                "firebaseRemoteConfig");
        Intrinsics.checkNotNullParameter(rideManager,
                "rideManager");
        Intrinsics.checkNotNullParameter(genericApiErrorMessage,
                "genericApiErrorMessage");
        Intrinsics.checkNotNullParameter(genericNetworkErrorMessage,
                "genericNetworkErrorMessage");
        this.driverPreferences = driverPreferences;
        this.authTokenPreferences = authenticationTokenPreferences;
        this.remoteConfig = firebaseRemoteConfig;
        this.rideManager = rideManager;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
        // pollRides is static, so the lambda passes this instance to it explicitly.
        pollTask = () -> pollRides(this);
        activeRidesCallback =
                new ErrorHandlingCallback<MdRidesListResponseModel>(
                        genericApiErrorMessage,
                        genericNetworkErrorMessage,
                        false) {
                    @Override
                    public void onSuccess(MdRidesListResponseModel result) {
                        Intrinsics.checkNotNullParameter(result,
                                "result");
                        // Cleared before the scan, so a response without a qualifying ride leaves
                        // no current ride behind.
                        currentRide = null;
                        Collection<MdRide> rides = result.getRides();
                        // With a null or empty list this posts NoRidesEvent, then the loop is
                        // skipped and NoCurrentRideEvent is posted as well.
                        if (rides == null || rides.isEmpty()) {
                            AppEventBus.INSTANCE.post(
                                    new NoRidesEvent());
                        }
                        Iterable<MdRide> ridesToCheck = result.getRides();
                        if (ridesToCheck != null) {
                            // The first accepted-and-due or ongoing ride becomes the current ride
                            for (MdRide ride : ridesToCheck) {
                                if (!RideHelper.INSTANCE.isAcceptedAndPickupReached(ride) && !ride.isOnGoing()) {
                                    continue;
                                }
                                currentRide = ride;
                                AppEventBus.INSTANCE.post(
                                        new ActiveRideEvent(ride));
                                // Only the first qualifying ride in list order is used, and
                                // returning here skips the NoCurrentRideEvent below.
                                return;
                            }
                        }

                        // A non-empty list in which no ride qualifies posts only
                        // NoCurrentRideEvent, without NoRidesEvent.
                        if (currentRide == null) {
                            AppEventBus.INSTANCE.post(
                                    new NoCurrentRideEvent());
                        }

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        Intrinsics.checkNotNullParameter(error,
                                "error");
                        // Unlike onSuccess, this does not clear currentRide directly; it is
                        // cleared only when the NoCurrentRideEvent handler below receives the
                        // post.
                        super.onFailure(error);
                        AppEventBus.INSTANCE.post(new NoCurrentRideEvent());
                        AppEventBus.INSTANCE.post(new RideErrorEvent2());
                    }
                };

        acceptedRidesCallback =
                new ErrorHandlingCallback<MdRidesListResponseModel>(
                        genericApiErrorMessage,
                        genericNetworkErrorMessage,
                        false) {
                    @Override
                    public void onSuccess(MdRidesListResponseModel result) {
                        Intrinsics.checkNotNullParameter(result,
                                "result");
                        List<MdRide> rides = result.getRides();
                        if (rides != null) {
                            // Takes the last element of the list, and an empty list gives null.
                            nextRide = CollectionsKt.lastOrNull(
                                    rides);
                        } else {
                            nextRide = null;
                        }
                        MdRide ride = nextRide;
                        if (ride != null) {
                            AppEventBus.INSTANCE.post(
                                    new NextRideEvent(ride));
                            // NextRideEvent is posted on every poll, but once a selection prompt
                            // is recorded for this reservation no further vehicle-type query is
                            // made.
                            if (Intrinsics.areEqual(driverPreferences.getSelectionReservationId(),
                                    ride.getReservationId())) {
                                return;
                            }
                            // Only a pickup within 2 hours triggers the query; the
                            // VehicleTypeIdsEvent handler below acts only on an answer for this
                            // same reservation.
                            if (RideHelper.INSTANCE.isPickupWithinHoursRange(
                                    ride.getPickupTime(),
                                    2.0)) {
                                AppEventBus.INSTANCE.post(
                                        new VehicleTypeIdsQuery(
                                        ride.getReservationId(),
                                        CollectionsKt.listOf(
                                                ride.getVehicleAcrissType().getAcrissId())));
                            }
                        }
                    }
                };
    }

    /**
     * Each tick issues the accepted-rides request first and the active-rides request second.
     */
    private static final void pollRides(RidePoller poller) {
        Intrinsics.checkNotNullParameter(poller,
                "this$0");
        poller.fetchAcceptedRides();
        poller.fetchActiveRides();
    }

    private void fetchActiveRides() {
        Calendar now = Calendar.getInstance();
        // Calendar field 12 is MINUTE and 5 is DAY_OF_MONTH, so the window ends 30 minutes from
        // now and starts 30 days before that end; at 10:00 it ends at 10:30 and starts 30 days
        // earlier at 10:30.
        now.add(12, 30);
        String endDate = TimeFormatter.INSTANCE.formatPattern(
                now.getTime(),
                "ISO_OFFSET_DATE_TIME",
                TimeZone.getTimeZone("UTC"));
        now.add(5, -30);
        String startDate = TimeFormatter.INSTANCE.formatPattern(
                now.getTime(),
                "ISO_OFFSET_DATE_TIME",
                TimeZone.getTimeZone("UTC"));
        // Requests ARRIVED, STARTED and ACCEPTED reservations in that window, with both bounds
        // formatted in UTC.
        rideManager.getReservationsByStatus(
                driverPreferences.getTspId(),
                driverPreferences.getDriverId(),
                startDate,
                endDate,
                CollectionsKt.listOf(new String[]{
                        MdRideStatus.ARRIVED.name(),
                        MdRideStatus.STARTED.name(),
                        MdRideStatus.ACCEPTED.name()}),
                activeRidesCallback);
    }

    private void fetchAcceptedRides() {
        Calendar now = Calendar.getInstance();
        // Field 11 is HOUR_OF_DAY: the start is 4 hours back, and adding 8 moves the end to 4
        // hours ahead, so at 10:00 the window is 06:00 to 14:00.
        now.add(11, -4);
        String startDate = TimeFormatter.INSTANCE.formatPattern(
                now.getTime(),
                "ISO_OFFSET_DATE_TIME",
                TimeZone.getTimeZone("UTC"));
        now.add(11, 8);
        String endDate = TimeFormatter.INSTANCE.formatPattern(
                now.getTime(),
                "ISO_OFFSET_DATE_TIME",
                TimeZone.getTimeZone("UTC"));
        rideManager.getReservationsByStatus(
                driverPreferences.getTspId(),
                driverPreferences.getDriverId(),
                startDate,
                endDate,
                CollectionsKt.listOf(MdRideStatus.ACCEPTED.name()),
                acceptedRidesCallback);
    }

    /**
     * Requires no current ride, an ACCEPTED ride, an AVAILABLE driver, no earlier pickup alert for
     * this reservation, a pickup time already past and the distance check to pass. The radius
     * comes from remote config, using the airport key when the pickup is at an airport, and is
     * cast to int.
     */
    private boolean isNearPickup(MdRide ride, Location location, Date currentTime) {
        return currentRide == null && ride.getStatus() == MdRideStatus.ACCEPTED && driverPreferences.getDriverState() == MdDriverState.AVAILABLE
                && !Intrinsics.areEqual(driverPreferences.getLastPickupReservationId(),
                ride.getReservationId())
                && ride.getPickupTime().before(currentTime)
                && LocationHelper.INSTANCE.isWithinDistance(
                location.getLatitude(),
                location.getLongitude(),
                ride.getOrigin().getLatitude(),
                ride.getOrigin().getLongitude(),
                (int) (ride.isAirportPickup()
                        ? remoteConfig.getLong("ride_arrival_start_distance_meters_airport_pickup")
                        : remoteConfig.getLong("ride_arrival_start_distance_meters_non_airport_pickup")));
    }

    /**
     * Returns false when the ride has no destination; otherwise it requires a STARTED ride, a
     * COMPLETING_TRIP driver, no earlier end alert for this reservation and a negated distance
     * test with the ride_completion_distance_meters radius.
     */
    private boolean isNearDestination(MdRide ride, Location location) {
        MdLocation destination = ride.getDestination();
        return destination != null && ride.getStatus() == MdRideStatus.STARTED
                && driverPreferences.getDriverState() == MdDriverState.COMPLETING_TRIP
                && !Intrinsics.areEqual(
                driverPreferences.getLastCompletingReservationId(),
                ride.getReservationId())
                && !LocationHelper.INSTANCE.isWithinDistance(
                location.getLatitude(),
                location.getLongitude(),
                destination.getLatitude(),
                destination.getLongitude(),
                (int) remoteConfig.getLong("ride_completion_distance_meters"));
    }

    /**
     * Requires an ARRIVED ride, an ARRIVED driver, no earlier start alert for this reservation, a
     * pickup time already past and a negated distance test with the same airport or non-airport
     * radius as isNearPickup.
     */
    private boolean isArrivedAtPickup(MdRide ride, Location location, Date currentTime) {
        return ride.getStatus() == MdRideStatus.ARRIVED && driverPreferences.getDriverState() == MdDriverState.ARRIVED
                && !Intrinsics.areEqual(driverPreferences.getLastArrivedReservationId(),
                ride.getReservationId())
                && ride.getPickupTime().before(currentTime) && !LocationHelper.INSTANCE.isWithinDistance(
                location.getLatitude(),
                location.getLongitude(),
                ride.getOrigin().getLatitude(),
                ride.getOrigin().getLongitude(),
                (int) (ride.isAirportPickup()
                        ? remoteConfig.getLong("ride_arrival_start_distance_meters_airport_pickup")
                        : remoteConfig.getLong("ride_arrival_start_distance_meters_non_airport_pickup")));
    }

    private void showVehicleSelection(MdRide ride, List<Integer> vehicleTypeIds) {
        // Remembers this request id so only the matching VehicleSelectedEvent is acted on.
        // A newer request replaces the older one.
        Integer requestId = Random.Default.nextInt();
        pendingRequestId = requestId;
        // The request id travels with the event, and the VehicleSelectedEvent handler compares it
        // with the answer's correlation id.
        AppEventBus.INSTANCE.post(
                new RideWrongVehicleEvent(ride, vehicleTypeIds,
                        requestId.intValue()));
    }

    /**
     * Used when no vehicle is selected; it replaces pendingRequestId in the same way as
     * showVehicleSelection.
     */
    private void showVehicleSelectionForNoVehicle(MdRide ride, List<Integer> vehicleTypeIds) {
        Integer requestId = Random.Default.nextInt();
        pendingRequestId = requestId;
        AppEventBus.INSTANCE.post(
                new RideNotificationEvent(ride,
                        vehicleTypeIds,
                        requestId.intValue()));
    }

    private void restartPolling(boolean isBackground, boolean force) {
        // When the driver is logged out or offline this returns without touching the executor, so
        // an existing schedule keeps running.
        if (!authTokenPreferences.isLoggedIn()) {
            return;
        }
        if (!driverPreferences.isDriverOnline()) {
            return;
        }
        synchronized (this) {
            // The remote-config value is read as minutes because of the TimeUnit passed at
            // scheduling time.
            long pollFrequency = isBackground
                    ? remoteConfig.getLong("reservation_poll_frequency_background")
                    : remoteConfig.getLong("reservation_poll_frequency_foreground");
            // Lifecycle events pass force true so the frequency switches at once, while refresh
            // and token events pass false and only start polling that is not running.
            if (!isPolling || force) {
                isPolling = true;
                if (pollExecutor != null) {
                    // The old executor is shut down before it is replaced, so only one schedule
                    // polls at a time.
                    pollExecutor.shutdownNow();
                }
                pollExecutor = Executors.newScheduledThreadPool(1);
                if (pollExecutor != null) {
                    ScheduledExecutorService executor = pollExecutor;
                    Runnable runnable = pollTask;
                    // The initial delay of 0 polls immediately; with a value of 1 it then polls
                    // every minute, and a period of zero or less makes scheduleAtFixedRate throw
                    // IllegalArgumentException.
                    executor.scheduleAtFixedRate(runnable,
                            0L, pollFrequency, TimeUnit.MINUTES);
                }
            }
        }
    }

    /**
     * stopPolling clears nextRide but not currentRide; the callers that stop polling clear
     * currentRide themselves.
     */
    private void stopPolling() {
        synchronized (this) {
            nextRide = null;
            isPolling = false;
            if (pollExecutor != null) {
                pollExecutor.shutdownNow();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ActivityLifecycleTrigger event) {
        Intrinsics.checkNotNullParameter(event,
                "event");
        // Resume polls at the foreground frequency and pause at the background frequency, both
        // forced, while destroy drops the current ride and stops polling.
        if (event.isOnResume()) {
            inForeground = true;
            restartPolling(false, true);
        } else if (event.isOnPause()) {
            inForeground = false;
            restartPolling(true, true);
        } else if (event.isOnDestroy()) {
            currentRide = null;
            stopPolling();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RefreshEvent event) {
        Intrinsics.checkNotNullParameter(event,
                "event");
        // This always uses the foreground frequency and has no effect while polling is already on.
        restartPolling(false, false);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(FcmTokenSentEvent event) {
        Intrinsics.checkNotNullParameter(event,
                "event");
        restartPolling(false, false);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(CarClassesResetEvent event) {
        Intrinsics.checkNotNullParameter(event,
                "event");
        // Handled the same way as a destroy event: the current ride is dropped and polling stops.
        currentRide = null;
        stopPolling();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideLoadedEvent event) {
        Intrinsics.checkNotNullParameter(event,
                "event");
        // An ongoing ride replaces currentRide whatever its reservation id.
        if (event.getRide().isOnGoing()) {
            MdRide ride = event.getRide();
            currentRide = ride;
            if (ride != null) {
                AppEventBus.INSTANCE.post(new ActiveRideEvent(ride));
            }
            return;
        }
        MdRide current = currentRide;
        // A finished or cancelled update for the current reservation clears it: that reservation ended.
        if (current != null && Intrinsics.areEqual(event.getRide().getReservationId(), current.getReservationId())
                && !event.getRide().isOnGoing()) {
            currentRide = null;
            AppEventBus.INSTANCE.post(new ReservationEndedEvent(event.getRide()));
        }
        // Posted after any update that is not ongoing whenever no current ride is left, even if
        // the update concerns another reservation.
        if (currentRide == null) {
            AppEventBus.INSTANCE.post(new NoCurrentRideEvent());
        }

        String rideEventRideId = event.getRide().getReservationId();
        MdRide next = nextRide;

        // The stored next ride is refreshed with the loaded data when the reservation ids match;
        // if nextRide is null, a loaded ride with a null reservation id also matches and becomes
        // the next ride.
        if (Intrinsics.areEqual(rideEventRideId, next != null ? next.getReservationId() : null)) {
            nextRide = event.getRide();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(NoCurrentRideEvent event) {
        Intrinsics.checkNotNullParameter(event,
                "event");
        // This class posts this event itself, so each such post clears currentRide here when it is
        // received.
        currentRide = null;
    }

    @Subscribe
    public final void onEvent(RideCallbackEvent event) {
        Intrinsics.checkNotNullParameter(event,
                "event");
        // No thread mode is given, so the callback runs on the poster's thread and may receive
        // null.
        event.getCallback().invoke(currentRide);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public final void onEvent(LocationUpdateEvent event) {
        Intrinsics.checkNotNullParameter(event,
                "event");
        // The location is stored before the null check, so a null update also clears lastLocation.
        lastLocation = event.getLocation();
        Date currentTime = Calendar.getInstance().getTime();
        Location location = lastLocation;
        if (location == null) {
            return;
        }
        MdRide next = nextRide;
        // The next-ride arrival check comes first, then the current-ride start and end checks, and
        // each alert returns, so one update raises at most one alert.
        if (next != null
                && isNearPickup(next,
                location,
                currentTime)) {
            AppEventBus.INSTANCE.post(
                    new ArrivedAlert(next));
            // Recording the id keeps ArrivedAlert from firing again for this reservation.
            driverPreferences.setLastPickupReservationId(
                    next.getReservationId());
            return;
        }
        MdRide current = currentRide;
        if (current != null) {
            if (isArrivedAtPickup(current, location,
                    currentTime)) {
                AppEventBus.INSTANCE.post(
                        new StartRideAlert(current));
                // Recording the id, as for the pickup alert, keeps StartRideAlert to one per
                // reservation.
                driverPreferences.setLastArrivedReservationId(
                        current.getReservationId());
                return;
            }
            if (isNearDestination(current, location)) {
                AppEventBus.INSTANCE.post(
                        new EndRideAlert(current));
                // Recording the id keeps EndRideAlert to one per reservation.
                driverPreferences.setLastCompletingReservationId(
                        current.getReservationId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleTypeIdsEvent event) {
        Intrinsics.checkNotNullParameter(event,
                "event");
        MdRide next = nextRide;
        if (next == null) {
            return;
        }
        // A prompt already recorded for this reservation means nothing more is shown for it.
        if (Intrinsics.areEqual(driverPreferences.getSelectionReservationId(),
                next.getReservationId())) {
            return;
        }
        // Only an answer for the next ride's reservation with a pickup within 2 hours is acted on.
        if (Intrinsics.areEqual(
                event.getReservationId(),
                next.getReservationId())
                && RideHelper.INSTANCE.isPickupWithinHoursRange(
                next.getPickupTime(),
                2.0)) {
            // A selected vehicle id of -1 means no vehicle is selected; the reservation id is
            // recorded only when a prompt is shown, so in the background a later answer can still
            // prompt.
            if (driverPreferences.getSelectedVehicleId() == -1) {
                if (inForeground) {
                    showVehicleSelectionForNoVehicle(
                            next,
                            event.getVehicleTypeIds());
                    driverPreferences.setSelectionReservationId(
                            next.getReservationId());
                }
            } else if (!event.getVehicleTypeIds().contains(driverPreferences.getSelectedVehicleTypeId())) {
                if (currentRide == null && inForeground) {
                    showVehicleSelection(
                            next,
                            event.getVehicleTypeIds());
                    driverPreferences.setSelectionReservationId(
                            next.getReservationId());
                }
            } else {
                // The type matches, so the driver is asked to move the ride to the selected vehicle
                // only when the ride's assigned vehicle differs from it or is missing.
                MdVehicleInfo vehicleInfo = next.getVehicleInfo();
                if (!(vehicleInfo != null
                        && vehicleInfo.getVehicleId() == driverPreferences.getSelectedVehicleId())
                        && inForeground) {
                    // This posts VehicleUnassignedEvent for the ride.
                    notifyRideDetails(next);
                    driverPreferences.setSelectionReservationId(
                            next.getReservationId());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VehicleSelectedEvent event) {
        Intrinsics.checkNotNullParameter(event,
                "event");
        MdRide next = nextRide;
        if (next == null) {
            return;
        }
        String reservationId = next.getReservationId();
        if (reservationId == null) {
            return;
        }
        // Answers for another reservation, or for an older or unknown prompt id, are dropped.
        if (!Intrinsics.areEqual(event.getReservationId(),
                reservationId)) {
            return;
        }
        Integer pendingId = pendingRequestId;
        int requestId = event.getCorrelationId();
        if (pendingId == null || pendingId.intValue() != requestId) {
            return;
        }
        // Cleared before posting, so a repeat of the same answer is ignored.
        pendingRequestId = null;
        AppEventBus.INSTANCE.post(
                new VehicleDoAssignEvent(event.getVehicleId()));
        AppEventBus.INSTANCE.post(
                new ChangeVehicleEvent(
                        reservationId,
                        event.getVehicleId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ResetRequestEvent event) {
        Intrinsics.checkNotNullParameter(event,
                "event");
        // Runs on the main thread and only forwards the request as ResetEvent2.
        AppEventBus.INSTANCE.post(new ResetEvent2());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RideRefreshedEvent event) {
        Intrinsics.checkNotNullParameter(event,
                "event");
        // Runs only the active-rides query, at once and outside the polling schedule.
        fetchActiveRides();
    }

    private final void notifyRideDetails(MdRide ride) {
        AppEventBus.INSTANCE.post(new VehicleUnassignedEvent(ride));
    }



    /**
     * Holds no members besides its constructors, and the constructor that takes a marker ignores
     * it.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
