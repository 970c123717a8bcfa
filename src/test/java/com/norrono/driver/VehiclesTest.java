/*
 * Drives the vehicle-selection screen through AppDriver against a fresh stub backend per test,
 * with the app signed in as driver 101. Each test checks three things: what the screen lists, what
 * the app posted on AppEventBus, and what ended up in the backend's state and in
 * DriverPreferences. The helpers go down a chain: they find the selection fragment by its
 * class-name tag, then a ViewPager page by the tag its fragment adapter gives each position, then
 * a row by its licence-plate text. screen, page and plates return null or an empty list while
 * their part of the screen is not up, so waitUntil can poll them until data arrives. row and
 * search assume the screen and page are already up.
 */
package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrono.driver.kit.model.response.MdAssignVehicleResponseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import com.norrono.driver.kit.model.MdDriverState;
import unnamed.AppEventBus;
import unnamed.BaseToolbarFragment;
import unnamed.DriverAreaEvent;
import unnamed.DriverPreferences;
import unnamed.DriverStateChangeEvent;
import unnamed.EventTypes;
import unnamed.FeatureLoadingAnimation;
import unnamed.VehicleAssignFailedEvent;
import unnamed.VehicleAssignedEvent;
import unnamed.VehicleDoAssignEvent;
import unnamed.VehicleAutoUnassignedEvent;
import unnamed.VehicleLeaveSuccessEvent;
import unnamed.VehicleSelectedEvent;
import unnamed.VehicleSelectionFeaturePayload;
import unnamed.VehicleSelectionFragment;
import unnamed.VehicleTypeIdsEvent;
import unnamed.VehicleTypeIdsQuery;

