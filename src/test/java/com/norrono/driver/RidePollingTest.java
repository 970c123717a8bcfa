package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrono.driver.driverlocationtracking.LocationTrackingService;
import com.norrono.driver.kit.model.MdDriverState;
import com.norrono.driver.timeline.view.DriverStateToggleSwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.BackendState;
import com.norrono.driver.ridedetails.RideDetailsTest;
import unnamed.ActiveRideEvent;
import unnamed.ActiveRidesEvent;
import unnamed.ActiveStateEvent;
import unnamed.AlertSoundPlayer;
import unnamed.AppEventBus;
import unnamed.ArrivedAlert;
import unnamed.CarClassesResetEvent;
import unnamed.DriverAreaEvent;
import unnamed.DriverPreferences;
import unnamed.EventTypes;
import unnamed.DriverStateChangeEvent;
import unnamed.FcmTokenSentEvent;
import unnamed.NextRideEvent;
import unnamed.NoCurrentRideEvent;
import unnamed.PlayAlertSoundEvent;
import unnamed.RemoteConfigUpdatedEvent;
import unnamed.ReservationEndedEvent;
import unnamed.LocationTrackingChangedEvent;
import unnamed.MdRideDetailsFeaturePayload;
import unnamed.RideDetailsEvent;
import unnamed.RideEvent;
import unnamed.StopSoundEvent;
import unnamed.ShowRideWrongVehicleDialogEvent;
import unnamed.VehicleDoAssignEvent;
import unnamed.VehicleSelectionFragment;
import unnamed.VehicleTypeIdsEvent;

/**
 * The ride poller against the stub backend: the driver's current and next ride, the geofence
 * alerts on the fixes the tracking service delivers, the vehicle prompts for the next ride, the
 * alert sounds, and the active state. The remote config server's part (poll frequencies, radii,
 * windows) is played with defaults; the fused provider's part by handing fixes to the service.
 */
