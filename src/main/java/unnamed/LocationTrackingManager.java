/*
 * Collects GPS fixes from LocationUpdateEvent in a list shared under LOCK and uploads them through
 * MdDriverManager in one of two modes. If the push buffer size from remote config is 1 or more,
 * the list is uploaded once it holds that many entries. Otherwise a one-thread scheduler uploads
 * it at a fixed rate, with the period chosen by whether the driver state is active. Failed
 * uploads, and fixes that arrive as LocationReceivedEvent, go to OfflineLocationRepository. An
 * OfflineSyncEvent, posted on resume while logged in, sends stored fixes in batches and reposts
 * itself after each success until a batch comes back empty. Driver state, ride and lifecycle
 * events start and stop the foreground tracking service and the polling.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrono.driver.driverlocationtracking.LocationTrackingService;
import com.norrono.driver.floatingappwidget.FloatingAppWidgetService;
import com.norrono.driver.kit.manager.driver.MdDriverManager;
import com.norrono.driver.kit.model.MdDriverLocation;
import com.norrono.driver.kit.model.MdDriverState;
import com.norrono.driver.kit.model.MdOfflineLocation;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

/**
 * Manager is responsible for fetching the records of GPS location from
 * {@link LocationTrackingService} and send them to the backend at specific time interval
 */
public final class LocationTrackingManager extends EventSubscriber {
    /**
     * Static, so one lock guards the buffer for every instance; every read or change of
     * pendingLocations takes it.
     */
    private static final Object LOCK = new Object();

    private final Context context;

    /**
     * Replaced on each reschedule after the old one is shut down, so two poll tasks never flush
     * side by side.
     */
    private ScheduledExecutorService scheduler;
    private final Runnable pollTask;
    /**
     * Each entry holds the fix, the reservation id or null, and the driver state name. The update
     * handler appends entries and flushLocations drains them.
     */
    private final List<Triple<Location, String, String>> pendingLocations;
    /**
     * Starts as ACTIVE; it picks between the active and non-active interval keys in remote config.
     */
    private ActiveStateEvent.State driverState;

    private final OfflineLocationRepository offlineRepository;
    private final MdDriverManager driverManager;
    private final FirebaseRemoteConfig remoteConfig;

    private final DriverPreferences driverPreferences;
    private final AuthTokenStore authPreferences;

    private final String apiErrorMessage;
    private final String networkErrorMessage;

    /**
     * When this is 1 or more, timed polling is skipped and the buffer flushes as soon as it
     * reaches this size. When it is 0 or less, the scheduler does the flushing.
     */
    private long pushBufferSize;
    /**
     * Holds the interval last used, so a remote config update reschedules only when the interval
     * changes.
     */
    private long pollIntervalSeconds;
    /**
     * polling records that a scheduler should be running; offlineSyncing keeps a second offline
     * upload from starting before the first callback arrives.
     */
    private boolean polling, offlineSyncing;

    /**
     * The ongoing ride whose reservation id is attached to fixes; ride events on bus threads write
     * it.
     */
    private MdRide currentRide;

    public LocationTrackingManager(
            Context applicationContext,
            AuthTokenStore authenticationTokenPreferences,
            DriverPreferences driverPreferences,
            OfflineLocationRepository offlineLocationRepository,
            @NonNull MdDriverManager driverManager,
            String genericApiErrorMessage,
            String genericNetworkErrorMessage,
            @NonNull FirebaseRemoteConfig firebaseRemoteConfig
    ) {
        context = applicationContext;
        authPreferences = authenticationTokenPreferences;
        this.driverPreferences = driverPreferences;
        offlineRepository = offlineLocationRepository;
        this.driverManager = driverManager;
        apiErrorMessage = genericApiErrorMessage;
        networkErrorMessage = genericNetworkErrorMessage;
        remoteConfig = firebaseRemoteConfig;

        //noinspection Convert2MethodRef,Anonymous2MethodRef
        pollTask = () -> pollTick(this);
        pendingLocations = new ArrayList<>();
        driverState = ActiveStateEvent.State.ACTIVE;
        pollIntervalSeconds = firebaseRemoteConfig.getLong("location_poll_active_interval");
        pushBufferSize = firebaseRemoteConfig.getLong("location_push_buffer_android_size");
    }

