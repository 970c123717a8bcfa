/*
 * Robolectric tests that drive the duty switch against a local backend and check what reaches it.
 * setUp starts the backend and launches the app signed in as driver 101. It then sets remote
 * config defaults for the tracking profile, announces them on the event bus and grants location
 * permissions. Each test taps the switch's On or Off button, brings up the tracking service the
 * app asked the system for, hands it fixes and polls the backend's recorded locations and driver
 * states. The helpers at the end build switches, services, fixes and store counts.
 */
package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.BackendServer;
import unnamed.AppEventBus;
import unnamed.DriverPreferences;
import unnamed.DriverStateChangeEvent;
import unnamed.OfflineLocationRepository;
import unnamed.RemoteConfigUpdatedEvent;
import unnamed.ErrorEvent;
import unnamed.TimelineViewIds;
import unnamed.VehicleDoAssignEvent;

/**
 * Duty on and off with the duty switch: on duty starts tracking, the fixes reach the backend, off
 * duty asks first and then reports OFFLINE with the last location and stops tracking.
 * The switch is the timeline's; the tests of duty on and off put one on the main screen. The fused
 * provider can't run here: the test hands fixes to the service's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class DutyTest {

    /**
     * The same id signs the app in and selects the backend's per-driver records, so location and
     * state lookups only see what this app sent.
     */
    static final int DRIVER = 101;
    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Started before the app, because signIn needs a running backend to point the app at.
        backend = BackendServer.start(0);
        app = AppDriver.launch();
        app.signIn(backend, DRIVER);
        // The remote config server's part: the tracking profile (one fix per batch).
        com.google.android.gms.tasks.Task<Void> defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.<String, Object>of(
                "location_push_buffer_android_size", 1L,
                "location_poll_active_interval", 30L,
                "location_request_active_frequency_seconds", 5L,
                "location_request_active_displacement_meters", 10.0,
                "offline_location_api_payload_batch_size", 2L));
        // The defaults must be stored before the event below is posted, so that whatever reacts to
        // it reads these values and not earlier ones.
        app.waitUntil("remote config defaults", defaults::isComplete);
        AppEventBus.INSTANCE.post(new RemoteConfigUpdatedEvent());
        // Granted on the shadow application for every test, before any test taps On.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @After
    public void tearDown() {
        // Null checks keep a failure in setUp from being replaced by a NullPointerException here;
        // the app is closed before its backend goes away.
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    @Test
    public void onDutyTracksAndOffDutyReportsOfflineAfterConfirmation() throws Exception {
        DriverStateToggleSwitch toggle = showSwitch();
        DriverPreferences prefs = MdApplication.Companion.getDriverPreferences();

        app.tap(TimelineViewIds.onButton);
        app.waitUntil("AVAILABLE stored", () -> prefs.getDriverState() == MdDriverState.AVAILABLE);
        assertTrue(toggle.isOnDuty());
        // Must follow the On tap: it consumes the start intent that tap produced.
        ServiceController<LocationTrackingService> service = startedTrackingService();

        // With a push buffer of size 1 from setUp, each fix goes out alone, so the backend's count
        // rises by one per delivered fix.
        LocationTrackingServiceTest.deliver(service.get(), fix(52.5200, 13.4050));
        app.waitUntil("first fix on the backend", () -> backend.state().locations(DRIVER).size() == 1);
        LocationTrackingServiceTest.deliver(service.get(), fix(52.5210, 13.4060));
        app.waitUntil("second fix on the backend", () -> backend.state().locations(DRIVER).size() == 2);
        // Index 1 is the second fix, 52.5210, which reads back as 52.521 within the tolerance.
        JsonObject sent = backend.state().locations(DRIVER).get(1);
        assertEquals(52.521, sent.get("latitude").getAsDouble(), 1e-9);
        assertEquals("AVAILABLE", sent.get("driver_state").getAsString());

        app.tap(TimelineViewIds.offButton);
        // The Off tap only raises the confirmation; the switch stays on until the positive button
        // is clicked below.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Go off duty?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("You will not get new rides and your location will no longer be shared.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Going on duty may have reported AVAILABLE already, if the first fix came in time.
        app.waitUntil("OFFLINE on the backend", () -> lastState().has("driver_state") && "OFFLINE".equals(lastState().get("driver_state").getAsString()));

        JsonObject state = lastState();
        // Equal to the second and last fix's latitude, so the OFFLINE report carries the last
        // location delivered.
        assertEquals(52.521, state.get("latitude").getAsDouble(), 1e-9);
        assertEquals(MdDriverState.OFFLINE, prefs.getDriverState());
        assertFalse(toggle.isOnDuty());
        // Going off duty must have stopped the tracking service that On started.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(LocationTrackingService.class.getName(), stopped.getComponent().getClassName());
        // Earlier banners may have been posted, so only the most recent one is checked.
        List<ErrorEvent> banners = app.posted(ErrorEvent.class);
        assertEquals("You are off duty now.", banners.get(banners.size() - 1).getFeedbackMessage().getMessage());
    }

    @Test
    public void withoutAPushBufferATimerSendsTheFixes_againAfterOffAndOnDuty() throws Exception {
        // A buffer of size 0 with poll intervals of 1 makes the timer, not a full buffer, send the
        // fixes.
        com.google.android.gms.tasks.Task<Void> defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.<String, Object>of(
                "location_push_buffer_android_size", 0L, "location_poll_active_interval", 1L, "location_poll_non_active_interval", 1L));
        app.waitUntil("remote config defaults", defaults::isComplete);
        AppEventBus.INSTANCE.post(new RemoteConfigUpdatedEvent());
        showSwitch();
        app.tap(TimelineViewIds.onButton);
        LocationTrackingServiceTest.deliver(startedTrackingService().get(), fix(52.5200, 13.4050));
        app.waitUntil("first fix on the backend", () -> backend.state().locations(DRIVER).size() == 1);

        app.tap(TimelineViewIds.offButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for OFFLINE before tapping On again keeps the second On from racing the off
        // transition.
        app.waitUntil("OFFLINE on the backend", () -> lastState().has("driver_state") && "OFFLINE".equals(lastState().get("driver_state").getAsString()));
        app.tap(TimelineViewIds.onButton);
        // A second start intent must exist here, showing On started the service anew after Off
        // stopped it; a count of 2 proves the timer sends again.
        LocationTrackingServiceTest.deliver(startedTrackingService().get(), fix(52.5300, 13.4100));
        app.waitUntil("fix after going on duty again on the backend", () -> backend.state().locations(DRIVER).size() == 2);
    }

    @Test
    public void cancelOrARideKeepsTheDriverOnDuty() {
        DriverStateToggleSwitch toggle = showSwitch();
        DriverPreferences prefs = MdApplication.Companion.getDriverPreferences();
        app.tap(TimelineViewIds.onButton);
        app.waitUntil("AVAILABLE stored", () -> prefs.getDriverState() == MdDriverState.AVAILABLE);

        app.tap(TimelineViewIds.offButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs pending main-looper work so a late state change would show before the checks.
        app.idle();
        assertTrue(toggle.isOnDuty());
        assertEquals(MdDriverState.AVAILABLE, prefs.getDriverState());

        // During a ride the switch stays on and says why; the state table refuses OFFLINE too.
        prefs.setDriverState(MdDriverState.IN_TRIP);
        // With IN_TRIP stored, Off shows an information dialog instead of the confirmation.
        app.tap(TimelineViewIds.offButton);
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You can go off duty once your current ride is finished.",
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());
        assertTrue(toggle.isOnDuty());
        AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.OFFLINE));
        AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.COMPLETING_TRIP));
        AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.END_TRIP));
        // The refused OFFLINE was posted before END_TRIP; waiting for END_TRIP gives the bus time
        // to handle all three.
        app.waitUntil("END_TRIP stored", () -> prefs.getDriverState() == MdDriverState.END_TRIP);
        // Nothing in this test, including the refused OFFLINE, reached the backend as a driver
        // state.
        assertTrue(backend.state().states(DRIVER).isEmpty());
    }

    @Test
    public void offlineFixesAreQueuedAndSentInBatchesWhenTheConnectionIsBack() throws Exception {
        showSwitch();
        app.tap(TimelineViewIds.onButton);
        ServiceController<LocationTrackingService> service = startedTrackingService();
        OfflineLocationRepository queue = MdApplication.appComponent().getEventBusRegistry().getOfflineLocationRepository();

        // While disconnected, delivered fixes are stored locally rather than sent.
        LocationTrackingServiceTest.setConnected(false);
        for (int i = 0; i < 3; i++) {
            // Latitudes 48.10, 48.11 and 48.12 for i = 0, 1, 2.
            Location fix = fix(48.10 + i / 100.0, 11.50);
            fix.setTime(fix.getTime() + i * 1000L); // one fix a second: the store keys rows by time
            LocationTrackingServiceTest.deliver(service.get(), fix);
        }
        app.waitUntil("3 fixes queued", () -> queued(queue) == 3);
        assertTrue(backend.state().locations(DRIVER).isEmpty());

        LocationTrackingServiceTest.setConnected(true);
        // Both conditions together: all three arrived and the store is empty again.
        app.waitUntil("queue sent", () -> backend.state().locations(DRIVER).size() == 3 && queued(queue) == 0);
        // Index 2 is the third fix, 48.12, so the queue is sent in the order the fixes came.
        assertEquals(48.12, backend.state().locations(DRIVER).get(2).get("latitude").getAsDouble(), 1e-9);
        assertTrue(backend.state().locationLogs.get(0).gzip);
        // With a batch size of 2 from setUp, three queued rows go out as two uploads, 2 then 1.
        assertEquals(2, backend.state().locationLogs.size());
    }

    @Test
    public void theTimelinesSwitchShowsTheDutyAVehicleGaveAndTheFirstOffAsks() {
        // Anna, off duty, opens her rides; her vehicle, assigned as the vehicle selection does,
        // puts her on duty and the switch on.
        app.tap(R.id.nav_rides);
        assertFalse(timelineSwitch().isOnDuty());
        AppEventBus.INSTANCE.post(new VehicleDoAssignEvent(205));
        app.waitUntil("switch on", () -> timelineSwitch().isOnDuty());

        // Made anew (another tab and back), the switch starts on, and the first Off asks.
        app.tap(R.id.nav_more);
        app.tap(R.id.nav_rides);
        assertTrue(timelineSwitch().isOnDuty());
        app.tap(TimelineViewIds.offButton);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog && d.isShowing()
                && "Go off duty?".contentEquals(((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText())));
    }

    /**
     * Looks the timeline's own switch up on each call, since switching tabs builds it anew.
     */
    DriverStateToggleSwitch timelineSwitch() {
        return app.activity.findViewById(R.id.timelineDriverStateToggle);
    }

    /** Rows in the offline store (Room refuses the main thread). */
    static int queued(OfflineLocationRepository queue) {
        try {
            // A fresh single-thread executor runs the query; get blocks until it returns, and any
            // failure becomes an AssertionError that fails the test.
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> queue.getLocationsWithoutVehicle(100).size()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The driver state the backend was told last (an empty object before any). */
    private JsonObject lastState() {
        List<JsonObject> states = backend.state().states(DRIVER);
        // An empty object lets callers test has("driver_state") without a null check.
        return states.isEmpty() ? new JsonObject() : states.get(states.size() - 1);
    }

    DriverStateToggleSwitch showSwitch() {
        // Attaching it to the activity's content view puts it in the window; idle lets it settle
        // before a test taps it.
        DriverStateToggleSwitch toggle = new DriverStateToggleSwitch(app.activity, null);
        ((ViewGroup) app.activity.findViewById(android.R.id.content)).addView(toggle);
        app.idle();
        return toggle;
    }

    /** The system's part: it creates the service that the app started. */
    ServiceController<LocationTrackingService> startedTrackingService() {
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // Takes the oldest start intent not yet consumed, which must be the tracking service's.
        Intent intent = shadow.getNextStartedService();
        assertEquals(LocationTrackingService.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the start but creates nothing, so the service is built here with the
        // app's intent and given one start command.
        ServiceController<LocationTrackingService> service = Robolectric.buildService(LocationTrackingService.class, intent).create().startCommand(0, 1);
        app.idle();
        return service;
    }

    static Location fix(double lat, double lng) {
        // A fresh fix timed now with 4 m accuracy; DutyTest's queue test shifts the time so each
        // stored row gets its own time.
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setAccuracy(4f);
        return location;
    }
}
