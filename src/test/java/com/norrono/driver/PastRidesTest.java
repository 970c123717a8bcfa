/*
 * Each test drives the real app against a freshly started backend signed in as driver 101, and
 * opens the past rides tab. Expected values come straight from the backend's state: ridesByMonth
 * groups that driver's rides of one status by the month of their start, and daysOf counts the day
 * headers a month's list adds. Assertions then compare those values with the texts on screen, the
 * adapter's row count and the last posted DriverAreaEvent. setUp must run in the order start,
 * launch, sign in. Tests that stop the server also set the field to null so tearDown skips it.
 */
package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import backend.BackendServer;
import backend.BackendState;
import unnamed.DriverAreaEvent;
import unnamed.EventTypes;
import unnamed.MdRideDetailsFeaturePayload;
import unnamed.MessageBannerLayout;
import unnamed.MonthlyRidesFragment;

/** The past rides tab: the months, a month's completed and cancelled rides, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class PastRidesTest {

    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws IOException {
        backend = BackendServer.start(0);
        app = AppDriver.launch();
        app.signIn(backend, 101);
    }

    @After
    public void tearDown() {
        // The null checks matter because failure tests null the backend field after stopping it,
        // and because launch or start can throw before the field is set.
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    private static YearMonth month(BackendState.Ride ride) {
        // The month comes from the start's epoch millis in the JVM's default zone. So a ride
        // starting 23:30 UTC on 31 January counts as February in any zone east of UTC, and the
        // expected rows follow the same zone rule.
        return YearMonth.from(Instant.ofEpochMilli(ride.start).atZone(ZoneId.systemDefault()));
    }

    private static String name(YearMonth month) {
        // Full month name in the default locale, for example "March" under an English locale;
        // screen texts are matched against it as a whole string.
        return month.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault());
    }

    /** The driver's rides of this status by month, latest month first. */
    private TreeMap<YearMonth, List<BackendState.Ride>> ridesByMonth(String status) {
        // A TreeMap orders YearMonth keys ascending, so lastKey() is the latest month and
        // descendingKeySet() walks from latest to earliest.
        TreeMap<YearMonth, List<BackendState.Ride>> months = new TreeMap<>();
        for (BackendState.Ride ride : backend.state().rides.values()) {
            // Only rides of driver 101, the driver setUp signs in, whose status string matches
            // exactly.
            if (Integer.valueOf(101).equals(ride.driverId) && ride.status.equals(status)) {
                // The first ride of a month creates its list; later rides of that month append in
                // the rides map's iteration order.
                months.computeIfAbsent(month(ride), m -> new ArrayList<>()).add(ride);
            }
        }
        return months;
    }

    private static String origin(BackendState.Ride ride) {
        // The origin is a JSON object; its "name" member is the text the ride cards show.
        return ride.origin.get("name").getAsString();
    }

    @Test
    public void monthsShowTheirEarningsAndRideCount() {
        app.tap(R.id.nav_past_rides);
        TreeMap<YearMonth, List<BackendState.Ride>> completed = ridesByMonth("COMPLETED");
        // Waits for the latest month's name before reading the screen, so the loop does not run on
        // an empty list.
        app.waitUntil("months shown", () -> app.screenTexts().contains(name(completed.lastKey())));
        for (YearMonth month : completed.descendingKeySet()) {
            List<BackendState.Ride> rides = completed.get(month);
            // Prices are summed in cents as a long, for example 1250 + 800 = 2050 cents.
            long cents = rides.stream().mapToLong(r -> r.price).sum();
            List<String> texts = app.screenTexts();
            // indexOf finds the first text equal to the month name, and the count and earnings are
            // the next two texts of that row. Two months with the same name in different years
            // would both resolve to the first such row.
            int row = texts.indexOf(name(month));
            // Singular only for exactly one ride, so 3 rides expect "3 rides".
            assertEquals(texts.toString(), rides.size() == 1 ? "1 ride" : rides.size() + " rides", texts.get(row + 1));
            // Cents become euros with two decimals in the default locale, so 2050 gives "€ 20.50"
            // where the decimal separator is a dot.
            assertEquals(String.format(Locale.getDefault(), "€ %.2f", cents / 100f), texts.get(row + 2));
        }
    }

    @Test
    public void monthsThatCannotBeLoadedShowTheMessage() {
        // The server is stopped before the tab opens, so the month list request itself fails;
        // nulling the field keeps tearDown from stopping it again.
        backend.stop();
        backend = null;
        app.tap(R.id.nav_past_rides);
        app.waitUntil("message shown", () -> app.screenTexts().contains("No internet connection."));
    }

    /** A month whose rides cannot be loaded: the message, no rides, the loading overlay gone. */
    @Test
    public void aMonthThatCannotBeLoadedShowsTheMessage() {
        app.tap(R.id.nav_past_rides);
        YearMonth latest = ridesByMonth("COMPLETED").lastKey();
        // The month list loads while the server is up; only the later request for one month's
        // rides meets the stopped server.
        app.waitUntil("months shown", () -> app.screenTexts().contains(name(latest)));
        backend.stop();
        backend = null;
        app.tapText(name(latest));
        app.waitUntil("message shown", () -> app.screenTexts().contains("No internet connection."));
        // The monthly fragment stays added after the failure rather than being popped.
        assertNotNull(app.activity.getSupportFragmentManager().findFragmentByTag(MonthlyRidesFragment.class.getName()));
        assertEquals(0, ((RecyclerView) app.activity.findViewById(R.id.ridesList)).getAdapter().getItemCount());
        ViewGroup content = app.activity.findViewById(android.R.id.content);
        // The last child of the content view is taken as the loading overlay. It must be a
        // MessageBannerLayout and gone once the failed load has finished.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        assertTrue(overlay instanceof MessageBannerLayout && overlay.getVisibility() == View.GONE);
    }

    @Test
    public void aMonthShowsItsCompletedAndCancelledRides_aRideOpensItsDetails() {
        app.tap(R.id.nav_past_rides);
        YearMonth latest = ridesByMonth("COMPLETED").lastKey();
        app.waitUntil("months shown", () -> app.screenTexts().contains(name(latest)));
        app.tapText(name(latest));
        // The monthly fragment is looked up by its class name as tag.
        app.waitUntil("month shown", () -> app.activity.getSupportFragmentManager()
                .findFragmentByTag(MonthlyRidesFragment.class.getName()) != null);

        List<BackendState.Ride> completed = ridesByMonth("COMPLETED").get(latest);
        app.waitUntil("completed rides shown", () -> app.screenTexts().contains(origin(completed.get(0))));
        RecyclerView list = app.activity.findViewById(R.id.ridesList);
        // One row per ride plus one header per distinct day, so 5 rides over 3 days give 8 rows.
        assertEquals(completed.size() + daysOf(completed), list.getAdapter().getItemCount());

        app.tapText("Cancelled");
        // Switching tabs rebinds the list; frame() lets that layout pass run before the count and
        // texts are read.
        frame();
        // The backend spells this status "CANCELED". A month without cancelled rides has no key,
        // hence the empty default that selects the empty-message branch.
        List<BackendState.Ride> cancelled = ridesByMonth("CANCELED").getOrDefault(latest, List.of());
        if (cancelled.isEmpty()) {
            assertTrue(app.screenTexts().contains("No cancelled rides this month."));
        } else {
            assertEquals(cancelled.size() + daysOf(cancelled), list.getAdapter().getItemCount());
            assertTrue(app.screenTexts().contains(origin(cancelled.get(0))));
        }

        app.tapText("Completed");
        frame();
        // The first row is the first day's header, the second its first ride.
        BackendState.Ride ride = completed.stream().min((a, b) -> Long.compare(a.start, b.start)).get();
        // findViewHolderForAdapterPosition only finds laid-out rows, which is why frame() ran
        // after switching back.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        List<DriverAreaEvent> areas = app.posted(DriverAreaEvent.class);
        assertEquals(EventTypes.RIDE_DETAILS, areas.get(areas.size() - 1).getType());
        // The payload is compared by equals against one built from the ride's id.
        assertEquals(new MdRideDetailsFeaturePayload(ride.id), areas.get(areas.size() - 1).getPayload());
    }

    /** Lets the next frame lay the list out again. */
    private void frame() {
        // Advances Robolectric's main looper by 50 ms and runs what is due in that time, including
        // posted layout work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** One header row per day with rides. */
    private static int daysOf(List<BackendState.Ride> rides) {
        // Days are local dates in the default zone, so two rides on the same date share one
        // header.
        return (int) rides.stream().map(r -> Instant.ofEpochMilli(r.start).atZone(ZoneId.systemDefault()).toLocalDate()).distinct().count();
    }
}
