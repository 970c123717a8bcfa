/*
 * Checks that a ride accepted in the app is written as an event through the device calendar
 * provider once calendar permission is granted, and is removed when the ride turns out cancelled.
 * It also checks that a denied permission writes nothing, even after a retry. Setup completes one
 * seeded ride, moves another to start 20 minutes from now, signs in driver 102 and registers
 * CalendarHost for CalendarContract.AUTHORITY, so the app's calendar queries, inserts and deletes
 * land in its in-memory map. acceptAndAdd runs accept, the reload and the calendar question up to
 * the permission prompt, and each test then answers the prompt. stored reads the saved
 * reservation-to-event mapping from the app's repository.
 */
package com.norrono.driver.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import com.norrono.driver.AppDriver;
import com.norrono.driver.MdApplication;
import com.norrono.driver.R;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideCalendarEvent;
import com.norrono.driver.kit.model.ShowFeedbackEvent;
import com.norrono.driver.ridedetails.RideDetailsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.BackendState;
import unnamed.AppEventBus;
import unnamed.DriverAreaEvent;
import unnamed.ErrorEvent;
import unnamed.EventTypes;
import unnamed.MdAppBootstrap;
import unnamed.MdRideDetailsFeaturePayload;
import unnamed.RideCalendarRetryEvent;
import unnamed.RideLoadedEvent;

/**
 * A ride accepted in the app goes into the device calendar, after the calendar permission where
 * needed; a cancelled ride leaves it again.
 */
@RunWith(RobolectricTestRunner.class)
public class RideCalendarTest {

    /**
     * Both permissions are requested and answered together, so every result array below has one
     * entry per permission, in this order.
     */
    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    private BackendServer backend;
    private AppDriver app;
    private CalendarHost calendar;

