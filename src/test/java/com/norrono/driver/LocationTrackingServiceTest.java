/*
 * Runs LocationTrackingService directly under Robolectric with fine location granted, then feeds
 * it fixes by calling the callback it registered, found by reflection. Connectivity is switched
 * between fixes with setConnected, so the order of deliver and setConnected calls decides which
 * event each fix becomes. Events are read back through AppDriver.posted, which accumulates, so
 * counts grow across the test. A last fix flagged as mock must post a MockLocationEvent and stop
 * the service.
 */
package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.norrono.driver.driverlocationtracking.LocationTrackingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.LocationReceivedEvent;
import unnamed.LocationUpdateEvent;
import unnamed.MockLocationEvent;

/**
 * The tracking service's rules: a foreground notification on its channel, online fixes as
 * LocationUpdateEvent, offline fixes as LocationReceivedEvent, a mock provider's fix stops it.
 * The fused provider can't run here: the test plays its part and hands fixes to the callback the
 * service registered.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackingServiceTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.close();
    }

    @Test
    public void fixesGoOutAsOnlineOrOfflineEventsAndAMockFixStopsTracking() throws Exception {
        app = AppDriver.launch();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // create() and startCommand(0, 1) run the service's onCreate and onStartCommand with no
        // flags and start id 1, the way the system would start it; idle then runs the work they
        // posted to the main looper.
        ServiceController<LocationTrackingService> service = Robolectric.buildService(LocationTrackingService.class).create().startCommand(0, 1);
        app.idle();

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Location tracking", notifications.getNotificationChannel("location_tracking").getName().toString());
        // The shadow records the id of the service's last startForeground call; 100 is the id the
        // test expects it to use.
        assertEquals(100, shadowOf(service.get()).getLastForegroundNotificationId());

        // The first fix comes before any setConnected call, so it must count as online; the second
        // comes after the network is reported lost.
        deliver(service.get(), fix(52.52, 13.40, false));
        setConnected(false);
        deliver(service.get(), fix(52.53, 13.41, false));
        app.idle();
        List<LocationUpdateEvent> online = app.posted(LocationUpdateEvent.class);
        // Exactly one event of each kind: each fix produced one event, and the online one did not
        // also produce an offline one.
        assertEquals(1, online.size());
        assertEquals(52.52, online.get(0).getLocation().getLatitude(), 0);
        List<LocationReceivedEvent> offline = app.posted(LocationReceivedEvent.class);
        assertEquals(1, offline.size());
        assertEquals(52.53, offline.get(0).getLocation().getLatitude(), 0);

        // A batch from the provider goes out whole, in order.
        deliver(service.get(), fix(52.54, 13.42, false), fix(52.55, 13.43, false));
        // Still offline, so both fixes of the batch join the offline list: 1 earlier plus 2 makes
        // 3, and index 2 must be the later fix, 52.55, which shows the order is kept.
        offline = app.posted(LocationReceivedEvent.class);
        assertEquals(3, offline.size());
        assertEquals(52.55, offline.get(2).getLocation().getLatitude(), 0);

        // The position is irrelevant here; only the mock flag decides the outcome.
        deliver(service.get(), fix(1, 1, true));
        assertEquals(1, app.posted(MockLocationEvent.class).size());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /**
     * Builds a fused-provider fix stamped with the current time and 5 m accuracy; setMock is only
     * called for mock fixes, so the others keep the default flag.
     */
    private static Location fix(double lat, double lng, boolean mock) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setAccuracy(5f);
        if (mock) location.setMock(true);
        return location;
    }

    /** What the fused provider does with a new fix: hand it to the callback the service registered. */
    static void deliver(LocationTrackingService service, Location... locations) throws Exception {
        // The service's private field name is hard-coded; renaming locationCallback in the service
        // makes this throw NoSuchFieldException.
        Field field = LocationTrackingService.class.getDeclaredField("locationCallback");
        field.setAccessible(true);
        ((LocationCallback) field.get(service)).onLocationResult(LocationResult.create(List.of(locations)));
        // Runs what the callback posted to the main looper, so the events are on the bus before
        // the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Fakes the active network as Wi-Fi, either connected or disconnected, then tells each
     * NetworkCallback registered with the ConnectivityManager: onAvailable when connecting, onLost
     * when disconnecting.
     */
    static void setConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        // Code that reads the active NetworkInfo sees the change through the shadow; code that
        // registered a callback only learns of it from this loop.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (connected) callback.onAvailable(cm.getActiveNetwork()); else callback.onLost(cm.getActiveNetwork());
        }
        // Lets work the callbacks posted run before the next fix is delivered.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
