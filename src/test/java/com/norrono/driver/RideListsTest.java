/*
 * Each test starts a backend and launches the app, then signs in as driver 101 or 102, usually
 * through openTimeline, which also opens the rides tab. It then works the timeline, the list of
 * rides needing an answer, or the check-call sheet. Expected texts are taken from the backend's
 * ride state by ride id, and some tests edit that state first, inside a block synchronized on the
 * state object. Outcomes are read from the events the app posted, with lastArea() giving the
 * latest navigation, and from views and dialogs. Tests that stop the server null the field so
 * tearDown does not stop it twice.
 */
package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;
import unnamed.AppEventBus;
import unnamed.AvailableRidesFeaturePayload;
import unnamed.CheckCallActionRequiredFragment;
import unnamed.DriverAreaEvent;
import unnamed.EventTypes;
import unnamed.LoadDateRangeEvent;
import unnamed.LoadRidesFromEvent;
import unnamed.MdRideDetailsFeaturePayload;
import unnamed.PastRidesFragment;
import unnamed.ReservationEvent;
import unnamed.ReservationReceivedEvent;
import unnamed.RideLoadedEvent;

/** The my-rides tab (timeline), the rides that need an answer and the check-call sheet, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class RideListsTest {

    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws IOException {
        backend = BackendServer.start(0);
        app = AppDriver.launch();
    }

    @After
    public void tearDown() {
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    private void openTimeline(int driverId) {
        // Signing in must come before the tab is tapped, so the timeline loads for that driver.
        app.signIn(backend, driverId);
        app.tap(R.id.nav_rides);
    }

    private String origin(String rideId) {
        // Looks up the ride by id and returns its origin's "name", which is the text a card shows
        // for that ride.
        return backend.state().rides.get(rideId).origin.get("name").getAsString();
    }

    private DriverAreaEvent lastArea() {
        List<DriverAreaEvent> areas = app.posted(DriverAreaEvent.class);
        // The most recent DriverAreaEvent, that is, the screen the app was last asked to open.
        return areas.get(areas.size() - 1);
    }

    private CheckCallActionRequiredFragment checkCallSheet() {
        // Null whenever no fragment with this class-name tag is in the manager.
        return (CheckCallActionRequiredFragment) app.activity.getSupportFragmentManager()
                .findFragmentByTag(CheckCallActionRequiredFragment.class.getName());
    }

    /** The timeline's card of the ride that starts at this place. */
    private View cardOf(String origin) {
        RecyclerView list = app.activity.findViewById(R.id.timelineRidesList);
        // Only attached children are scanned, so a card scrolled out of view is reported as
        // missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView from = list.getChildAt(i).findViewById(R.id.viewRideCardOriginTextView);
            // contentEquals compares the CharSequence's characters, whatever its span or class.
            if (from != null && origin.contentEquals(from.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no card from " + origin);
    }

    private static Calendar midnight(int daysFromToday) {
        // Shifts the date first, then clears the time fields; Calendar carries day overflow into
        // the month, so 7 days from 28 March is 4 April at 00:00.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    @Test
    public void timelineShowsTheWeekByDay_aCardOpensTheRide_loadMoreExtends_aSlotOpensItsAvailableRides() {
        // Start and end are changed while holding the state object's monitor, so code that locks
        // the same object never sees the new start with the old end.
        synchronized (backend.state()) {
            // R-5001 began ten minutes ago: its card carries the current-time marker.
            backend.state().rides.get("R-5001").start = System.currentTimeMillis() - 10 * 60_000;
            // Now lies between start and end, which makes R-5001 the ride under way.
            backend.state().rides.get("R-5001").end = System.currentTimeMillis() + 20 * 60_000;
        }
        openTimeline(102);
        app.waitUntil("timeline shown", () -> app.screenTexts().contains(origin("R-5002")));
        assertEquals(View.VISIBLE, cardOf(origin("R-5001")).findViewById(R.id.viewRideCardCurrentTimeMarkerView).getVisibility());
        assertEquals(View.GONE, cardOf(origin("R-5002")).findViewById(R.id.viewRideCardCurrentTimeMarkerView).getVisibility());
        // The first date-range load spans one week, from today's local midnight to midnight seven
        // days later.
        LoadDateRangeEvent week = app.posted(LoadDateRangeEvent.class).get(0);
        assertEquals(midnight(0).getTime(), week.getFromDate());
        assertEquals(midnight(7).getTime(), week.getToDate());
        List<String> texts = app.screenTexts();
        assertTrue(texts.toString(), texts.contains(origin("R-5001")));
        // The summary line has the form "4 rides, 2 upcoming".
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d+ rides, \\d+ upcoming")));
        // Singular only for one ride ("1 ride fits"), otherwise for example "3 rides fit".
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("(1 ride fits|\\d+ rides fit)")));

        app.tapText(origin("R-5002"));
        assertEquals(EventTypes.RIDE_DETAILS, lastArea().getType());
        assertEquals(new MdRideDetailsFeaturePayload("R-5002"), lastArea().getPayload());

        RecyclerView list = app.activity.findViewById(R.id.timelineRidesList);
        // The load-more button is the last row, so the list is scrolled there and idled until it
        // is laid out and can be tapped.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.idle();
        app.tapText("Load more future rides");
        app.waitUntil("later rides loaded", () -> app.screenTexts().contains("No more rides ahead"));
        LoadRidesFromEvent more = app.posted(LoadRidesFromEvent.class).get(0);
        assertTrue(more.getFromDate().after(week.getFromDate()));
        // The later load must span more than 360 days, that is 31,104,000,000 ms. The 360L keeps
        // this product in long arithmetic, because it overflows an int.
        assertTrue(more.getToDate().getTime() - more.getFromDate().getTime() > 360L * 24 * 3600 * 1000);

        list.scrollToPosition(0);
        app.idle();
        // A tap while the list is refreshed, before its rows are laid out again, does nothing.
        int areas = app.posted(DriverAreaEvent.class).size();
        // notifyDataSetChanged invalidates every row until the next layout, so the first "Book"
        // tap must post no event.
        list.getAdapter().notifyDataSetChanged();
        app.tapText("Book");
        assertEquals(areas, app.posted(DriverAreaEvent.class).size());
        // The second tap, with rows laid out again, opens the slot's available rides.
        app.tapText("Book");
        assertEquals(EventTypes.AVAILABLE_RIDES, lastArea().getType());
        AvailableRidesFeaturePayload slot = (AvailableRidesFeaturePayload) lastArea().getPayload();
        assertTrue(slot.getToDate().after(slot.getFromDate()));
        // A slot opened from the timeline does not apply the saved vehicle filters.
        assertFalse(slot.getShouldApplySavedVehicleFilters());
    }

    @Test
    public void theCurrentRideLineKeepsToTheRideUnderWayWhenAnotherRideIsViewed() {
        // Ben has arrived at R-5001's pickup (its loaded details tell the timeline); R-5002 is accepted for later.
        openTimeline(102);
        // Viewing R-5001 loads its details, which place it on the current-ride line.
        viewRide("R-5001");
        assertTrue(currentRideText(), currentRideText().contains(origin("R-5001")));

        viewRide("R-5002");
        // Viewing another, later ride afterwards leaves the line on R-5001.
        assertTrue(currentRideText(), currentRideText().contains(origin("R-5001")));
    }

    /** Opens the ride from its timeline card until its details are loaded, and goes back. */
    private void viewRide(String rideId) {
        app.waitUntil("card of " + rideId, () -> app.screenTexts().contains(origin(rideId)));
        app.tapText(origin(rideId));
        // Waits for the RideLoadedEvent of this very reservation, so going back does not cut the
        // load short.
        app.waitUntil(rideId + " loaded", () -> app.posted(RideLoadedEvent.class).stream().anyMatch(e -> rideId.equals(e.getRide().getReservationId())));
        app.activity.onBackPressed();
        app.idle();
    }

    /** The timeline's "Current ride" line, empty while hidden. */
    private String currentRideText() {
        TextView line = app.activity.findViewById(R.id.timelineCurrentRideText);
        // A missing or hidden line reads as an empty string, so a contains() check on it simply
        // fails.
        return line == null || line.getVisibility() != View.VISIBLE ? "" : line.getText().toString();
    }

    @Test
    public void reservedRidesThatNeedAnAnswerOpenTheirDetails() {
        openTimeline(101);
        // Exactly two reserved rides must be listed before the list is read.
        app.waitUntil("reserved rides shown", () -> app.screenTexts().stream().filter(t -> t.startsWith("Reserved ride, pickup")).count() == 2);
        // Check calls come first, then the reserved rides by their answer-by time.
        RecyclerView actionable = app.activity.findViewById(R.id.timelineActionableList);
        // Position 0 holds the check call, so position 1 is the reserved ride with the earliest
        // answer-by time, which in the backend data is R-3003.
        actionable.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.viewRideChangesActionConfirmTextView).performClick();
        assertEquals(EventTypes.RIDE_DETAILS, lastArea().getType());
        assertEquals(new MdRideDetailsFeaturePayload("R-3003"), lastArea().getPayload());
    }

    @Test
    public void anUnconfirmedRideShowsTheCheckCallSheet_confirmingItTakesItOffTheList() {
        // The comment is set before sign-in so the loaded ride carries it onto the sheet.
        backend.state().rides.get("R-3001").comment = "Two suitcases";
        openTimeline(101);
        // Waits for both the fragment and its view, since requireView() throws before the view
        // exists.
        app.waitUntil("check-call sheet shown", () -> checkCallSheet() != null && checkCallSheet().getView() != null);
        List<String> sheet = app.textsOf(checkCallSheet().requireView());
        assertTrue(sheet.toString(), sheet.contains(origin("R-3001")) && sheet.contains("Two suitcases"));
        assertTrue(app.screenTexts().stream().anyMatch(t -> t.endsWith(": please confirm")));

        checkCallSheet().requireView().findViewById(R.id.addressesConfirmation).performClick();
        // The confirmation must reach the backend, which records confirmedAt.
        app.waitUntil("confirmed", () -> backend.state().rides.get("R-3001").confirmedAt != null);
        // The check-call card disappears while both reserved rides stay listed.
        app.waitUntil("off the list", () -> app.screenTexts().stream().noneMatch(t -> t.endsWith(": please confirm"))
                && app.screenTexts().stream().filter(t -> t.startsWith("Reserved ride, pickup")).count() == 2);
        // The sheet either is gone from the manager or is no longer added.
        assertTrue(checkCallSheet() == null || !checkCallSheet().isAdded());
    }

    @Test
    public void pastRidesLinkOpensThePastRidesTab() {
        openTimeline(101);
        app.tap(R.id.timelinePastRidesButton);
        app.waitUntil("past rides shown", () -> app.activity.getSupportFragmentManager()
                .findFragmentByTag(PastRidesFragment.class.getName()) != null);
        assertEquals(EventTypes.PAST_RIDES, lastArea().getType());
        assertEquals(R.id.nav_past_rides, ((BottomNavigationView) app.activity.findViewById(R.id.bottomNavigation)).getSelectedItemId());
    }

    /**
     * An unconfirmed ride more than an hour and a half ahead is listed without the sheet popping up;
     * its card opens the sheet, cancel closes it; call opens contact support and leaves the sheet
     * open; the server refuses a confirmation (the ride was reassigned meanwhile): the driver is told so.
     */
    @Test
    public void aLaterUnconfirmedRideWaitsForItsCard_cancelCloses_callOpensSupport_aRefusedConfirmationSaysTheRideWasReassigned() {
        synchronized (backend.state()) {
            // The ride now starts 150 minutes ahead, beyond the hour and a half, so the sheet must
            // not open by itself.
            backend.state().rides.get("R-3001").start = System.currentTimeMillis() + 150 * 60_000;
            backend.state().rides.get("R-3001").end = System.currentTimeMillis() + 210 * 60_000;
        }
        openTimeline(101);
        app.waitUntil("unconfirmed ride listed", () -> app.screenTexts().stream().anyMatch(t -> t.endsWith(": please confirm")));
        // Checked right after the card appears, so an automatic sheet would already be found here.
        assertNull(checkCallSheet());
        // The card's full text is kept so the same card can be tapped again after cancelling.
        String card = app.screenTexts().stream().filter(t -> t.endsWith(": please confirm")).findFirst().get();
        app.tapText(card);
        app.waitUntil("check-call sheet shown", () -> checkCallSheet() != null && checkCallSheet().getView() != null);
        checkCallSheet().requireView().findViewById(R.id.cancelTextView).performClick();
        app.waitUntil("sheet closed", () -> checkCallSheet() == null || !checkCallSheet().isAdded());
        app.tapText(card);
        app.waitUntil("sheet shown again", () -> checkCallSheet() != null && checkCallSheet().getView() != null);
        checkCallSheet().requireView().findViewById(R.id.callButton).performClick();
        app.idle();
        assertEquals(EventTypes.CONTACT_SUPPORT, lastArea().getType());
        // Contacting support posts its own event yet leaves the sheet added.
        assertTrue(checkCallSheet().isAdded());
        synchronized (backend.state()) {
            // Reassigning the ride to driver 102 in the backend makes the next confirmation by
            // driver 101 be refused.
            backend.state().rides.get("R-3001").driverId = 102;
        }
        checkCallSheet().requireView().findViewById(R.id.addressesConfirmation).performClick();
        app.waitUntil("refusal shown", () -> reassignedDialogs() == 1);
        // The refusal leaves the ride unconfirmed, and the sheet closes.
        assertNull(backend.state().rides.get("R-3001").confirmedAt);
        assertTrue(checkCallSheet() == null || !checkCallSheet().isAdded());
    }

    /** A changed reservation (a check-call push) shows the check-call card when the ride awaits a check call; other reservations show none. */
    @Test
    public void aReservationAwaitingACheckCallShowsItsCard_othersShowNone() {
        app.signIn(backend, 101);
        // R-3003 is posted first, but only R-3001 is awaiting a check call, so the sheet must show
        // R-3001.
        AppEventBus.INSTANCE.post(new ReservationEvent("R-3003"));
        AppEventBus.INSTANCE.post(new ReservationEvent("R-3001"));
        app.waitUntil("card shown", () -> checkCallSheet() != null && checkCallSheet().getView() != null);
        assertTrue(app.textsOf(checkCallSheet().requireView()).contains(origin("R-3001")));
        // Both pushed reservations are reloaded, yet only R-3001 produces a
        // ReservationReceivedEvent.
        app.waitUntil("both rides reloaded", () -> app.posted(RideLoadedEvent.class).size() == 2);
        assertEquals(List.of("R-3001"), app.posted(ReservationReceivedEvent.class).stream()
                .map(e -> e.getReservation().getReservationId()).collect(Collectors.toList()));
    }

    private long reassignedDialogs() {
        // Counts every dialog shown during the test whose window shows the reassigned text, so 1
        // means it was shown exactly once.
        return ShadowDialog.getShownDialogs().stream().filter(d -> app.textsOf(d.getWindow().getDecorView()).contains("This ride has been reassigned.")).count();
    }

    @Test
    public void aTimelineThatCannotBeLoadedSaysSo() {
        // Sign-in happens while the server is up; only the timeline load that follows meets the
        // stopped server.
        app.signIn(backend, 101);
        backend.stop();
        backend = null;
        app.tap(R.id.nav_rides);
        app.waitUntil("error shown", () -> app.screenTexts().contains("Your rides could not be loaded. Pull down to try again."));
        // On failure the actionable panel is hidden, while the rides list view stays in the
        // layout.
        assertEquals(View.GONE, app.activity.findViewById(R.id.timelineActionablePanel).getVisibility());
        assertNotNull(app.activity.findViewById(R.id.timelineRidesList));
    }
}
