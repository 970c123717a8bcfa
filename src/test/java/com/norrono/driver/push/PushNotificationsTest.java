/*
 * Checks how the app handles FCM tokens and data messages against a BackendServer. The test plays
 * FCM by calling MdMessagingService's onNewToken and onMessageReceived directly, while
 * ShadowFirebaseMessaging answers the app's own token queries with the token the test set. setUp
 * starts only the backend; each test calls launch(), which starts the app, optionally signs in
 * driver 103, and builds the service, before any token or push is sent. Assertions read active
 * notifications by tag, their tap intents, dialogs, events the app posts, the driver's backend
 * record and the key config's password.
 */
package com.norrono.driver.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.norrono.driver.AppDriver;
import com.norrono.driver.MainActivity;
import com.norrono.driver.MdApplication;
import com.norrono.driver.R;
import com.norrono.driver.kit.model.MdDriver;
import com.norrono.driver.kit.model.response.MdAssignVehicleResponseModel;
import com.norrono.driver.pushnotifications.MdMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.BackendState;
import fcm.ShadowFirebaseMessaging;
import unnamed.DeepLinkIntent;
import unnamed.ErrorMessageEvent;
import unnamed.DriverPreferences;
import unnamed.FcmTokenSentEvent;
import unnamed.ReservationEvent;
import unnamed.RideLoadedEvent;
import unnamed.TokenRefreshedEvent;
import unnamed.VehicleAutoUnassignedEvent;