/** Vehicle selection, assign and unassign, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class VehiclesTest {

    /**
     * Set to null by the test that stops it early, so tearDown's null check does not stop it a
     * second time.
     */
    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws IOException {
        // Every test works against driver 101, so the sign-in here is the precondition behind each
        // backend.state().driver(101) lookup.
        backend = BackendServer.start(0);
        app = AppDriver.launch();
        app.signIn(backend, 101);
    }

    @After
    public void tearDown() {
        // Null checks cover a setUp that failed before assigning and the backend nulled inside a
        // test.
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    /** Opens vehicle selection from the More tab's vehicle row (no vehicle selected yet). */
    private void openVehicleSelection() {
        // Relies on a driver with no vehicle in preferences: only then does the More tab's row
        // read "No vehicle selected". Three plates on page 0 is the sign that the list has loaded.
        app.tap(R.id.nav_more);
        app.tapText("No vehicle selected");
        app.waitUntil("vehicles listed", () -> plates(0).size() == 3);
    }

    private VehicleSelectionFragment screen() {
        // Returns null once the fragment is removed, which the tests use as "screen closed".
        return (VehicleSelectionFragment) app.activity.getSupportFragmentManager()
                .findFragmentByTag(VehicleSelectionFragment.class.getName());
    }

    private View page(int position) {
        VehicleSelectionFragment screen = screen();
        // Null while the screen is absent or its view is not created yet; this lets callers poll
        // before the screen is up.
        if (screen == null || screen.getView() == null) return null;
        ViewPager pager = screen.requireView().findViewById(R.id.pager);
        // Pages are looked up by the adapter's tag, for example "android:switcher:<pager id>:1"
        // for the second tab; a page not yet instantiated gives null.
        Fragment page = screen.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return page == null ? null : page.getView();
    }

    /** The licence plates the page lists, in order. */
    private List<String> plates(int position) {
        List<String> plates = new ArrayList<>();
        View page = page(position);
        if (page == null) return plates;
        // Keeps only texts starting with "B-NW", so model names, labels and buttons drop out. The
        // order is the order textsOf returns; for example, page 0 texts ["B-NW 1203", "BMW 530e
        // (Grey)", ...] yield ["B-NW 1203", ...].
        for (String text : app.textsOf(page)) if (text.startsWith("B-NW")) plates.add(text);
        return plates;
    }

    private View row(int position, String plate) {
        // Only attached RecyclerView children are searched, so a plate that is not laid out ends
        // in the AssertionError below; the page must already exist here.
        RecyclerView list = page(position).findViewById(R.id.vehiclesRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (app.textsOf(row).contains(plate)) return row;
        }
        throw new AssertionError("no row " + plate);
    }

    private void search(String query) {
        EditText field = screen().requireView().findViewById(R.id.searchView);
        // Sets the text directly; results arrive asynchronously, which is why callers wait on the
        // plates afterwards.
        field.setText(query);
    }

    @Test
    public void listsAvailableAndBlockedVehiclesSearchesAndCallsTheDriverOfABlockedOne() {
        openVehicleSelection();

        assertTrue(app.screenTexts().contains("Choose a vehicle for duty"));
        // The first tab lists the three assignable vehicles in plate order.
        assertEquals(List.of("B-NW 1203", "B-NW 1204", "B-NW 1205"), plates(0));
        assertTrue(app.textsOf(page(0)).contains("BMW 530e (Grey)"));

        app.tap(R.id.secondTab);
        assertEquals(1, ((ViewPager) screen().requireView().findViewById(R.id.pager)).getCurrentItem());
        // The second tab holds the vehicles already assigned to other drivers, two here.
        assertEquals(List.of("B-NW 1201", "B-NW 1202"), plates(1));
        List<String> own = app.textsOf(row(1, "B-NW 1201"));
        assertTrue(own.containsAll(List.of("Assigned to Anna Berger", "Call")));
        List<String> onRide = app.textsOf(row(1, "B-NW 1202"));
        assertTrue(onRide.containsAll(List.of("Assigned to Dev Patel", "On a ride")));
        // The vehicle on a ride offers no Call action, unlike the other assigned one.
        assertTrue(!onRide.contains("Call"));

        row(1, "B-NW 1201").findViewById(R.id.viewVehicleItemCallTextView).performClick();
        app.idle();
        // Robolectric records started activities instead of launching them; this pops the dial
        // intent the Call click produced.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+4915550100101", dial.getDataString());

        app.tap(R.id.firstTab);
        // The search field is opened with searchButton before a query is typed into it.
        app.tap(R.id.searchButton);
        search("bmw");
        // The lowercase query leaves only B-NW 1205, so matching is not by plate text alone;
        // clearing the query restores all three.
        app.waitUntil("search applied", () -> plates(0).equals(List.of("B-NW 1205")));
        search("");
        app.waitUntil("search cleared", () -> plates(0).size() == 3);
    }

    private void choose(int position, String plate) {
        // The first click selects the row and must make selectVehicleButton visible; the second
        // click confirms the choice. idle after each click runs the main-looper work the click
        // posted.
        row(position, plate).performClick();
        app.idle();
        View select = page(position).findViewById(R.id.selectVehicleButton);
        assertEquals(View.VISIBLE, select.getVisibility());
        select.performClick();
        app.idle();
    }

    private DriverPreferences preferences() {
        // The same DriverPreferences instance the app's bus registry writes to, so reads here see
        // what the app stored.
        return MdApplication.appComponent().getEventBusRegistry().getDriverPreferences();
    }

    private List<MdDriverState> statesAsked() {
        List<MdDriverState> states = new ArrayList<>();
        // Collects the requested driver states in the order AppDriver recorded the events.
        for (DriverStateChangeEvent event : app.posted(DriverStateChangeEvent.class)) states.add(event.getState());
        return states;
    }

    @Test
    public void assignsTheChosenVehicleForDutyAndLeavesItFromTheVehicleScreen() {
        openVehicleSelection();
        choose(0, "B-NW 1205");

        // A successful assignment posts VehicleAssignedEvent, closes the screen and stores vehicle
        // 205 and its plate in both the backend and preferences.
        app.waitUntil("vehicle assigned", () -> !app.posted(VehicleAssignedEvent.class).isEmpty());
        app.waitUntil("screen closed", () -> screen() == null);
        assertEquals(Integer.valueOf(205), backend.state().driver(101).vehicleId);
        assertEquals(205, preferences().getAssignedVehicleId());
        assertEquals("B-NW 1205", preferences().getAssignedVehicleName());
        app.waitUntil("AVAILABLE asked", () -> !statesAsked().isEmpty());
        // Exactly one state change was asked for, AVAILABLE.
        assertEquals(List.of(MdDriverState.AVAILABLE), statesAsked());
        app.waitUntil("on duty", () -> preferences().getDriverState() == MdDriverState.AVAILABLE);

        // Off duty (the duty switch asks for OFFLINE), the driver opens his vehicle and leaves it.
        AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.OFFLINE));
        app.waitUntil("off duty", () -> preferences().getDriverState() == MdDriverState.OFFLINE);
        app.tap(R.id.nav_rides);
        app.tap(R.id.nav_more);
        app.tapText("B-NW 1205");
        assertTrue(app.screenTexts().containsAll(List.of("Your vehicle", "B-NW 1205", "Change vehicle")));
        app.tapText("Leave vehicle");

        app.waitUntil("vehicle left", () -> !app.posted(VehicleLeaveSuccessEvent.class).isEmpty());
        // Leaving sets the server's vehicleId to null and resets the preference to -1, the value
        // used for "no vehicle".
        assertNull(backend.state().driver(101).vehicleId);
        assertEquals(-1, preferences().getAssignedVehicleId());
        app.waitUntil("OFFLINE asked", () -> statesAsked().size() == 2);
        // The second requested state, OFFLINE, follows the first, AVAILABLE, in the recorded
        // order.
        assertEquals(List.of(MdDriverState.AVAILABLE, MdDriverState.OFFLINE), statesAsked());
        app.waitUntil("message shown", () -> app.screenTexts().contains("You left the vehicle."));
        // The "Your vehicle" screen is gone once the message shows.
        assertTrue(!app.screenTexts().contains("Your vehicle"));
    }

    @Test
    public void aVehicleThatCannotBeAssignedShowsWhyAndStaysOnTheList() {
        openVehicleSelection();
        choose(0, "B-NW 1204");

        // B-NW 1204 is refused. The backend keeps the driver's existing vehicle 201, preferences
        // stay at -1, no state change is asked, and the list reloads with the screen still added.
        app.waitUntil("assignment refused", () -> !app.posted(VehicleAssignFailedEvent.class).isEmpty());
        app.waitUntil("message shown", () -> app.screenTexts().contains("This vehicle is deactivated and can't be assigned."));
        assertEquals(Integer.valueOf(201), backend.state().driver(101).vehicleId);
        assertEquals(-1, preferences().getAssignedVehicleId());
        assertTrue(statesAsked().isEmpty());
        app.waitUntil("list reloaded", () -> plates(0).size() == 3);
        assertTrue(screen().isAdded());
    }

    @Test
    public void theVehicleTypesThatMayServeARideAnswerItsQuery_noneWhenTheServerCannotBeReached() {
        // A query carrying the id "R-3001" and type 1 is answered with one event listing the types
        // the backend returns, [1, 2, 4]; the comparison depends on VehicleTypeIdsEvent's equals.
        AppEventBus.INSTANCE.post(new VehicleTypeIdsQuery("R-3001", List.of(1)));
        app.waitUntil("types answered", () -> app.posted(VehicleTypeIdsEvent.class).size() == 1);
        assertEquals(new VehicleTypeIdsEvent("R-3001", List.of(1, 2, 4)), app.posted(VehicleTypeIdsEvent.class).get(0));

        // With the backend stopped, the same query still gets an event, now with an empty list.
        // The wait counts to 2 because posted keeps the first answer.
        backend.stop();
        backend = null;
        AppEventBus.INSTANCE.post(new VehicleTypeIdsQuery("R-3001", List.of(1)));
        app.waitUntil("types answered", () -> app.posted(VehicleTypeIdsEvent.class).size() == 2);
        assertEquals(new VehicleTypeIdsEvent("R-3001", List.of()), app.posted(VehicleTypeIdsEvent.class).get(1));
    }

    @Test
    public void aVehicleUnassignedOnTheServerIsDroppedWithAnAlertWhenTheAppComesUp() {
        // Preferences claim vehicle 201 while the backend has none; the app only finds the
        // mismatch when it comes back to the foreground.
        preferences().setAssignedVehicle(new MdAssignVehicleResponseModel("success", "vehicle assigned", 201, 1, 1, "B-NW 1201"));
        backend.state().driver(101).vehicleId = null;
        // The remote config service's part: the alert is switched on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("show_auto_unassigned_vehicle_alert", true));
        // setDefaultsAsync completes in the background, so the test waits until the flag reads
        // true before resuming.
        app.waitUntil("remote config", () -> FirebaseRemoteConfig.getInstance().getBoolean("show_auto_unassigned_vehicle_alert"));

        // The driver leaves the app and comes back to it: it announces itself (EnvironmentToggleEvent).
        app.controller.pause().resume();

        // The app drops the local vehicle (-1) and shows an alert whose text names the plate that
        // preferences held.
        app.waitUntil("vehicle dropped", () -> !app.posted(VehicleAutoUnassignedEvent.class).isEmpty());
        assertEquals(-1, preferences().getAssignedVehicleId());
        app.waitUntil("alert shown", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(app.textsOf(alert.getWindow().getDecorView()).containsAll(
                List.of("Vehicle unassigned", "B-NW 1201: the vehicle is no longer assigned to you.")));
    }

    /**
     * The test posts a DriverAreaEvent directly instead of navigating. Its payload limits the list
     * to types 1 and 4 and carries "R-3001" and 7, both of which come back in the selection event.
     */
    @Test
    public void forARideOnlyItsVehicleTypesAreListedAndTheChoiceGoesBackToTheRide() {
        // As ride details asks: no duty assignment, the ride's types and its correlation id.
        AppEventBus.INSTANCE.post(new DriverAreaEvent(EventTypes.VEHICLE_SELECTION, FeatureLoadingAnimation.VERTICAL,
                BaseToolbarFragment.NavigationIcon.CANCEL, new VehicleSelectionFeaturePayload(false, "R-3001",
                        new ArrayList<>(Arrays.asList(1, 4)), false, 7)));
        // Only two assignable vehicles match types 1 and 4 here, against three for duty.
        app.waitUntil("vehicles listed", () -> plates(0).size() == 2);

        assertTrue(app.screenTexts().contains("Choose a vehicle"));
        assertEquals(List.of("B-NW 1204", "B-NW 1205"), plates(0));
        app.tap(R.id.secondTab);
        assertEquals(List.of("B-NW 1201"), plates(1));
        app.tap(R.id.firstTab);
        choose(0, "B-NW 1205");

        app.waitUntil("screen closed", () -> screen() == null);
        // The choice returns as VehicleSelectedEvent("R-3001", 205, 1, 7) with no
        // VehicleDoAssignEvent, so the backend assignment stays at 201.
        assertEquals(List.of(new VehicleSelectedEvent("R-3001", 205, 1, 7)), app.posted(VehicleSelectedEvent.class));
        assertTrue(app.posted(VehicleDoAssignEvent.class).isEmpty());
        assertEquals(Integer.valueOf(201), backend.state().driver(101).vehicleId);
    }
}