    /**
     * The entry point that pollTask runs on the scheduler thread at each tick.
     */
    private static void pollTick(final LocationTrackingManager self) {
        self.flushLocations();
    }

    /**
     * Broadcast all so far recorded information to backend
     */
    private void flushLocations() {
        // When logged out, buffered fixes are dropped rather than kept for a later session.
        if (!authPreferences.isLoggedIn()) {
            synchronized (LOCK) {
                pendingLocations.clear();
            }
            return;
        }

        final List<Triple<Location,String,String>> locations;

        // Copying and clearing under the lock means fixes that arrive during the upload start a
        // fresh batch, and no fix is sent twice.
        synchronized (LOCK) {
            if (pendingLocations.isEmpty()) return;
            locations = new ArrayList<>(pendingLocations);
            pendingLocations.clear();
        }

        final Integer vehicleId;
        int id = driverPreferences.getVehicleId();

        // A stored -1 means no vehicle, which is sent as null; for example, 7 is sent as 7 and -1
        // as null.
        if (id == -1) {
            vehicleId = null;
        } else {
            vehicleId = id;
        }

        final Integer acrissTypeId;
        int ar = driverPreferences.getAcrissTypeId();

        if (ar == -1) {
            acrissTypeId = null;
        } else {
            acrissTypeId = ar;
        }

        // Login is checked again after the batch is taken; if the driver logged out in between,
        // the copied batch is dropped.
        if (!authPreferences.isLoggedIn() || locations.isEmpty()) return;

        // The vehicle and type ids read above are captured by the callback, so stored fixes keep
        // the values of this attempt.
        driverManager.sendDriverLocations(
                driverPreferences.getDriverId(),
                driverPreferences.getCompanyId(),
                vehicleId,
                acrissTypeId,
                locations,
                new ErrorHandlingCallback<MdBaseResponse>(apiErrorMessage, networkErrorMessage, false) {
                    @Override
                    public void onSuccess(@NonNull MdBaseResponse response) {
                        // Success doesn't do anything
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        // The generic handling runs first, using the messages passed to the
                        // callback constructor, before the batch is kept for a later sync.
                        super.onFailure(t);
                        //save into offline db if failed
                        ArrayList<MdOfflineLocation> offlineLocations = new ArrayList<>(locations.size());
                        for (Triple<Location, String, String> segment : locations) {
                            offlineLocations.add(
                                    new MdOfflineLocation(
                                            segment.getFirst().getTime(),
                                            segment.getFirst().getLatitude(),
                                            segment.getFirst().getLongitude(),
                                            segment.getFirst().getAccuracy(),
                                            segment.getFirst().getSpeed(),
                                            segment.getFirst().getBearing(),
                                            segment.getSecond(),
                                            segment.getThird(),
                                            vehicleId,
                                            acrissTypeId
                                    )
                            );
                        }
                        offlineRepository.saveLocations(offlineLocations);

                        postDebugInfo("Location Tracking api call Failed.");
                    }
                }
        );
    }

