/*
 * Runs the available rides tab against the stub backend through AppDriver, asserting on screen
 * texts, view state and the events posted on the bus. Each test launches a fresh app and backend
 * and closes both afterwards. openTab signs in as driver 103 and waits until at least one ride
 * card is listed. offerRide copies R-2001, and the paging test copies R-2002, in the backend's
 * state to add further rides.
 */
package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import unnamed.AvailabilityEvent;
import unnamed.AvailableRidesLoadFailedEvent;
import unnamed.FilterAppliedEvent;
import unnamed.RidesRequestEvent2;
import unnamed.DriverAreaEvent;
import unnamed.EventTypes;
import unnamed.MdRideDetailsFeaturePayload;

/** The available rides tab, its filters, the new-rides banner, the bell and back, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class AvailableRidesTest {

    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws IOException {
        // The app is launched without the backend; openTab's signIn then points it at the backend.
        backend = BackendServer.start(0);
        app = AppDriver.launch();
    }

    @After
    public void tearDown() {
        // Both checks guard against a test that already stopped the backend and set the field to
        // null.
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    /** Signs in as a driver who may take rides and sees prices, and opens the tab. */
    private void openTab() {
        app.signIn(backend, 103);
        app.tap(R.id.nav_available_rides);
        app.waitUntil("the available rides", () -> rideCount() > 0);
    }

    private RecyclerView rides() {
        return app.activity.findViewById(R.id.rides_recycler_view);
    }

    /** The ride cards the list holds (header and loading rows left out). */
    private int rideCount() {
        // Counts adapter positions, not laid-out children, so cards scrolled off screen count too;
        // a missing list or adapter counts as none.
        RecyclerView list = rides();
        if (list == null || list.getAdapter() == null) return 0;
        int count = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (list.getAdapter().getItemViewType(i) == 1) count++;
        return count;
    }

    @Test
    public void theTabListsTheOfferedRidesByDayAndATappedRideOpensAndIsMarkedSeen() {
        openTab();

        assertEquals(6, rideCount());
        List<String> shown = app.textsOf(rides());
        // The first text in the list is a day header: a three-letter weekday, a two-digit day, a
        // three-letter month and a four-digit year.
        assertTrue(shown.toString(), shown.get(0).matches("\\w{3}, \\d{2} \\w{3} \\d{4}"));
        assertTrue(shown.toString(), shown.contains("Berlin Hauptbahnhof, Europaplatz 1"));
        assertTrue(shown.toString(), shown.contains("€ 65.00"));

        // Child 0 is the day header, so child 1 is the first ride card, which the asserts below
        // show to be R-2001.
        View card = rides().getChildAt(1);
        card.performClick();
        app.idle();
        DriverAreaEvent opened = app.posted(DriverAreaEvent.class).get(app.posted(DriverAreaEvent.class).size() - 1);
        assertEquals(EventTypes.RIDE_DETAILS, opened.getType());
        assertEquals(new MdRideDetailsFeaturePayload("R-2001"), opened.getPayload());
        int seen = ContextCompat.getColor(app.activity, R.color.ride_card_seen_background);
        // Polled, since the background changes only after the ride is marked seen.
        app.waitUntil("the ride marked seen", () -> ((ColorDrawable) rides().getChildAt(1).getBackground()).getColor() == seen);
    }

    /** The car-class row of the filters screen with this name. */
    private View carClass(String name) {
        // Looks only at laid-out children, so the class row must be on screen.
        RecyclerView classes = app.activity.findViewById(R.id.recyclerViewVehicleClasses);
        for (int i = 0; i < classes.getChildCount(); i++) {
            if (app.textsOf(classes.getChildAt(i)).contains(name)) return classes.getChildAt(i);
        }
        throw new AssertionError("no car class " + name + " in " + app.textsOf(classes));
    }

    /** The select-all text of this brand's header on the filters screen. */
    private TextView brandSelectAll(String brand) {
        RecyclerView classes = app.activity.findViewById(R.id.recyclerViewVehicleClasses);
        for (int i = 0; i < classes.getChildCount(); i++) {
            View row = classes.getChildAt(i);
            if (app.textsOf(row).contains(brand)) return row.findViewById(R.id.viewBrandHeaderSelectAllCarClassTextView);
        }
        throw new AssertionError("no brand " + brand);
    }

    @Test
    public void filtersReloadTheListWithTheirChoicesAndTheCarClassesAreRemembered() {
        openTab();
        app.tap(R.id.action_button);
        // The action button opens the filters screen; these texts show it is up.
        assertTrue(app.screenTexts().containsAll(List.of("By pickup time", "By distance", "Only rides with a VAT invoice", "Northwind Green", "Electric")));

        // distance sort keeps the range to one day: the end date is no longer offered
        app.tap(R.id.linearLayoutOtherGroup);
        assertEquals(View.INVISIBLE, app.activity.findViewById(R.id.textViewSelectedToDate).getVisibility());
        app.tap(R.id.linearLayoutShowAll);
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.textViewSelectedToDate).getVisibility());

        carClass("First Class").performClick();
        brandSelectAll("Northwind Green").performClick();
        app.idle();
        assertEquals("Deselect all", brandSelectAll("Northwind Green").getText().toString());
        // Tap order matters: car class, brand, the VAT tick, then buttonClear applies all three at
        // once and reloads the list down to one ride.
        app.tap(R.id.checkBoxMessageConfirmation);
        app.tap(R.id.buttonClear);
        app.waitUntil("the filtered rides", () -> rideCount() == 1);
        assertTrue(app.textsOf(app.activity.findViewById(R.id.filters_recycler_view)).containsAll(List.of("With VAT invoice", "First Class", "Electric")));
        assertTrue(app.textsOf(rides()).contains("Unter den Linden 77"));
        assertFalse(app.screenTexts().contains("Only rides with a VAT invoice"));

        // back on the tab later, the car classes applied last still hold (rides of the classes First Class serves)
        app.tap(R.id.nav_past_rides);
        // Switching tabs and back keeps the applied car classes but drops the VAT invoice, so the
        // list grows back to five rides.
        app.tap(R.id.nav_available_rides);
        app.waitUntil("the rides of the remembered classes", () -> rideCount() == 5);
        List<String> chips = app.textsOf(app.activity.findViewById(R.id.filters_recycler_view));
        assertTrue(chips.toString(), chips.containsAll(List.of("First Class", "Electric")) && !chips.contains("With VAT invoice"));

        app.tap(R.id.action_button);
        // Closing without applying must leave the filters screen gone.
        app.tap(R.id.buttonClose);
        assertFalse(app.screenTexts().contains("Only rides with a VAT invoice"));
    }

    @Test
    public void theFiltersReopenWithTheVatInvoiceTickedAndStillFilterByIt() {
        openTab();
        app.tap(R.id.action_button);
        app.tap(R.id.checkBoxMessageConfirmation);
        app.tap(R.id.buttonClear);
        app.waitUntil("the rides with a VAT invoice", () -> rideCount() == 1);

        app.tap(R.id.action_button);
        assertTrue(((CheckBox) app.activity.findViewById(R.id.checkBoxMessageConfirmation)).isChecked());
        app.tap(R.id.buttonClear);
        // The last rides request posted, the one the second apply made, is checked, not only the
        // list on screen.
        List<RidesRequestEvent2> asked = app.posted(RidesRequestEvent2.class);
        assertEquals(1, asked.get(asked.size() - 1).getSearchOptions());
        app.waitUntil("the rides with a VAT invoice", () -> rideCount() == 1);
        assertTrue(app.textsOf(app.activity.findViewById(R.id.filters_recycler_view)).contains("With VAT invoice"));
    }

    /** Offers the backend's drivers a further ride like R-2001: [id], starting in [hoursAhead] hours, available from now. */
    private void offerRide(String id, double hoursAhead) {
        synchronized (backend.state()) {
            // A JSON round trip gives an independent copy, so R-2001 in the state stays as it was.
            BackendState.Ride ride = new Gson().fromJson(new Gson().toJson(backend.state().ride("R-2001")), BackendState.Ride.class);
            ride.id = id;
            // Example: 3.5 hours ahead is 12,600,000 ms after now; end adds the ride's duration in
            // minutes times 60,000.
            ride.start = System.currentTimeMillis() + Math.round(hoursAhead * 3_600_000);
            ride.end = ride.start + ride.duration * 60_000L;
            // Set a second after now, so the ride is created after any load the tab made before.
            ride.createdAt = System.currentTimeMillis() + 1_000;
            backend.state().rides.put(id, ride);
        }
    }

    @Test
    public void theRefreshOnResumeOffersTheNewRidesInTheBannerAndItsActionShowsThem() {
        openTab();
        View banner = app.activity.findViewById(R.id.message_text_view);
        assertEquals(View.GONE, banner.getVisibility());

        offerRide("R-9001", 3.5);
        // Pausing and resuming triggers the tab's refresh, which finds the new ride.
        app.controller.pause().resume();
        app.waitUntil("the new rides banner", () -> banner.getVisibility() == View.VISIBLE);
        assertEquals("1 new rides", ((TextView) banner).getText().toString());

        banner.performClick();
        app.idle();
        assertTrue(app.screenTexts().toString(), app.textsOf(app.activity.findViewById(R.id.newRidesList)).contains("Berlin Hauptbahnhof, Europaplatz 1"));
        assertTrue(app.screenTexts().contains("1 new rides"));
        // The list holds one row besides the ride card, so item count minus one gives the single
        // new ride.
        assertEquals(1, ((RecyclerView) app.activity.findViewById(R.id.newRidesList)).getAdapter().getItemCount() - 1);

        app.tap(R.id.newRidesCloseButton);
        assertEquals(null, app.activity.findViewById(R.id.newRidesList));
    }

    @Test
    public void theBellAsksForNewRideNotificationsAndBackGoesToTheTimeline() {
        openTab();
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.notifications_image_view).getVisibility());
        app.tap(R.id.notifications_image_view);
        // the driver is off duty: notifications of new available rides are asked for
        assertTrue(app.posted(AvailabilityEvent.class).get(0).isAvailable());

        app.activity.onBackPressed();
        app.idle();
        List<DriverAreaEvent> areas = app.posted(DriverAreaEvent.class);
        assertEquals(EventTypes.TIMELINE, areas.get(areas.size() - 1).getType());
        assertEquals(R.id.nav_rides, ((BottomNavigationView) app.activity.findViewById(R.id.bottomNavigation)).getSelectedItemId());
    }

    @Test
    public void anotherPageIsAskedForOnlyAfterAFullPageOf125() {
        synchronized (backend.state()) {
            for (int i = 0; i < 130; i++) {
                // 130 copies starting 10 to 139 hours ahead, with the six original rides making
                // 136.
                BackendState.Ride ride = new Gson().fromJson(new Gson().toJson(backend.state().ride("R-2002")), BackendState.Ride.class);
                ride.id = "R-7" + i;
                ride.start = System.currentTimeMillis() + (10 + i) * 3_600_000L;
                ride.end = ride.start + ride.duration * 60_000L;
                backend.state().rides.put(ride.id, ride);
            }
        }
        openTab();
        // The first page holds 125 rides.
        assertEquals(125, rideCount());

        // Scrolling by a million pixels reaches the list's end and asks for the next page.
        rides().scrollBy(0, 1_000_000);
        app.waitUntil("the second page", () -> rideCount() == 136);
        rides().scrollBy(0, 1_000_000);
        app.idle();
        // the second page was not full: no third one is asked for
        assertEquals(2, app.posted(RidesRequestEvent2.class).size());
        assertEquals(136, rideCount());
    }

    @Test
    public void anInvalidRangeAnEmptyResultAndAFailedLoadAreTold() {
        openTab();
        app.tap(R.id.action_button);
        // sorted by distance the range is the start's day; its end moved to 00:00 lies before the start (now)
        app.tap(R.id.linearLayoutOtherGroup);
        app.tap(R.id.textViewSelectedToTime);
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // An end of 00:00 on the start's day lies before the start, so applying must fail and post
        // no FilterAppliedEvent.
        timePicker.updateTime(0, 0);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.tap(R.id.buttonClear);
        assertTrue(app.screenTexts().contains("The start must not be after the end."));
        assertTrue(app.posted(FilterAppliedEvent.class).isEmpty());

        // no ride matches: the empty text
        app.tap(R.id.buttonReset);
        // Business Van together with the VAT invoice matches no ride.
        carClass("Business Van").performClick();
        app.tap(R.id.checkBoxMessageConfirmation);
        app.tap(R.id.buttonClear);
        TextView empty = app.activity.findViewById(R.id.empty_text_view);
        app.waitUntil("the empty text", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No rides available\nPull down to look again, or change the filters.", empty.getText().toString());

        // the server cannot be reached: pulling to refresh tells it and stops spinning
        backend.stop();
        // Cleared so tearDown does not stop it a second time.
        backend = null;
        SwipeRefreshLayout refresh = app.activity.findViewById(R.id.swipe_refresh_layout);
        // Setting the spinner in code does not fire the listener, so the fragment in layer zero is
        // called directly.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) app.activity.getSupportFragmentManager().findFragmentById(R.id.activityMainContentContainerLayerZero)).onRefresh();
        app.waitUntil("the failure", () -> !app.posted(AvailableRidesLoadFailedEvent.class).isEmpty() && !refresh.isRefreshing());
        assertTrue(app.screenTexts().contains("No internet connection."));
    }

    @Test
    public void aManagedDriverSeesNoRidesAndCannotRefresh() throws IOException {
        // Driver 101 sees no list: refresh disabled, bell hidden, and no rides request posted.
        app.signIn(backend, 101);
        app.tap(R.id.nav_available_rides);
        TextView empty = app.activity.findViewById(R.id.empty_text_view);
        app.waitUntil("the empty text", () -> empty.getVisibility() == View.VISIBLE);
        assertFalse(app.activity.findViewById(R.id.swipe_refresh_layout).isEnabled());
        assertEquals(View.GONE, app.activity.findViewById(R.id.notifications_image_view).getVisibility());
        assertTrue(app.posted(RidesRequestEvent2.class).isEmpty());
    }
}
