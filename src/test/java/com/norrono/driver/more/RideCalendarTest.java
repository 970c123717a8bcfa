package com.norrono.driver.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.norrono.driver.AppDriver;
import com.norrono.driver.MdApplication;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideCalendarEvent;
import com.norrono.driver.kit.model.ShowFeedbackEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import unnamed.ErrorEvent;
import unnamed.MdAppBootstrap;
import unnamed.ResultCallback;
import unnamed.RideAcceptedPresenter;
import unnamed.RideCalendarRetryEvent;
import unnamed.AppEventBus;
import unnamed.WarningDialogEvent;

/** An accepted ride goes into the device calendar, after the calendar permission where needed. */
@RunWith(RobolectricTestRunner.class)
public class RideCalendarTest {

    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    private BackendServer backend;
    private AppDriver app;
    private CalendarHost calendar;
    private MdRide ride;

    @Before
    public void setUp() throws IOException {
        backend = BackendServer.start(0);
        app = AppDriver.launch();
        app.signIn(backend, 101);
        calendar = Robolectric.setupContentProvider(CalendarHost.class, CalendarContract.AUTHORITY);
        AtomicReference<MdRide> loaded = new AtomicReference<>();
        root().getRideManager().getRideDetails("R-3002", new ResultCallback<MdRide>() {
            @Override public void onSuccess(MdRide result) { loaded.set(result); }
            @Override public void onError(Throwable error) { throw new AssertionError(error); }
            @Override public void onFailure(Throwable error) { throw new AssertionError(error); }
        });
        app.waitUntil("the ride", () -> loaded.get() != null);
        ride = loaded.get();
    }

    @After
    public void tearDown() {
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    private static MdAppBootstrap root() {
        return MdApplication.appComponent().getEventBusRegistry();
    }

    /** The accepted ride asks to be added; the driver taps Add. */
    private void acceptAndAdd() {
        new RideAcceptedPresenter(ride).onRideAccepted(app.activity);
        app.waitUntil("the calendar question", () -> !app.posted(WarningDialogEvent.class).isEmpty());
        WarningDialogEvent ask = app.posted(WarningDialogEvent.class).get(0);
        assertEquals("Add this ride to your calendar?", ask.getMessage());
        ask.getPositiveAction().invoke();
        app.waitUntil("the permission prompt", () -> shadowOf(app.activity).getLastRequestedPermission() != null);
    }

    /** The stored calendar mapping of the ride (read off the main thread, as Room asks). */
    private static MdRideCalendarEvent stored(String reservationId) {
        AtomicReference<MdRideCalendarEvent> found = new AtomicReference<>();
        Thread reader = new Thread(() -> found.set(root().getRideCalendarEventRepository().findByReservationId(reservationId)));
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return found.get();
    }

    private String lastFeedback() {
        List<ShowFeedbackEvent> feedback = app.posted(ShowFeedbackEvent.class);
        return feedback.isEmpty() ? null : feedback.get(feedback.size() - 1).getFeedbackMessage().getMessage();
    }

    @Test
    public void acceptedRideIsAddedAfterTheCalendarPermission() {
        acceptAndAdd();
        // The host: the driver allows calendar access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        app.activity.onRequestPermissionsResult(1004, CALENDAR, new int[]{0, 0});
        app.waitUntil("the calendar event", () -> calendar.events.size() == 1);

        ContentValues event = calendar.events.values().iterator().next();
        assertEquals("Ride", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(ride.getPickupTime().getTime(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(ride.getRequestedEndDate().getTime(), (long) event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals(ride.getOrigin().getDisplayName(), event.getAsString(CalendarContract.Events.EVENT_LOCATION));
        assertTrue(event.getAsString(CalendarContract.Events.DESCRIPTION).contains("Reservation: R-3002"));
        long eventId = calendar.events.keySet().iterator().next();
        app.waitUntil("the stored mapping", () -> stored("R-3002") != null);
        assertEquals(eventId, stored("R-3002").getEventId());
        app.waitUntil("the feedback", () -> "The ride was added to your calendar.".equals(lastFeedback()));

        // Accepted again: already in the calendar, so no question, only the message.
        new RideAcceptedPresenter(ride).onRideAccepted(app.activity);
        app.waitUntil("the feedback", () -> "This ride is in your calendar.".equals(lastFeedback()));
        assertEquals(1, app.posted(WarningDialogEvent.class).size());
        assertEquals(1, calendar.events.size());
    }

    @Test
    public void deniedPermissionCancelsTheSync() {
        acceptAndAdd();
        app.activity.onRequestPermissionsResult(1004, CALENDAR, new int[]{-1, -1});
        app.waitUntil("the message", () -> !app.posted(ErrorEvent.class).isEmpty());
        assertEquals("The ride was not added to your calendar.", app.posted(ErrorEvent.class).get(0).getFeedbackMessage().getMessage());
        assertNull(AppEventBus.INSTANCE.getSticky(unnamed.RideCalendarSyncEvent.class));
        // A later retry has nothing left to add.
        AppEventBus.INSTANCE.post(new RideCalendarRetryEvent());
        app.idle();
        assertTrue(calendar.events.isEmpty());
        assertNull(stored("R-3002"));
    }

    /** The host's part: the device's calendar provider, with one primary calendar (id 1). */
    public static final class CalendarHost extends ContentProvider {
        final Map<Long, ContentValues> events = new TreeMap<>();
        private long nextId = 100;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(CalendarContract.Calendars.CONTENT_URI)) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = CalendarContract.Calendars._ID.equals(projection[i]) ? 1L : CalendarContract.Calendars.IS_PRIMARY.equals(projection[i]) ? "1" : null;
                }
                cursor.addRow(row);
            } else {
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
            events.put(id, new ContentValues(values));
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            ContentValues event = events.get(ContentUris.parseId(uri));
            if (event == null) return 0;
            event.putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return events.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
        }

        @Override public String getType(Uri uri) { return null; }
    }
}