@RunWith(RobolectricTestRunner.class)
public class RidePollingTest {

    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.launch();
        // The host's part for the sounds: the platform's player knows the chime files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(900, 0));
    }

    @After
    public void tearDown() {
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    /** Signs in, sets the remote config and goes on duty (the tracking service runs). */
    private ServiceController<LocationTrackingService> onDuty(int driverId, Object... config) {
        app.signIn(backend, driverId);
        Map<String, Object> defaults = new HashMap<>(Map.of(
                "reservation_poll_frequency_foreground", 5L,
                "reservation_poll_frequency_background", 15L,
                "ride_arrival_start_distance_meters_non_airport_pickup", 150L,
                "ride_completion_distance_meters", 300L,
                "location_request_active_displacement_meters", 10.0,
                "location_request_non_active_displacement_meters", 50.0,
                "location_push_buffer_android_size", 100L));
        for (int i = 0; i < config.length; i += 2) defaults.put((String) config[i], config[i + 1]);
        com.google.android.gms.tasks.Task<Void> set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
        app.waitUntil("remote config defaults", set::isComplete);
        AppEventBus.INSTANCE.post(new RemoteConfigUpdatedEvent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.AVAILABLE));
        app.waitUntil("on duty", () -> prefs().getDriverState() == MdDriverState.AVAILABLE);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<LocationTrackingService> service =
                Robolectric.buildService(LocationTrackingService.class, started).create().startCommand(0, 1);
        app.idle();
        return service;
    }

    /**
     * After login the push token reaches the server (the push issue's part, played here): the
     * poller starts, polling at once.
     */
    private void tokenSent() {
        AppEventBus.INSTANCE.post(new FcmTokenSentEvent("push-token"));
        app.idle();
    }

    /**
     * The driver leaves the app (a poll in the background, whose vehicle check asks nothing) and
     * comes back (a poll in the foreground).
     */
    private void awayAndBack() {
        int checked = app.posted(VehicleTypeIdsEvent.class).size();
        app.controller.pause();
        app.waitUntil("vehicle types answered", () -> app.posted(VehicleTypeIdsEvent.class).size() > checked);
        app.idle();
        app.controller.resume();
        app.idle();
    }

    /** The driver leaves the app and comes back: the poller polls again at once each time. */
    private void backAndForth() {
        app.controller.pause().resume();
        app.idle();
    }

    static DriverPreferences prefs() {
        return MdApplication.Companion.getDriverPreferences();
    }

    static Location at(double lat, double lng) {
        return DutyTest.fix(lat, lng);
    }

    static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void pollsTheCurrentAndTheNextRideAndStopsAfterLogout() throws Exception {
        ServiceController<LocationTrackingService> service = onDuty(102);
        BackendState.Ride arrived = backend.state().ride("R-5001");
        arrived.start = System.currentTimeMillis() - 60_000; // its pickup time has passed
        tokenSent();
        app.waitUntil("current ride", () -> !app.posted(ActiveRideEvent.class).isEmpty());
        app.waitUntil("next ride", () -> !app.posted(NextRideEvent.class).isEmpty());

        assertEquals("R-5001", app.posted(ActiveRideEvent.class).get(0).getRide().getReservationId());
        assertEquals("R-5002", app.posted(NextRideEvent.class).get(0).getRide().getReservationId());
        // The current ride is ARRIVED: the driver's state follows it.
        app.waitUntil("driver ARRIVED", () -> prefs().getDriverState() == MdDriverState.ARRIVED);
        // Away from the pickup (Hotel Adlon) with the customer: the app asks to start the ride.
        LocationTrackingServiceTest.deliver(service.get(), at(52.5250, 13.3950));
        assertEquals("You left the pickup with your customer. Tap OK and start the ride.", alertMessage());

        // Logged out, the app no longer polls, even when it comes back to the front.
        AppEventBus.INSTANCE.post(new CarClassesResetEvent());
        app.idle();
        int polls = app.posted(ActiveRideEvent.class).size();
        backAndForth();
        app.idle();
        assertEquals(polls, app.posted(ActiveRideEvent.class).size());
    }

    @Test
    public void leavingTheDestinationOfARideToCompleteAsksToEndItWithASound() throws Exception {
        ServiceController<LocationTrackingService> service = onDuty(104);
        tokenSent();
        app.waitUntil("in trip", () -> prefs().getDriverState() == MdDriverState.IN_TRIP);

        // At the destination (Hotel Adlon) the ride is completing; 1 km on, the app asks to end it.
        LocationTrackingServiceTest.deliver(service.get(), at(52.5163, 13.3799));
        app.waitUntil("completing", () -> prefs().getDriverState() == MdDriverState.COMPLETING_TRIP);
        LocationTrackingServiceTest.deliver(service.get(), at(52.5250, 13.3900));
        app.waitUntil("alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update your ride", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("You left the destination of ride R-5101. Tap OK and end the ride.", text(dialog, android.R.id.message));
        app.waitUntil("alert sound", () -> playerOf() != null && playerOf().isPlaying());
        assertEquals("alertsound.mp3", app.posted(PlayAlertSoundEvent.class).get(0).getSoundResourceName());

        // OK closes the alert, the sound stops and the ride's details open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        app.waitUntil("sound stopped", () -> playerOf() == null);
        assertEquals("R-5101", app.posted(RideDetailsEvent.class).get(0).getReservationId());
        app.waitUntil("ride details", () -> app.screenTexts().contains("Unter den Linden 77"));
        // The alert shows once per ride: the next fix away from the destination asks nothing.
        int alerts = app.posted(PlayAlertSoundEvent.class).size();
        LocationTrackingServiceTest.deliver(service.get(), at(52.5300, 13.3950));
        app.idle();
        assertEquals(alerts, app.posted(PlayAlertSoundEvent.class).size());
    }

    @Test
    public void atThePickupOfTheNextRideAfterItsTimeAsksToMarkItArrived() throws Exception {
        ServiceController<LocationTrackingService> service = onDuty(101);
        assignVehicle(201); // the ride's own vehicle: no vehicle prompt
        BackendState.Ride next = backend.state().ride("R-3001");
        next.start = System.currentTimeMillis() + 2_000;
        tokenSent();
        app.waitUntil("next ride", () -> !app.posted(NextRideEvent.class).isEmpty());
        app.waitUntil("no current ride", () -> !app.posted(NoCurrentRideEvent.class).isEmpty());

        // Before its pickup time nothing is asked; at Alexanderplatz after it, the app asks once.
        LocationTrackingServiceTest.deliver(service.get(), at(52.5215, 13.4125));
        app.idle();
        assertTrue(app.posted(ArrivedAlert.class).isEmpty());
        app.waitUntil("pickup time", () -> System.currentTimeMillis() > next.start + 100);
        LocationTrackingServiceTest.deliver(service.get(), at(52.5216, 13.4126));
        assertEquals("You are at the pickup of your next ride. Tap OK and mark the ride as arrived.", alertMessage());
        assertEquals("R-3001", prefs().getLastPickupReservationId());
        LocationTrackingServiceTest.deliver(service.get(), at(52.5217, 13.4127));
        app.idle();
        assertEquals(1, app.posted(ArrivedAlert.class).size());
    }

    @Test
    public void noVehicleForTheNextRideAsksToSelectOneAndMovesTheRideToIt() {
        onDuty(101);
        awayAndBack();

        String message = vehicleDialogMessage("No vehicle for your next ride");
        assertTrue(message, message.matches("Your ride at .+ from Alexanderplatz 1 needs a vehicle\\. Select one now\\."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        // The selection lists the vehicles that may drive the ride; the chosen one is assigned
        // to the driver and the ride moves to it.
        app.waitUntil("vehicles listed", () -> vehicleRow("B-NW 1205") != null);
        vehicleRow("B-NW 1205").performClick();
        app.idle();
        vehicleSelection().requireView().findViewById(R.id.selectVehicleButton).performClick();
        app.idle();

        app.waitUntil("ride moved", () -> Integer.valueOf(205).equals(backend.state().ride("R-3001").vehicleId));
        app.waitUntil("vehicle assigned", () -> prefs().getVehicleId() == 205);
        assertEquals(Integer.valueOf(205), backend.state().driver(101).vehicleId);
        assertEquals("R-3001", prefs().getSelectionReservationId());
    }

    @Test
    public void aLoginInTheForegroundAsksForAVehicleWithoutLeavingTheApp() {
        onDuty(101);
        tokenSent();

        String message = vehicleDialogMessage("No vehicle for your next ride");
        assertTrue(message, message.matches("Your ride at .+ from Alexanderplatz 1 needs a vehicle\\. Select one now\\."));
    }

    @Test
    public void aVehicleOfAnotherTypeAsksOnceForTheRideAndOnlyInTheForeground() {
        onDuty(101);
        assignVehicle(203); // a van; the next ride is a Business sedan
        awayAndBack();
        String message = vehicleDialogMessage("Wrong vehicle for your next ride");
        assertTrue(message, message.matches("Your vehicle can't drive the ride at .+ from Alexanderplatz 1\\. Select a vehicle that can\\."));
        // Checked in the background and in the foreground, asked in the foreground only.
        assertEquals(2, app.posted(VehicleTypeIdsEvent.class).size());
        assertEquals(1, app.posted(ShowRideWrongVehicleDialogEvent.class).size());
        ShadowDialog.getLatestDialog().cancel();
        // Asked once for this ride: later polls don't ask for its vehicle types again.
        int polls = app.posted(NextRideEvent.class).size();
        backAndForth();
        app.waitUntil("polled again", () -> app.posted(NextRideEvent.class).size() > polls);
        app.idle();
        assertEquals(2, app.posted(VehicleTypeIdsEvent.class).size());
        assertEquals(1, app.posted(ShowRideWrongVehicleDialogEvent.class).size());
    }

    @Test
    public void aRideOnAnotherVehicleOfTheRightTypeAsksToUpdateItWithALoopingChime() {
        onDuty(101);
        assignVehicle(205); // a Business sedan, while the next ride is on 201
        awayAndBack();

        app.waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hi Anna Berger, your upcoming ride is not assigned to your current vehicle.",
                text(dialog, R.id.dialogUpdateRideVehicleMessageTextView));
        assertEquals("Alexanderplatz 1", text(dialog, R.id.dialogUpdateRideVehicleOriginNameTextView));
        // The time left until the pickup, as hours, minutes and seconds.
        String[] left = text(dialog, R.id.dialogUpdateRideVehicleTimeLeftTextView).split(":");
        long shown = ((Long.parseLong(left[0]) * 60 + Long.parseLong(left[1])) * 60 + Long.parseLong(left[2])) * 1000;
        assertTrue(Math.abs(backend.state().ride("R-3001").start - System.currentTimeMillis() - shown) < 120_000);
        app.waitUntil("chime", () -> playerOf() != null && playerOf().isPlaying());
        assertTrue(playerOf().isLooping());
        assertEquals("chimes.mp3", app.posted(PlayAlertSoundEvent.class).get(0).getSoundResourceName());
        ShadowVibrator vibrator = shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
        app.waitUntil("vibrating", vibrator::isVibrating);
        assertEquals(0, vibrator.getRepeat()); // the pattern loops

        dialog.findViewById(R.id.dialogUpdateRideVehicleUpdateVehicleButton).performClick();
        app.idle();
        assertFalse(dialog.isShowing());
        app.waitUntil("chime stopped", () -> playerOf() == null);
        app.waitUntil("vibration stopped", () -> !vibrator.isVibrating());
        app.waitUntil("ride moved", () -> Integer.valueOf(205).equals(backend.state().ride("R-3001").vehicleId));
    }

    @Test
    public void theActiveStateFollowsTheRideAndSwitchesTheTrackingProfile() {
        // Anna is at the pickup of R-3001, in 20 minutes (beyond the pre-booking window).
        onDuty(101, "active_state_pre_booking_time", 10L, "active_state_post_booking_time", 0L);
        assignVehicle(201);
        BackendState.Ride ride = backend.state().ride("R-3001");
        synchronized (backend.state()) {
            ride.start = System.currentTimeMillis() + 20 * 60_000L;
            ride.end = ride.start + ride.duration * 60_000L;
            ride.status = "ARRIVED";
            ride.arrivedAt = System.currentTimeMillis();
        }
        app.directionsFrom(backend);

        // Its screen opens (active for it; the tracking service keeps its active profile) and starts it.
        AppEventBus.INSTANCE.post(new DriverAreaEvent(EventTypes.RIDE_DETAILS, null, null, new MdRideDetailsFeaturePayload("R-3001")));
        app.waitUntil("start prompt", () -> app.screenTexts().contains("Start ride"));
        app.tapText("Start ride");
        View start = RideDetailsTest.sheetView(app, "unnamed.RideConfirmDialog");
        ((EditText) start.findViewById(R.id.et_value)).setText("0");
        start.findViewById(R.id.ok_button).performClick();
        app.waitUntil("started", () -> "STARTED".equals(ride.status));
        app.waitUntil("active", () -> lastState() == ActiveStateEvent.State.ACTIVE);
        app.waitUntil("complete prompt", () -> app.screenTexts().contains("Complete ride"));

        // Completed and its screen closed: once the post-booking time is over, non-active, and
        // the tracking service asks for fixes less often (the non-active displacement).
        app.tapText("Complete ride");
        View end = RideDetailsTest.sheetView(app, "unnamed.EndRideConfirmationDialog");
        ((EditText) end.findViewById(R.id.textInput)).setText("0");
        end.findViewById(R.id.confirmButton).performClick();
        app.waitUntil("completed", () -> "COMPLETED".equals(ride.status));
        app.waitUntil("completed banner", () -> app.screenTexts().contains("This ride is completed"));
        app.waitUntil("reservation ended", () -> app.posted(ReservationEndedEvent.class).stream()
                .anyMatch(e -> "R-3001".equals(e.getRide().getReservationId())));
        app.tap(R.id.mapTypeButton);
        app.waitUntil("non-active after the ride", () -> lastState() == ActiveStateEvent.State.NON_ACTIVE);
        settle();
        assertEquals(ActiveStateEvent.State.NON_ACTIVE, AppEventBus.INSTANCE.getSticky(ActiveStateEvent.class).getState());
        assertEquals(ActiveStateEvent.State.NON_ACTIVE, lastState());
        app.waitUntil("non-active profile", () -> lastDisplacement().equals("50.0"));
    }

    @Test
    public void theTimelinesWeekTellsTheTrackersTheOngoingRide() {
        // The timeline loads the driver's week: its ongoing ride (R-5101, started) becomes the
        // location tracker's current ride, which it announces (RideEvent).
        app.signIn(backend, 104);
        app.tap(R.id.nav_rides);
        app.waitUntil("the week", () -> !app.posted(ActiveRidesEvent.class).isEmpty());
        app.waitUntil("ongoing ride", () -> app.posted(RideEvent.class).stream()
                .anyMatch(e -> "R-5101".equals(e.getRide().getReservationId())));
        // The driver is in trip: the timeline's duty switch shows him on duty.
        app.waitUntil("duty switch on", () -> ((DriverStateToggleSwitch) app.activity.findViewById(R.id.timelineDriverStateToggle)).isOnDuty());
    }

    /** The tracking service applies one profile at a time (it drops the requests queued meanwhile). */
    private void settle() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        app.idle();
    }

    private ActiveStateEvent.State lastState() {
        List<ActiveStateEvent> states = app.posted(ActiveStateEvent.class);
        return states.isEmpty() ? null : states.get(states.size() - 1).getState();
    }

    private String lastDisplacement() {
        List<LocationTrackingChangedEvent> requests = app.posted(LocationTrackingChangedEvent.class);
        return requests.isEmpty() ? "" : requests.get(requests.size() - 1).getDisplacement();
    }

    /** Waits for the vehicle dialog with this title and returns its message. */
    private String vehicleDialogMessage(String title) {
        app.waitUntil(title, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(text(ShadowDialog.getLatestDialog(), androidx.appcompat.R.id.alertTitle)));
        return text(ShadowDialog.getLatestDialog(), android.R.id.message);
    }

    private VehicleSelectionFragment vehicleSelection() {
        return (VehicleSelectionFragment) app.activity.getSupportFragmentManager()
                .findFragmentByTag(VehicleSelectionFragment.class.getName());
    }

    /** The row of the selection's first page that shows this licence plate, or null. */
    private android.view.View vehicleRow(String plate) {
        VehicleSelectionFragment screen = vehicleSelection();
        if (screen == null || screen.getView() == null) return null;
        ViewPager pager = screen.requireView().findViewById(R.id.pager);
        Fragment page = screen.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        if (page == null || page.getView() == null) return null;
        RecyclerView list = page.requireView().findViewById(R.id.vehiclesRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (app.textsOf(list.getChildAt(i)).contains(plate)) return list.getChildAt(i);
        }
        return null;
    }

    /** Assigns the driver's vehicle as the vehicle selection does. */
    private void assignVehicle(int vehicleId) {
        AppEventBus.INSTANCE.post(new VehicleDoAssignEvent(vehicleId));
        app.waitUntil("vehicle assigned", () -> prefs().getVehicleId() == vehicleId);
    }

    /** Waits for the ride alert dialog and returns its message. */
    private String alertMessage() {
        app.waitUntil("alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update your ride", text(dialog, androidx.appcompat.R.id.alertTitle));
        return text(dialog, android.R.id.message);
    }

    /** The player the alert sound plays on (null when none plays). */
    private MediaPlayer playerOf() {
        for (Object subscriber : MdApplication.appComponent().getEventBusRegistry().getRegisteredSubscribers()) {
            if (subscriber instanceof AlertSoundPlayer) {
                try {
                    Field field = AlertSoundPlayer.class.getDeclaredField("mediaPlayer");
                    field.setAccessible(true);
                    return (MediaPlayer) field.get(subscriber);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no AlertSoundPlayer");
    }
}