    /**
     * Schedule the polling, the method kills existing polling if another call triggered to ensure only one
     * polling should be running
     *
     * @param rescheduleIfExists restarts the polling even if one is already scheduled
     */
    private synchronized void schedulePolling(boolean rescheduleIfExists) {
        // In buffer mode the update handler does the flushing, so no scheduler is started.
        if (isPushBufferEnabled()) {
            return;
        }

        // A call with false while already polling changes nothing; a call with true re-reads the
        // interval and restarts the scheduler, even after stopPolling.
        if (!polling || rescheduleIfExists) {
            polling = true;

            pollIntervalSeconds = driverState == ActiveStateEvent.State.ACTIVE
                    ? remoteConfig.getLong("location_poll_active_interval")
                    : remoteConfig.getLong("location_poll_non_active_interval");

            // The old fixed-rate task must stop before its replacement starts, or both would drain
            // the buffer.
            if (scheduler != null) {
                scheduler.shutdownNow();
            }

            scheduler = Executors.newScheduledThreadPool(1);

            if (scheduler != null) {
                // The initial delay of 0 flushes at once, then every pollIntervalSeconds; an
                // interval of 10 flushes at 0, 10 and 20 s. A period of 0 or less makes
                // scheduleAtFixedRate throw IllegalArgumentException.
                scheduler.scheduleAtFixedRate(pollTask, 0, pollIntervalSeconds, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Start the tracking service if it is enabled
     * by the feature flag
     *
     * @param event Enable event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(@NonNull TrackingToggleEvent event) {
        // Only the service starts here; polling begins when the first fix arrives, because the
        // update handler schedules it while polling is false.
        if (FeatureFlags.INSTANCE.isTrackingEnabled()) {
            startTrackingService();
        }
    }

    @Subscribe
    public void onEvent(@NonNull CarClassesResetEvent event) {
        stopTrackingService();
        stopPolling();
    }

    @Subscribe
    public void onEvent(@NonNull DriverStateChangeEvent event) {
        // On going offline the service and polling stop, and buffered fixes stay in the list until
        // the next flush or logout.
        if (event.getState() == MdDriverState.OFFLINE) {
            stopTrackingService();
            stopPolling();
        } else if (event.getState() == MdDriverState.AVAILABLE
                && driverPreferences.getDriverState() == MdDriverState.OFFLINE) {
            // Only a change from the stored OFFLINE state to AVAILABLE starts tracking; AVAILABLE
            // while already available does nothing.
            startTrackingService();
            schedulePolling(false);
        }
    }

    @Subscribe
    public void onEvent(@NonNull ActivityLifecycleTrigger event) {
        // On destroy the service and polling stop, so the scheduler does not outlive the screen
        // that owns it.
        if (event.isOnDestroy()) {
            stopTrackingService();
            stopPolling();
        } else if (event.isOnResume() && authPreferences.isLoggedIn()) {
            // Trigger offline locations synchronization
            AppEventBus.INSTANCE.post(new OfflineSyncEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(@NonNull ActiveRideEvent event) {
        currentRide = event.getRide();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(@NonNull ActiveRidesEvent event) {
        // When no ride is ongoing this is null, which clears currentRide; a RideEvent is posted
        // only when a ride is found.
        MdRide currentRide = RideHelper.INSTANCE.findOngoingRide(event.getRides());
        this.currentRide = currentRide;

        if (currentRide != null) {
            AppEventBus.INSTANCE.post(new RideEvent(currentRide));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(@NonNull RideLoadedEvent event) {
        MdRide rideUpdate = event.getRide();

        // An ongoing update becomes the current ride and is sent on as a RideEvent.
        if (rideUpdate.isOnGoing()) {
            currentRide = rideUpdate;
            AppEventBus.INSTANCE.post(new RideEvent(rideUpdate));
        } else {
            MdRide ride = currentRide;
            // A finished ride clears currentRide only when its reservation id matches; a finished
            // update for another ride leaves it as it is. Objects.equals also matches two null
            // ids.
            if (ride != null
                    && Objects.equals(event.getRide().getReservationId(), ride.getReservationId())
                    && !event.getRide().isOnGoing()) {
                currentRide = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(@NonNull LocationUpdateEvent event) {
        // The whole handler holds the lock, so the duplicate check, the append and the size-based
        // flush all see the same buffer.
        synchronized (LOCK) {
            Triple<Location, String, String> lastLocation = CollectionsKt.lastOrNull(pendingLocations);
            boolean filterDuplicates = false;

            // A fix is compared only with the last buffered one, and only exact latitude and
            // longitude equality counts as a duplicate. After a flush empties the list, the next
            // fix is never filtered.
            if (lastLocation != null) {
                Location locationUpdate = lastLocation.getFirst();
                Location newLocation = event.getLocation();

                if (locationUpdate != null) {
                    filterDuplicates = newLocation.getLatitude() == locationUpdate.getLatitude()
                            && newLocation.getLongitude() == locationUpdate.getLongitude();
                }
            }

            if (!filterDuplicates) {
                String reservationId;
                MdRide ride = currentRide;

                // The reservation id is attached only when there is a ride, the flag is on, and
                // the ride is not accepted-and-pickup-reached; otherwise it is null.
                if (ride != null
                        && FeatureFlags.INSTANCE.isReservationTrackingEnabled()
                        && !RideHelper.INSTANCE.isAcceptedAndPickupReached(ride)
                ) {
                    reservationId = ride.getReservationId();
                } else {
                    reservationId = null;
                }

                // A zero latitude or longitude posts a RideId with the reservation id, or an empty
                // string when there is none; the fix is still buffered.
                if (event.getLocation().getLongitude() == 0 || event.getLocation().getLatitude() == 0) {
                    AppEventBus.INSTANCE.post(new RideId(reservationId == null ? "" : reservationId));
                }

                pendingLocations.add(new Triple<>(event.getLocation(), reservationId, driverPreferences.getDriverState().name()));

                // The first fix after polling stopped starts the scheduler again.
                if (!polling) {
                    schedulePolling(false);
                }

                // With a size of 5, the fifth buffered entry triggers the flush; flushLocations
                // takes LOCK again on this thread, which Java monitors allow.
                if (isPushBufferEnabled() && pendingLocations.size() >= pushBufferSize) {
                    flushLocations();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(@NonNull LocationReceivedEvent event) {
        // Fixes from this event go straight to the offline store, bypassing the buffer; the
        // reservation id here depends only on the flag and the ride, with no pickup check.
        final Integer vehicleId;
        int id = driverPreferences.getVehicleId();

        if (id == -1) {
            vehicleId = null;
        } else {
            vehicleId = id;
        }

        final Integer acrissTypeId;
        int ar = driverPreferences.getAcrissTypeId();

        if (ar == -1) {
            acrissTypeId = null;
        } else {
            acrissTypeId = ar;
        }

        String reservationId = null;
        if (FeatureFlags.INSTANCE.isReservationTrackingEnabled()) {
            MdRide ride = currentRide;
            if (ride != null) {
                reservationId = ride.getReservationId();
            }
        }

        offlineRepository.saveLocations(Collections.singletonList(
                new MdOfflineLocation(
                        event.getLocation().getTime(),
                        event.getLocation().getLatitude(),
                        event.getLocation().getLongitude(),
                        event.getLocation().getAccuracy(),
                        event.getLocation().getSpeed(),
                        event.getLocation().getBearing(),
                        reservationId,
                        driverPreferences.getDriverState().name(),
                        vehicleId,
                        acrissTypeId
                )
            )
        );
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(@NonNull OfflineSyncEvent event) {
        // Only one offline batch is in flight at a time; the flag is cleared in both callbacks and
        // when the batch is empty.
        if (offlineSyncing) return;

        offlineSyncing = true;
        // Each request covers one vehicle id: the first stored vehicle, or the fixes without a
        // vehicle when that is null.
        final Integer vehicleId = offlineRepository.getFirstVehicleId();
        // The remote config value is passed to the repository as the batch limit.
        final int limit = (int)remoteConfig.getLong("offline_location_api_payload_batch_size");
        final List<MdOfflineLocation> locations;

        if (vehicleId == null) {
            locations = offlineRepository.getLocationsWithoutVehicle(limit);
        } else {
            locations = offlineRepository.getLocationsForVehicle(vehicleId, limit);
        }

        if (!locations.isEmpty()) {
            Logger2.getInstance().info("Location Tracking", "Sending " + locations.size() + " offline locations to backend");

            List<MdDriverLocation> driverLocations = new ArrayList<>(locations.size());
            for (MdOfflineLocation l : locations) {
                driverLocations.add(
                        new MdDriverLocation(
                            l.getTimestamp(),
                            l.getLatitude(),
                            l.getLongitude(),
                            l.getAccuracy(),
                            l.getSpeed(),
                            l.getDirection(),
                            l.getReservationId(),
                            l.getDriverState()
                        )
                );
            }

            // The vehicle and type ids of the first entry are sent for the whole batch.
            driverManager.sendDriverOfflineLocations(
                    driverPreferences.getDriverId(),
                    driverPreferences.getCompanyId(),
                    locations.get(0).getVehicleId(),
                    locations.get(0).getAcrissTypeId(),
                    driverLocations,
                    new ErrorHandlingCallback<MdBaseResponse>(apiErrorMessage, networkErrorMessage, false) {
                        @Override
                        public void onSuccess(@NonNull MdBaseResponse response) {
                            // Sent rows are removed by matching their timestamps.
                            ArrayList<Long> timestamps = new ArrayList<>(locations.size());
                            for (MdOfflineLocation location : locations) {
                                timestamps.add(location.getTimestamp());
                            }
                            offlineRepository.deleteByTimeStamps(timestamps);
                            // The flag is cleared before reposting, or the new event would stop at
                            // the guard and the sync would end early.
                            offlineSyncing = false;
                            // The next batch is chained; the chain ends when the repository
                            // returns an empty list.
                            AppEventBus.INSTANCE.post(new OfflineSyncEvent());
                            Logger2.getInstance().info("Location Tracking", locations.size() + " offline locations sent to backend successfully");
                        }

                        @Override
                        public void onFailure(@NonNull Throwable t) {
                            super.onFailure(t);
                            // On failure the rows stay stored and are retried on the next
                            // OfflineSyncEvent.
                            offlineSyncing = false;
                            postDebugInfo("Location Tracking api call Failed.");
                            Logger2.getInstance().info("Location Tracking", "Failed to send " + locations.size() + " offline locations to backend");
                        }
                    }
            );
        } else {
            // With nothing to send, the guard is released at once.
            offlineSyncing = false;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onEvent(@NonNull ActiveStateEvent event) {
        // Sticky, so the last posted state arrives on register; the same state again is ignored to
        // avoid needless restarts.
        if (driverState == event.getState()) return;

        driverState = event.getState();
        // The forced reschedule picks up the interval for the new state.
        schedulePolling(true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onEvent(@NonNull RemoteConfigUpdatedEvent event) {
        // Also sticky; the buffer size is always refreshed, but the scheduler is rebuilt only when
        // the interval for the current state differs.
        long newPollIntervalSeconds = driverState == ActiveStateEvent.State.ACTIVE
                ? remoteConfig.getLong("location_poll_active_interval")
                : remoteConfig.getLong("location_poll_non_active_interval");

        pushBufferSize = remoteConfig.getLong("location_push_buffer_android_size");

        if (newPollIntervalSeconds != pollIntervalSeconds) {
            schedulePolling(true);
        }
    }

    private boolean isPushBufferEnabled() {
        // A size of 0 gives false (polling mode) and 1 gives true.
        return pushBufferSize >= 1;
    }

    /**
     * Start the service for recording the locations
     */
    private void startTrackingService() {
        // Tracking needs location access: the permission check runs (and asks) first.
        AppEventBus.INSTANCE.post(new LocationPermissionRequestEvent());
        // On Android, a service started in the foreground must soon call startForeground itself.
        ContextCompat.startForegroundService(context, new Intent(context, LocationTrackingService.class));
        // The floating bubble that leads back to the app goes with duty: once overlays may be
        // drawn (asked here if not yet), OverlayPermissionGrantedEvent starts it.
        AppEventBus.INSTANCE.post(new OverlayPermissionRequestEvent());
    }

    /**
     * Stop the service for recording the locations
     */
    private void stopTrackingService() {
        // Stopping a service that is not running has no effect, so this is called whether tracking
        // ran or not.
        context.stopService(new Intent(context, LocationTrackingService.class));
        context.stopService(new Intent(context, FloatingAppWidgetService.class));
    }

    private synchronized void stopPolling() {
        // The scheduler reference is kept; schedulePolling shuts it down again before replacing
        // it.
        polling = false;
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }
}
