package com.norrono.driver.ridedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrono.driver.AppDriver;
import com.norrono.driver.R;
import com.norrono.driver.kit.model.ShowFeedbackEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;
import location.ShadowLocationServices;

/**
 * Giving back a ride (its reasons, penalty policy, the fee the server charged) and rejecting a
 * dispatched ride, from the ride's details against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class ReturnAndRejectTest {

    static final int BEN = 102;
    static final long MIN = 60_000L;

    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.launch();
        // Signed in with a vehicle and the backend answering the Directions API, as for the ride details.
        RideDetailsTest.signIn(app, backend, BEN);
    }

    @After
    public void tearDown() {
        if (app != null) app.close();
        backend.stop();
    }

    @Test
    public void rideIsGivenBackWithTheFeeTheServerCharged() {
        // Ben's accepted ride 4 hours ahead: half its price (€ 94.00) and the handling fee.
        BackendState.Ride ride = backend.state().ride("R-5002");
        openRide(R.id.timelineRidesList, "Messedamm 22", "I have arrived");
        app.tap(R.id.expandButton);
        app.tapText("Give back ride");
        app.waitUntil("return reasons", () -> app.screenTexts().contains("Stuck in traffic"));
        String countdown = ((TextView) app.activity.findViewById(R.id.pickUpCountdownText)).getText().toString();
        assertTrue(countdown, countdown.startsWith("03:5"));

        // The penalty policy: each rule with what it would cost, and the handling fee.
        app.tapText("Penalty policy");
        app.waitUntil("penalty policy", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<String> policy = app.textsOf(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView));
        assertEquals(List.of("More than 24 hours before pickup", "0% · €0.00", "Between 1 hour and 24 hours before pickup",
                "50% · €47.00", "Less than 1 hour before pickup", "100% · €94.00", "Handling fee", "€5.00"), policy);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        app.idle();

        // "Other" (scrolled to, the last reason) takes a comment: without one the driver is told to give the reason.
        ((RecyclerView) app.activity.findViewById(R.id.returnReasonsList)).scrollToPosition(5);
        app.idle();
        app.tapText("Other");
        app.tapText("Give back ride");
        dialogButton(DialogInterface.BUTTON_POSITIVE, "Please tell us the reason.");
        assertTrue(backend.state().returns.isEmpty());

        comment(R.id.returnReasonsList).setText("My car broke down");
        app.tapText("Give back ride");
        dialogButton(DialogInterface.BUTTON_NEGATIVE, "Giving back this ride now costs you €52.00.");
        dialogButton(DialogInterface.BUTTON_POSITIVE, "The ride was given back. Penalty charged: €52.00.");
        app.waitUntil("ride details closed", () -> !app.screenTexts().contains("Pickup address"));

        JsonObject given = backend.state().returns.get(0);
        assertEquals(6, given.get("reasonId").getAsInt());
        assertEquals("My car broke down", given.get("comment").getAsString());
        assertEquals(5200, given.get("penalty_fees").getAsLong());
        assertEquals("REQUESTED", ride.status);
        assertNull(ride.driverId);
    }

    @Test
    public void dispatchedRideIsRejectedWithItsReason() {
        // A ride the dispatcher reserved for Ben: he answers with accept or reject before the time runs out.
        BackendState.Ride ride = backend.state().ride("R-3003");
        ride.driverId = BEN;
        openRide(R.id.timelineActionableList, "View", "Reject");
        assertTrue(app.screenTexts().stream().anyMatch(text -> text.startsWith("Answer within ")));

        app.tapText("Reject");
        app.waitUntil("rejection reasons", () -> app.screenTexts().contains("Busy at that time"));
        // The first reason is picked from the start; it takes the price Ben expects.
        app.tapText("Reject ride");
        dialogButton(DialogInterface.BUTTON_POSITIVE, "Please tell us the reason.");
        comment(R.id.rejectReasonsList).setText("90");
        app.tapText("Reject ride");
        app.waitUntil("ride details closed", () -> !app.screenTexts().contains("Pickup address"));
        app.waitUntil("ride off the driver's rides", () -> app.screenTexts().stream().noneMatch(text -> text.startsWith("Reserved ride")));

        JsonObject rejection = backend.state().rejections.get(0);
        assertEquals("R-3003", rejection.get("reservationId").getAsString());
        assertEquals("price_too_low", rejection.get("reason").getAsString());
        assertEquals("90", rejection.get("comment").getAsString());
        assertNull(ride.driverId);
        assertTrue(ride.rejectedBy.contains(BEN));
    }

    @Test
    public void aReturnTheServerRefusesShowsItsDialog_cancellingThePenaltySendsNothing() {
        BackendState.Ride ride = backend.state().ride("R-5002");
        openRide(R.id.timelineRidesList, "Messedamm 22", "I have arrived");
        app.tap(R.id.expandButton);
        app.tapText("Give back ride");
        app.waitUntil("return reasons", () -> app.screenTexts().contains("Stuck in traffic"));

        // Cancelling the penalty dialog keeps the screen and sends nothing.
        app.tapText("Give back ride");
        dialogButton(DialogInterface.BUTTON_POSITIVE, "Giving back this ride now costs you €52.00.");
        assertTrue(app.screenTexts().contains("Stuck in traffic"));

        // Meanwhile the dispatcher handed the ride to Anna: the server refuses (ride_give_back_unauthorized).
        ride.driverId = 101;
        app.tapText("Give back ride");
        dialogButton(DialogInterface.BUTTON_NEGATIVE, "Giving back this ride now costs you €52.00.");
        dialogButton(DialogInterface.BUTTON_POSITIVE, "This ride can no longer be given back.");
        app.waitUntil("return screen closed", () -> !app.screenTexts().contains("Stuck in traffic"));
        assertTrue(backend.state().returns.isEmpty());
        assertEquals("ACCEPTED", ride.status);
    }

    @Test
    public void aRejectionTheServerRefusesKeepsTheScreenAndSaysWhy() {
        BackendState.Ride ride = backend.state().ride("R-3003");
        ride.driverId = BEN;
        openRide(R.id.timelineActionableList, "View", "Reject");
        app.tapText("Reject");
        app.waitUntil("rejection reasons", () -> app.screenTexts().contains("Busy at that time"));

        // The customer cancelled meanwhile; "Busy at that time" takes no comment.
        ride.status = "CANCELED";
        app.tapText("Busy at that time");
        app.tapText("Reject ride");
        app.waitUntil("refusal shown", () -> app.posted(ShowFeedbackEvent.class).stream().anyMatch(event ->
                "Something went wrong. Please try again.".equals(event.getFeedbackMessage().getMessage())));
        assertTrue(app.screenTexts().contains("Busy at that time"));
        assertTrue(backend.state().rejections.isEmpty());
        assertEquals(Integer.valueOf(BEN), ride.driverId);
    }

    // ---- helpers

    /**
     * Opens a ride from the rides tab, as the driver does: scrolls down [list] to the card (or the
     * link) that shows [text] and taps it, until the details show [action].
     */
    void openRide(int list, String text, String action) {
        app.tap(R.id.nav_rides);
        RecyclerView rides = app.activity.findViewById(list);
        ArrayList<View> found = new ArrayList<>();
        app.waitUntil("ride card " + text, () -> {
            rides.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (found.isEmpty()) rides.scrollBy(0, rides.getHeight() / 2);
            return !found.isEmpty();
        });
        View view = found.get(found.size() - 1);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        app.waitUntil("ride details", () -> app.screenTexts().contains(action));
    }

    /** The comment field the picked reason of this list shows. */
    EditText comment(int list) {
        RecyclerView reasons = app.activity.findViewById(list);
        for (int i = 0; i < reasons.getChildCount(); i++) {
            EditText field = reasons.getChildAt(i).findViewById(R.id.reasonComment);
            if (field.getVisibility() == View.VISIBLE) return field;
        }
        throw new AssertionError("no comment field");
    }

    /** Taps a button of the dialog on screen, which shows [message]. */
    void dialogButton(int which, String message) {
        app.waitUntil("dialog " + message, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        app.idle();
    }
}