/**
 * Push notifications and the push token against the stub backend. FCM's part (the token Play
 * services issues, the messages it delivers) is played by the test through the app's
 * MdMessagingService; FirebaseMessaging's token answers come from the push stand-in (stubs/fcm).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class, instrumentedPackages = "com.google.firebase.messaging")
public class PushNotificationsTest {

    /**
     * Driver id signed in by launch(true) and read back from backend state.
     */
    static final int CLARA = 103;

    private BackendServer backend;
    private AppDriver app;
    /**
     * Built fresh in each launch and used by newToken and push.
     */
    private MdMessagingService service;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        if (app != null) app.close();
        backend.stop();
    }

    private void launch(boolean signedIn) {
        // The app starts signed out; signIn is an explicit step so one test can stay signed out.
        app = AppDriver.launch();
        // The directions server's part (the ride's route) is played by the stub backend.
        app.directionsFrom(backend);
        if (signedIn) app.signIn(backend, CLARA);
        // Built through Robolectric so onCreate has run before the test calls its callbacks.
        service = Robolectric.buildService(MdMessagingService.class).create().get();
    }

    /** FCM's part: Play services issued this device a new token, and FCM hands it to the app. */
    private void newToken(String token) {
        // Set before onNewToken, so any query the app then makes to FirebaseMessaging returns the
        // same token.
        ShadowFirebaseMessaging.setToken(token);
        service.onNewToken(token);
        // Runs the main-looper work the callback posted before the test asserts.
        app.idle();
    }

    /** FCM's part: a data message arrives. */
    private void push(Map<String, String> data) {
        // A data-only message with no notification part; gcm.n.* keys, used in one test, would add
        // one.
        service.onMessageReceived(new RemoteMessage.Builder("driver@fcm").setData(data).build());
        app.idle();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The shown notifications with this tag (the reservation id, or the vehicle message's type). */
    private static List<Notification> shown(String tag) {
        // Matches by tag; the tests look for the photo and link notifications under an empty tag.
        List<Notification> found = new ArrayList<>();
        for (StatusBarNotification n : notifications().getActiveNotifications()) {
            if (tag.equals(n.getTag())) found.add(n.getNotification());
        }
        return found;
    }

    private static String text(Notification n) {
        // String.valueOf makes a missing text read as "null", so a mismatch fails the assertion
        // rather than throwing.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static String title(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static DriverPreferences preferences() {
        return MdApplication.appComponent().getEventBusRegistry().getDriverPreferences();
    }

    private static String password() {
        // The encryption key's password, which the tests expect to follow the latest FCM token.
        return MdApplication.appComponent().getEventBusRegistry().getServiceConfig().getSecurityConfig().getKeyConfig().getPassword();
    }

    @Test
    public void rideNotificationsShowTheirTapOpensTheRideAndADataOnlyAcceptDismissesTheRidesOwn() {
        launch(true);
        newToken("fcm-token-1");
        // Pushes wait until the backend has the token, so registration has finished.
        app.waitUntil("token registered", () -> "fcm-token-1".equals(backend.state().driver(CLARA).pushToken));

        push(Map.of("event_type", "NEW_RESERVATION", "reservation_id", "R-2001"));
        push(Map.of("event_type", "RESERVATION_UPDATED", "reservation_id", "R-2002"));

        // Reservation notifications use the "reservations" channel, named Rides at default
        // importance.
        NotificationChannel channel = notifications().getNotificationChannel("reservations");
        assertEquals("Rides", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        Notification first = shown("R-2001").get(0);
        assertEquals("reservations", first.getChannelId());
        assertEquals("Driver", title(first));
        assertEquals("New ride R-2001 is available.", text(first));
        assertEquals("Ride R-2002 was updated.", text(shown("R-2002").get(0)));

        // The tap opens the main screen with the notification's extras.
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        // The tap intent opens MainActivity and carries event_type, reservation_id and the shown
        // message as extras.
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("NEW_RESERVATION", tap.getStringExtra("event_type"));
        assertEquals("R-2001", tap.getStringExtra("reservation_id"));
        assertEquals("New ride R-2001 is available.", tap.getStringExtra("message"));
        // R-2002's, made in the same second, has its own.
        assertEquals("R-2002", shadowOf(shown("R-2002").get(0).contentIntent).getSavedIntent().getStringExtra("reservation_id"));
        // The system hands the tap to the running main screen, which opens the ride.
        app.controller.newIntent(tap);
        // The Accept ride button and the pickup address show ride R-2001 loaded from the backend.
        app.waitUntil("ride opened", () -> app.screenTexts().contains("Accept ride"));
        assertTrue(app.screenTexts().contains("Flughafen BER Terminal 1, Melli-Beese-Ring 1, Schönefeld"));

        // Another driver took R-2001: its notification goes, R-2002's stays.
        push(Map.of("event_type", "RESERVATION_ACCEPTED", "reservation_id", "R-2001"));
        // A data-only accept cancels only the notification tagged with its own reservation id.
        assertTrue(shown("R-2001").isEmpty());
        assertEquals(1, shown("R-2002").size());
    }

    @Test
    public void aRideReminderAsksTheDriverWhoseOkOpensTheRide() {
        launch(true);
        newToken("fcm-token-1");
        app.waitUntil("token registered", () -> "fcm-token-1".equals(backend.state().driver(CLARA).pushToken));
        push(Map.of("event_type", "RESERVATION_REMINDER", "reservation_id", "R-2001"));
        assertEquals("Reminder: ride R-2001 starts soon.", text(shown("R-2001").get(0)));
        // A reminder both posts a notification and shows a dialog with the same title and text.
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> texts = app.textsOf(reminder.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Driver") && texts.contains("Reminder: ride R-2001 starts soon."));
        reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitUntil("ride opened", () -> app.screenTexts().contains("Accept ride"));
        assertTrue(app.screenTexts().contains("Flughafen BER Terminal 1, Melli-Beese-Ring 1, Schönefeld"));

        // A favourite driver's reminder names its ride the same way.
        push(Map.of("event_type", "RESERVATION_RESERVED_FAV_DRIVER_RIDE_REMINDER", "reservation_id", "R-2002"));
        assertEquals("Reminder: ride R-2002 starts soon.", text(shown("R-2002").get(0)));
    }

    @Test
    public void aNewTokenKeysTheEncryptionAndIsRegisteredWithTheServer() {
        launch(true);
        newToken("fcm-token-1");
        // FcmTokenSentEvent is posted once the server has taken the token.
        app.waitUntil("token registered", () -> !app.posted(FcmTokenSentEvent.class).isEmpty());
        BackendState.Driver clara = backend.state().driver(CLARA);
        assertEquals("fcm-token-1", clara.pushToken);
        // Registration also sends both notification settings switched on, the app version and the
        // OS.
        assertEquals(Map.of("AVAILABLE_RIDES", true, "GENERAL", true), clara.notifications);
        assertEquals("1.0.0", clara.appVersion);
        assertEquals("Android", clara.os);

        // A refreshed token replaces the first one, here and on the server; the encrypted
        // available-rides request is read there with it.
        newToken("fcm-token-2");
        // Events accumulate, so two means the second registration finished.
        app.waitUntil("new token registered", () -> app.posted(FcmTokenSentEvent.class).size() == 2);
        assertEquals("fcm-token-2", clara.pushToken);
        app.waitUntil("encryption keyed", () -> "fcm-token-2".equals(password()));
        app.tap(R.id.nav_available_rides);
        // The ride list appearing shows the backend could read the request encrypted with
        // fcm-token-2.
        app.waitUntil("rides listed", () -> app.screenTexts().stream().anyMatch(t -> t.contains("Hauptbahnhof")));
    }

    @Test
    public void theBellOfAvailableRidesSendsTheirNotificationSettingWithTheToken() {
        launch(true);
        newToken("fcm-token-1");
        BackendState.Driver clara = backend.state().driver(CLARA);
        app.waitUntil("token registered", () -> "fcm-token-1".equals(clara.pushToken));
        // Cleared so the wait below sees only what the bell sends.
        clara.notifications.clear();
        app.tap(R.id.nav_available_rides);
        app.waitUntil("rides listed", () -> app.screenTexts().stream().anyMatch(t -> t.contains("Hauptbahnhof")));

        // Off duty, the bell asks for notifications of new rides: only that setting is sent.
        app.tap(R.id.notifications_image_view);
        app.waitUntil("setting sent", () -> !clara.notifications.isEmpty());
        // Only AVAILABLE_RIDES is sent here, unlike registration's two settings.
        assertEquals(Map.of("AVAILABLE_RIDES", true), clara.notifications);
        app.waitUntil("confirmed", () -> app.screenTexts().contains("Notifications for new rides are updated."));
    }

    @Test
    public void otherMessagesConfirmClearOrOpenAsTheirTypeSays() {
        launch(true);
        newToken("fcm-token-1");
        app.waitUntil("token registered", () -> "fcm-token-1".equals(backend.state().driver(CLARA).pushToken));

        // A reservation to confirm shows nothing; its ride is loaded again.
        push(Map.of("event_type", "CONFIRM_RESERVATION", "reservation_id", "R-5201"));
        // A reservation to confirm posts a ReservationEvent for its id and reloads the ride, with
        // no notification.
        assertEquals(List.of(new ReservationEvent("R-5201")), app.posted(ReservationEvent.class));
        app.waitUntil("ride loaded", () -> !app.posted(RideLoadedEvent.class).isEmpty());
        assertEquals(0, notifications().getActiveNotifications().length);

        // The vehicle is taken away: cleared here, and an alert (switched on in remote config).
        preferences().setAssignedVehicle(new MdAssignVehicleResponseModel("success", "vehicle assigned", 205, 1, 1, "B-NW 1205"));
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("show_auto_unassigned_vehicle_alert", true));
        // Remote-config defaults apply asynchronously, so the push waits until the flag reads
        // true.
        app.waitUntil("remote config", () -> FirebaseRemoteConfig.getInstance().getBoolean("show_auto_unassigned_vehicle_alert"));
        push(Map.of("event_type", "AUTO_UNASSIGN_VEHICLE"));
        // -1 is what getAssignedVehicleId returns once the vehicle is cleared.
        assertEquals(-1, preferences().getAssignedVehicleId());
        // The event and dialog name the plate, while the notification asserted below names the
        // driver.
        assertEquals(List.of(new VehicleAutoUnassignedEvent("Vehicle unassigned", "B-NW 1205: the vehicle is no longer assigned to you.")),
                app.posted(VehicleAutoUnassignedEvent.class));
        Notification auto = shown("AUTO_UNASSIGN_VEHICLE").get(0);
        assertEquals("Vehicle unassigned", title(auto));
        assertEquals("Clara Jensen: the vehicle is no longer assigned to you.", text(auto));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(app.textsOf(alert.getWindow().getDecorView()).contains("B-NW 1205: the vehicle is no longer assigned to you."));
        // The dispatcher's unassignment names the plate in the notification too.
        preferences().setAssignedVehicle(new MdAssignVehicleResponseModel("success", "vehicle assigned", 204, 1, 1, "B-NW 1204"));
        push(Map.of("event_type", "UNASSIGNED_VEHICLE_DISPATCHER"));
        assertEquals(-1, preferences().getAssignedVehicleId());
        // For a dispatcher's unassignment the notification text names the plate.
        assertEquals("B-NW 1204: the vehicle is no longer assigned to you.", text(shown("UNASSIGNED_VEHICLE_DISPATCHER").get(0)));

        // An unapproved photo is dropped.
        preferences().setDriverDetails(new Gson().fromJson("{\"user_id\":503,\"driver_id\":103,\"tsp_id\":7,"
                + "\"first_name\":\"Clara\",\"last_name\":\"Jensen\",\"mobile\":\"1\",\"email\":\"c@drivers.example\","
                + "\"roles\":[\"DEFAULT_DRIVER\"],\"image_url\":\"http://127.0.0.1/photo.jpg\"}", MdDriver.class));
        // Driver details with an image_url are stored first, so dropping the photo shows as a null
        // URL afterwards.
        push(Map.of("event_type", "PROFILE_PHOTO_UNAPPROVED"));
        assertNull(preferences().getProfilePhotoUrl());
        Notification photo = shown("").get(0);
        assertEquals("Your profile photo was not approved. Please upload a new one.", text(photo));

        // A link opens in the browser; without one nothing is shown.
        push(Map.of("event_type", "OPEN_URL", "url", "https://help.example/news"));
        // Without a url the message shows nothing, not even under its reservation id.
        push(Map.of("event_type", "OPEN_URL", "reservation_id", "R-9"));
        assertTrue(shown("R-9").isEmpty());
        List<Notification> untagged = shown("");
        // remove returns true only if the photo notification was there, and leaves the link's
        // notification as the first untagged one.
        assertTrue(untagged.remove(photo));
        // The link notification's tap is an ACTION_VIEW intent for the pushed url.
        Intent open = shadowOf(untagged.get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://help.example/news", open.getDataString());

        // An accept with a notification block is shown with the block's words, not dismissed.
        Bundle withBlock = new Bundle();
        withBlock.putString("event_type", "RESERVATION_ACCEPTED");
        withBlock.putString("reservation_id", "R-2003");
        withBlock.putString("gcm.n.e", "1");
        withBlock.putString("gcm.n.title", "Ride taken");
        withBlock.putString("gcm.n.body", "R-2003 went to another driver.");
        // The gcm.n.* keys give the message a notification part with title and body, and this
        // accept shows those words instead of dismissing.
        service.onMessageReceived(new RemoteMessage(withBlock));
        Notification accepted = shown("R-2003").get(0);
        assertEquals("Ride taken", title(accepted));
        assertEquals("R-2003 went to another driver.", text(accepted));
    }

    @Test
    public void theTokenAtTheStartKeysTheEncryptionAndIsSentOnlyForASignedInDriver() {
        // The device already holds a token: the start asks FirebaseMessaging for it.
        ShadowFirebaseMessaging.setToken("fcm-at-start");
        launch(false);
        // TokenRefreshedEvent is posted once the start's token query is answered.
        app.waitUntil("token asked", () -> !app.posted(TokenRefreshedEvent.class).isEmpty());
        assertEquals("fcm-at-start", password());
        assertEquals(1, app.posted(DeepLinkIntent.class).size());

        // Signed out, a new token keys the encryption but goes to no server.
        newToken("fcm-signed-out");
        // Signed out, the token still keys the encryption.
        app.waitUntil("encryption keyed", () -> "fcm-signed-out".equals(password()));
        assertTrue(app.posted(FcmTokenSentEvent.class).isEmpty());
        // No driver record got any token while signed out.
        for (BackendState.Driver d : backend.state().drivers) assertNull(d.pushToken);

        // Signed in, a token the server can't take is reported.
        app.signIn(backend, CLARA);
        // Stopping the backend after sign-in makes the token upload fail, which the app reports
        // with the "Update FCM Token Failed : " prefix.
        backend.stop();
        newToken("fcm-unsent");
        app.waitUntil("failure reported", () -> app.posted(ErrorMessageEvent.class).stream()
                .anyMatch(e -> e.getError().startsWith("Update FCM Token Failed : ")));
        // A failed upload posts no FcmTokenSentEvent.
        assertTrue(app.posted(FcmTokenSentEvent.class).isEmpty());
    }
}
