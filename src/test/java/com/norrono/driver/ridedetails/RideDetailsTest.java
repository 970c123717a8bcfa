package com.norrono.driver.ridedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLngBounds;
import com.norrono.driver.AppDriver;
import com.norrono.driver.MdApplication;
import com.norrono.driver.R;
import com.norrono.driver.kit.model.MdDriverState;
import com.norrono.driver.kit.model.ShowFeedbackEvent;
import com.norrono.driver.kit.model.response.MdAssignVehicleResponseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;
import location.ShadowLocationServices;
import maps.StandInMap;
import unnamed.AppEventBus;
import unnamed.DriverPreferences;
import unnamed.DriverAreaEvent;
import unnamed.EventTypes;
import unnamed.MdRideDetailsFeaturePayload;
import unnamed.RideArrivedEvent;
import unnamed.RideClosedEvent;
import unnamed.TimelineViewIds;

/**
 * Ride details against the stub backend: a ride opened from its card with its cards, map and route;
 * the ride's state changes from accepted to completed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class RideDetailsTest {

    static final int BEN = 102;
    static final int CLARA = 103;
    static final int ANNA = 101;
    static final int DEV = 104;
    static final long MIN = 60_000L;

    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.launch();
    }

    /**
     * Signs [driverId] in, with B-NW 1205 (ACRISS 1) assigned as the vehicle selection leaves it,
     * and the stub backend answering the Directions API too (the Directions server's part).
     */
    void signIn(int driverId) {
        signIn(app, backend, driverId);
    }

    public static void signIn(AppDriver app, BackendServer backend, int driverId) {
        app.signIn(backend, driverId);
        app.directionsFrom(backend);
        MdApplication.appComponent().getEventBusRegistry().getDriverPreferences()
                .setAssignedVehicle(new MdAssignVehicleResponseModel("success", "vehicle assigned", 205, 1, 1, "B-NW 1205"));
    }

    @After
    public void tearDown() {
        if (app != null) app.close();
        backend.stop();
    }

    @Test
    public void rideOpensFromItsCardWithItsCardsMapAndRoute() {
        signIn(CLARA);
        openAvailableRide("Berlin Hauptbahnhof, Europaplatz 1");

        List<String> texts = app.screenTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Pick up at", "Pickup address", "Destination address",
                "Flughafen BER Terminal 1, Melli-Beese-Ring 1, Schönefeld", "Lena Vogel", "€ 65.00", "Free waiting time: 15 min",
                "1 piece of baggage", "Accept ride")));

        // The route from the stub's directions: the line, the moving marker, the pickup callout,
        // the destination marker, and the camera on the route's box.
        StandInMap map = StandInMap.latest();
        app.waitUntil("route drawn", () -> !map.polylines.isEmpty() && map.markers.size() == 3);
        BackendState.Ride ride = backend.state().ride("R-2001");
        assertTrue(map.polylines.get(0).getPoints().size() > 2);
        StandInMap.Request camera = map.cameraMoves.get(map.cameraMoves.size() - 1);
        assertEquals("newLatLngBoundsWithSize", camera.method);
        LatLngBounds bounds = (LatLngBounds) camera.args.get(0);
        assertTrue(bounds.contains(new com.google.android.gms.maps.model.LatLng(ride.origin.get("latitude").getAsDouble(), ride.origin.get("longitude").getAsDouble())));
        assertTrue(bounds.contains(new com.google.android.gms.maps.model.LatLng(ride.destination.get("latitude").getAsDouble(), ride.destination.get("longitude").getAsDouble())));

        // A long press on the pickup copies its address.
        app.activity.findViewById(R.id.originText).performLongClick();
        app.idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Berlin Hauptbahnhof, Europaplatz 1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void rideIsAcceptedArrivedStartedAndCompletedOnTheServer() {
        // Ben's ride at the hotel is over; the offered ride from the station is 20 minutes away.
        backend.state().ride("R-5001").status = "COMPLETED";
        BackendState.Ride ride = backend.state().ride("R-2001");
        ride.start = System.currentTimeMillis() + 20 * MIN;
        ride.end = ride.start + ride.duration * MIN;
        signIn(BEN);
        openAvailableRide("Berlin Hauptbahnhof, Europaplatz 1");

        // Accept: the accept dialog, then the ride is the driver's with the selected vehicle.
        app.tapText("Accept ride");
        dialogButton(DialogInterface.BUTTON_POSITIVE, "Accept this ride with your selected vehicle?");
        app.waitUntil("accepted", () -> "ACCEPTED".equals(ride.status));
        assertEquals(Integer.valueOf(BEN), ride.driverId);
        assertEquals(Integer.valueOf(205), ride.vehicleId);
        app.waitUntil("toast", () -> "Ride accepted".equals(ShadowToast.getTextOfLatestToast()));
        afterSeconds(3);
        app.waitUntil("arrival prompt", () -> app.screenTexts().contains("I have arrived"));

        // Arrived, 2 km from the pickup: the distance warning first, then the ride is ARRIVED.
        ShadowLocationServices.setLastLocation(position(ride.origin.get("latitude").getAsDouble() + 0.02, ride.origin.get("longitude").getAsDouble()));
        app.tapText("I have arrived");
        dialogButton(DialogInterface.BUTTON_POSITIVE, "You seem to be away from the pickup. Mark the ride as arrived anyway?");
        app.waitUntil("arrived", () -> "ARRIVED".equals(ride.status));
        app.waitUntil("arrival taken", () -> !app.posted(RideArrivedEvent.class).isEmpty());
        afterSeconds(3);
        app.waitUntil("start prompt", () -> app.screenTexts().contains("Start ride"));

        // Start: the extra waiting time since the arrival, 7 minutes confirmed.
        app.tapText("Start ride");
        View sheet = dialogView("unnamed.RideConfirmDialog");
        ((EditText) sheet.findViewById(R.id.et_value)).setText("7");
        sheet.findViewById(R.id.ok_button).performClick();
        app.waitUntil("started", () -> "STARTED".equals(ride.status));
        assertEquals(7, ride.extraWaiting);
        app.waitUntil("complete prompt", () -> app.screenTexts().contains("Complete ride"));

        // Complete: no extra hours typed is refused with the dialog's message, then 2 hours.
        app.tapText("Complete ride");
        View end = dialogView("unnamed.EndRideConfirmationDialog");
        end.findViewById(R.id.confirmButton).performClick();
        app.idle();
        assertEquals("Enter the extra hours (0 for none).",
                ((com.google.android.material.textfield.TextInputLayout) end.findViewById(R.id.textInputLayout)).getError().toString());
        assertEquals("STARTED", ride.status);
        ((EditText) end.findViewById(R.id.textInput)).setText("2");
        end.findViewById(R.id.confirmButton).performClick();
        app.waitUntil("completed", () -> "COMPLETED".equals(ride.status));
        assertEquals(120, ride.extraDuration);
        app.waitUntil("completed banner", () -> app.screenTexts().contains("This ride is completed"));
    }

    @Test
    public void aVehicleChosenThroughChangeVehicleIsTheOneTheRideIsAcceptedWith() {
        signIn(BEN);
        BackendState.Ride ride = backend.state().ride("R-2001");
        openAvailableRide("Berlin Hauptbahnhof, Europaplatz 1");

        // Accept, but with another car of the ride's class (Anna's, on the second tab) than the duty car 205.
        app.tapText("Accept ride");
        dialogButton(DialogInterface.BUTTON_NEGATIVE, "Accept this ride with your selected vehicle?");
        app.waitUntil("vehicles", () -> app.screenTexts().contains("B-NW 1205"));
        app.tap(R.id.secondTab);
        app.tapText("B-NW 1201");
        app.tapText("Select vehicle");
        app.waitUntil("accepted", () -> "ACCEPTED".equals(ride.status));
        assertEquals(Integer.valueOf(201), ride.vehicleId);
    }

    @Test
    public void aCompletedRideEndsTheTripAndTheDriverMayGoOffDuty() {
        // Dev's ride is under way: it puts him in trip.
        signIn(DEV);
        openRide("R-5101", "Complete ride");
        DriverPreferences prefs = MdApplication.Companion.getDriverPreferences();
        app.waitUntil("in trip", () -> prefs.getDriverState() == MdDriverState.IN_TRIP);

        app.tapText("Complete ride");
        View end = dialogView("unnamed.EndRideConfirmationDialog");
        ((EditText) end.findViewById(R.id.textInput)).setText("0");
        end.findViewById(R.id.confirmButton).performClick();
        app.waitUntil("completed", () -> "COMPLETED".equals(backend.state().ride("R-5101").status));
        app.waitUntil("available", () -> prefs.getDriverState() == MdDriverState.AVAILABLE);

        // Back on his rides, the duty switch asks to go off duty.
        app.tap(R.id.mapTypeButton);
        app.tap(R.id.nav_rides);
        app.tap(TimelineViewIds.offButton);
        dialogButton(DialogInterface.BUTTON_NEGATIVE, "You will not get new rides and your location will no longer be shared.");
    }

    @Test
    public void closingTheScreenOfAnAcceptedRideClosesTheRide() {
        signIn(ANNA);
        openRide("R-3001", "I have arrived");

        app.tap(R.id.mapTypeButton);
        app.waitUntil("ride closed", () -> app.posted(RideClosedEvent.class).stream()
                .anyMatch(e -> "R-3001".equals(e.getRide().getReservationId())));
        assertTrue(!app.screenTexts().contains("Pickup address"));
    }

    @Test
    public void rideGetsAnotherVehicleAndGoesToAFellowDriver() {
        signIn(BEN);
        MdApplication.appComponent().getEventBusRegistry().getDriverPreferences().setDriverState(MdDriverState.AVAILABLE);
        BackendState.Ride ride = backend.state().ride("R-5002");
        openRide("R-5002", "I have arrived");

        // The vehicle card's action: the vehicle selection for this ride, then its new vehicle.
        app.tapText("Change vehicle");
        app.waitUntil("vehicles", () -> app.screenTexts().contains("B-NW 1203"));
        app.tapText("B-NW 1203");
        app.tapText("Select vehicle");
        app.waitUntil("vehicle changed", () -> Integer.valueOf(203).equals(ride.vehicleId));
        app.waitUntil("plate shown", () -> app.screenTexts().contains("B-NW 1203"));

        // The action sheet's reassignment: the fellow drivers, one picked, the ride is theirs and
        // no longer shown here.
        app.tap(R.id.expandButton);
        app.tapText("Reassign to a fellow driver");
        app.waitUntil("fellow drivers", () -> app.screenTexts().contains("Anna Berger"));
        app.tapText("Anna Berger");
        app.tapText("Reassign");
        app.waitUntil("reassigned", () -> Integer.valueOf(ANNA).equals(ride.driverId));
        assertEquals("RESERVED", ride.status);
        dialogButton(DialogInterface.BUTTON_POSITIVE, "You no longer have access to this ride.");
        app.waitUntil("ride details closed", () -> !app.screenTexts().contains("Pickup address"));
    }

    @Test
    public void supportOpensFromTheRideAndTheCustomerIsDialled() {
        signIn(ANNA);
        openRide("R-3001", "I have arrived");

        app.tapText("Call");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+49 30 5550 1001", dial.getDataString());

        // Anna is a managed driver, off duty: her vehicle and her rides are the TSP's to change.
        assertTrue(!app.screenTexts().contains("Change vehicle"));
        app.tap(R.id.expandButton);
        List<String> actions = app.textsOf(app.activity.findViewById(R.id.actionsList));
        assertEquals(List.of("Contact support"), actions);

        app.tapText("Contact support");
        app.waitUntil("helplines", () -> app.screenTexts().contains("+49 30 5550 1900"));
    }

    @Test
    public void serverRefusalsShowTheirMessages() {
        signIn(CLARA);
        openAvailableRide("Flughafen BER Terminal 1, Melli-Beese-Ring 1, Schönefeld");

        // A deactivated driver: the server refuses, the message says why, the ride stays offered.
        app.tapText("Accept ride");
        dialogButton(DialogInterface.BUTTON_POSITIVE, "Accept this ride with your selected vehicle?");
        app.waitUntil("refusal shown", () -> app.posted(ShowFeedbackEvent.class).stream().anyMatch(event ->
                "Your documents have expired. Renew them to accept rides.".equals(event.getFeedbackMessage().getMessage())));
        assertEquals("REQUESTED", backend.state().ride("R-2002").status);

        // The customer cancelled meanwhile: the dialog says so and closes the ride.
        backend.state().ride("R-2002").status = "CANCELED";
        app.tapText("Accept ride");
        dialogButton(DialogInterface.BUTTON_POSITIVE, "Accept this ride with your selected vehicle?");
        dialogButton(DialogInterface.BUTTON_POSITIVE, "This ride was cancelled.");
        app.waitUntil("ride details closed", () -> !app.screenTexts().contains("Pickup address"));
    }

    // ---- helpers

    /** Opens ride [reservationId] as its card in the driver's rides does, until it shows [action]. */
    void openRide(String reservationId, String action) {
        AppEventBus.INSTANCE.post(new DriverAreaEvent(EventTypes.RIDE_DETAILS, null, null, new MdRideDetailsFeaturePayload(reservationId)));
        app.waitUntil("ride details " + reservationId, () -> app.screenTexts().contains(action));
    }

    /** Opens the ride of the available rides tab whose card shows [place] first, until it shows its action. */
    void openAvailableRide(String place) {
        app.tap(R.id.nav_available_rides);
        app.waitUntil("ride card", () -> app.screenTexts().contains(place));
        app.tapText(place);
        app.waitUntil("ride details", () -> app.screenTexts().contains("Accept ride"));
    }

    /** Taps a button of the dialog on screen, which shows [message]. */
    void dialogButton(int which, String message) {
        // Looked up among the dialogs on screen: the ride poller's prompts may open over it.
        app.waitUntil("dialog " + message, () -> dialog(message) != null);
        dialog(message).getButton(which).performClick();
        app.idle();
    }

    /** The dialog on screen that shows [message], null when none does. */
    public static AlertDialog dialog(String message) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && d.findViewById(android.R.id.message) != null
                    && message.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())) return (AlertDialog) d;
        }
        return null;
    }

    View dialogView(String className) {
        return sheetView(app, className);
    }

    /** The view of the bottom sheet of this class on screen. */
    public static View sheetView(AppDriver app, String className) {
        app.waitUntil(className, () -> sheet(app, className) != null && sheet(app, className).getView() != null);
        return sheet(app, className).getView();
    }

    private static DialogFragment sheet(AppDriver app, String className) {
        for (Fragment fragment : app.activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getName().equals(className)) return (DialogFragment) fragment;
        }
        return null;
    }

    void afterSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static Location position(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