    @Before
    public void setUp() throws IOException {
        backend = BackendServer.start(0);
        app = AppDriver.launch();
        // Ben's ride at the hotel is over; the offered ride from the station is 20 minutes away.
        backend.state().ride("R-5001").status = "COMPLETED";
        BackendState.Ride ride = backend.state().ride("R-2001");
        // The start is 20 minutes from now, and the end is the start plus the ride's duration in
        // minutes; a 45-minute ride adds 2,700,000 ms.
        ride.start = System.currentTimeMillis() + 20 * 60_000L;
        ride.end = ride.start + ride.duration * 60_000L;
        RideDetailsTest.signIn(app, backend, 102);
        // Robolectric routes content resolver calls for the calendar authority to this provider
        // instance, which the tests then read directly.
        calendar = Robolectric.setupContentProvider(CalendarHost.class, CalendarContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    private static MdAppBootstrap root() {
        // The app component's registry gives access to the calendar mapping repository.
        return MdApplication.appComponent().getEventBusRegistry();
    }

    /** The driver accepts the offered ride from the station, then taps Add on the calendar question. */
    private void acceptAndAdd() {
        app.tap(R.id.nav_available_rides);
        app.waitUntil("ride card", () -> app.screenTexts().contains("Berlin Hauptbahnhof, Europaplatz 1"));
        app.tapText("Berlin Hauptbahnhof, Europaplatz 1");
        app.waitUntil("ride details", () -> app.screenTexts().contains("Accept ride"));
        app.tapText("Accept ride");
        // Confirms the accept dialog with the positive button.
        dialogButton("Accept this ride with your selected vehicle?");
        app.waitUntil("accepted", () -> "Ride accepted".equals(ShadowToast.getTextOfLatestToast()));
        // The accepted ride is loaded again 3 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dialogButton("Add this ride to your calendar?");
        // Stops with the permission prompt shown; each test gives its own answer.
        app.waitUntil("the permission prompt", () -> shadowOf(app.activity).getLastRequestedPermission() != null);
    }

    /** Taps the positive button of the dialog on screen that shows [message]. */
    private void dialogButton(String message) {
        app.waitUntil("dialog " + message, () -> RideDetailsTest.dialog(message) != null);
        // The dialog lookup is repeated after the wait, because the wait only checks that it
        // exists.
        RideDetailsTest.dialog(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
    }

    /** The stored calendar mapping of the ride (read off the main thread, as Room asks). */
    private static MdRideCalendarEvent stored(String reservationId) {
        AtomicReference<MdRideCalendarEvent> found = new AtomicReference<>();
        Thread reader = new Thread(() -> found.set(root().getRideCalendarEventRepository().findByReservationId(reservationId)));
        reader.start();
        try {
            // join blocks until the lookup is done and makes the value set on the reader thread
            // visible here; an interrupt fails the test.
            reader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return found.get();
    }

    private String lastFeedback() {
        List<ShowFeedbackEvent> feedback = app.posted(ShowFeedbackEvent.class);
        // null when nothing has been posted yet, so waitUntil can poll it.
        return feedback.isEmpty() ? null : feedback.get(feedback.size() - 1).getFeedbackMessage().getMessage();
    }

    @Test
    public void acceptedRideIsAddedAfterTheCalendarPermissionAndLeavesWhenCancelled() {
        acceptAndAdd();
        // The host: the driver allows calendar access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        // Robolectric does not deliver the permission callback by itself; a result of 0 for each
        // permission means granted.
        app.activity.onRequestPermissionsResult(1004, CALENDAR, new int[]{0, 0});
        app.waitUntil("the calendar event", () -> calendar.events.size() == 1);

        List<RideLoadedEvent> loaded = app.posted(RideLoadedEvent.class);
        // The newest loaded ride holds the times the event must carry.
        MdRide ride = loaded.get(loaded.size() - 1).getRide();
        ContentValues event = calendar.events.values().iterator().next();
        assertEquals("Ride", event.getAsString(CalendarContract.Events.TITLE));
        // DTSTART is the pickup time and DTEND the requested end date, both in epoch milliseconds.
        assertEquals(ride.getPickupTime().getTime(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(ride.getRequestedEndDate().getTime(), (long) event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals("Berlin Hauptbahnhof, Europaplatz 1", event.getAsString(CalendarContract.Events.EVENT_LOCATION));
        assertTrue(event.getAsString(CalendarContract.Events.DESCRIPTION).contains("Reservation: R-2001"));
        // The provider keys events by the ids it assigns from 100 upwards, so the only key is the
        // id given on insert.
        long eventId = calendar.events.keySet().iterator().next();
        // stored runs on a fresh thread each time, so this polls until the mapping has been saved.
        app.waitUntil("the stored mapping", () -> stored("R-2001") != null);
        // The mapping must point at the same event id the provider returned.
        assertEquals(eventId, stored("R-2001").getEventId());
        app.waitUntil("the feedback", () -> "The ride was added to your calendar.".equals(lastFeedback()));

        // The customer cancels: the ride opened again shows it, and its calendar entry goes.
        backend.state().ride("R-2001").status = "CANCELED";
        // A RIDE_DETAILS area event opens the ride again, which reloads it from the server and
        // finds it cancelled.
        AppEventBus.INSTANCE.post(new DriverAreaEvent(EventTypes.RIDE_DETAILS, null, null, new MdRideDetailsFeaturePayload("R-2001")));
        app.waitUntil("cancelled ride", () -> app.screenTexts().contains("This ride was cancelled"));
        // The app deletes the event through the provider, and the mapping goes with it.
        app.waitUntil("the calendar event removed", () -> calendar.events.isEmpty());
        assertNull(stored("R-2001"));
    }

    @Test
    public void deniedPermissionCancelsTheSync() {
        acceptAndAdd();
        // -1 is PERMISSION_DENIED for both permissions.
        app.activity.onRequestPermissionsResult(1004, CALENDAR, new int[]{-1, -1});
        app.waitUntil("the message", () -> app.posted(ErrorEvent.class).stream().anyMatch(e ->
                "The ride was not added to your calendar.".equals(e.getFeedbackMessage().getMessage())));
        // After the denial no sticky sync event is left on the bus.
        assertNull(AppEventBus.INSTANCE.getSticky(unnamed.RideCalendarSyncEvent.class));
        // A later retry has nothing left to add.
        AppEventBus.INSTANCE.post(new RideCalendarRetryEvent());
        app.idle();
        assertTrue(calendar.events.isEmpty());
        assertNull(stored("R-2001"));
    }

    /** The host's part: the device's calendar provider, with one primary calendar (id 1). */
    public static final class CalendarHost extends ContentProvider {
        /**
         * A TreeMap keeps the events sorted by id, so iteration follows insertion order.
         */
        final Map<Long, ContentValues> events = new TreeMap<>();
        /**
         * Ids start at 100 so they can't be confused with the calendar's id 1.
         */
        private long nextId = 100;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor's columns follow the caller's projection, so each row is filled column by
            // column.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(CalendarContract.Calendars.CONTENT_URI)) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // A calendars query returns one row: _ID is 1, IS_PRIMARY is "1" and every
                    // other requested column is null.
                    row[i] = CalendarContract.Calendars._ID.equals(projection[i]) ? 1L : CalendarContract.Calendars.IS_PRIMARY.equals(projection[i]) ? "1" : null;
                }
                cursor.addRow(row);
            } else {
                // Any other URI is treated as an event URI whose last segment is the id; when
                // selection args are given, the first must equal the event's calendar id or no row
                // is returned.
                ContentValues event = events.get(ContentUris.parseId(uri));
                if (event != null && (selectionArgs == null || selectionArgs[0].equals(event.getAsString(CalendarContract.Events.CALENDAR_ID)))) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) row[i] = event.get(projection[i]);
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = nextId++;
            // The ContentValues copy constructor keeps later changes to the caller's values out of
            // the stored event.
            events.put(id, new ContentValues(values));
            // Returns the event's URI with the new id appended, as a calendar provider does.
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            ContentValues event = events.get(ContentUris.parseId(uri));
            // Returns the count of rows changed, 0 or 1, so the caller can tell a missing event
            // from an updated one.
            if (event == null) return 0;
            event.putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Returns 1 when an event was removed and 0 when the id was unknown.
            return events.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
        }

        @Override public String getType(Uri uri) { return null; }
    }
}
