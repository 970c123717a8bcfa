/*
 * Logs a driver in against a local BackendServer and tests the main screen's side features, one
 * per test. The test supplies the system's side through Robolectric shadows: connectivity
 * broadcasts, accelerometer events, overlay settings, the looper's clock and the queues of started
 * services. It also posts events on AppEventBus where the app's own screens would. Results are
 * read from views, dialogs, started intents, toasts and the lines logged under the "Analytics"
 * tag. Helpers hold these system steps and reads, so each test shows only the order in which they
 * happen.
 */
package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.norrono.driver.floatingappwidget.FloatingAppWidgetService;
import com.norrono.driver.kit.model.MdDriverState;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

import unnamed.DriverStateChangeEvent;
import android.content.Context;
import android.net.Uri;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.norrono.driver.kit.model.MdFeedbackMessage;
import com.norrono.driver.kit.model.ShowFeedbackEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.BackendServer;
import remoteconfig.ShadowFirebaseRemoteConfig;
import unnamed.OpenStoreEvent;
import unnamed.AppEventBus;
import unnamed.EnvironmentChangedEvent;
import unnamed.ErrorEvent;
import unnamed.HideProgressOverlayEvent;
import unnamed.MessageBannerLayout;
import unnamed.ShowDialogRequestEvent;
import unnamed.ToastEvent;
import unnamed.OverlayPermissionRequestEvent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import org.robolectric.shadows.ShadowLog;
import java.util.ArrayList;
import java.util.List;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import com.norrono.driver.kit.model.MdAppEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** The main screen's extras: the offline banner, shake to refresh, feedback, the floating bubble, force update, analytics. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenExtrasTest {

    private AppDriver app;
    private BackendServer backend;

    @After
    public void tearDown() {
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    /**
     * Returns null while the banner view is not visible, so text left in a hidden banner is not
     * mistaken for a message on screen.
     */
    private String banner() {
        return app.activity.findViewById(R.id.messageBanner).getVisibility() == View.VISIBLE
                ? ((TextView) app.activity.findViewById(R.id.messageText)).getText().toString() : null;
    }

    /** The system's part: the network goes (null) or comes back, and the system says so. */
    private void network(NetworkInfo info) {
        // Both steps are needed and in this order: the broadcast tells the app something changed,
        // and the active NetworkInfo set first is what the app then finds.
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.idle();
    }

    @Test
    public void offlineBannerUntilTheNetworkIsBack() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.loggedIn(backend, "+49", "15550100102");

        // A null active network means no connection at all.
        network(null);
        assertEquals("No internet connection.", banner());
        // While offline no other message takes the banner's place.
        AppEventBus.INSTANCE.post(new ShowFeedbackEvent(new MdFeedbackMessage("Ride accepted", MdFeedbackMessage.ErrorType.UNKNOWN, null,
                MdFeedbackMessage.Duration.SHORT, MdFeedbackMessage.MessageType.SUCCESS, null)));
        app.idle();
        assertEquals("No internet connection.", banner());

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        // The type name is written into the private field mTypeName, since newInstance takes no
        // name argument.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        network(wifi);
        assertEquals(null, banner());
    }

    /** A touch on the bubble at screen point (x, 300). */
    private static void touch(View view, int action, float x) {
        // obtain takes downTime 0, eventTime 0, the action, x, y = 300 and metaState 0; every
        // touch shares the same y, so only x moves the bubble.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 300, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void bubbleGoesWithDutySnapsToTheNearerEdgeAndOpensTheApp() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.loggedIn(backend, "+49", "15550100101");
        ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
        system.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Overlays are allowed through the shadowed settings so the bubble can be drawn.
        ShadowSettings.setCanDrawOverlays(true);

        AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.AVAILABLE));
        app.waitUntil("on duty", () -> MdApplication.Companion.getDriverPreferences().getDriverState() == MdDriverState.AVAILABLE);
        Intent started;
        // Skips any other service the app started until the floating widget's turns up; an empty
        // queue yields null, ends the loop and fails the check below.
        do {
            started = system.getNextStartedService();
        } while (started != null && !FloatingAppWidgetService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        // The system's part: it creates the service that the app started.
        ServiceController<FloatingAppWidgetService> service =
                Robolectric.buildService(FloatingAppWidgetService.class, started).create().startCommand(0, 1);
        // Runs what the service posted while it created and placed the bubble.
        app.idle();
        View bubble = FloatingAppWidgetService.Companion.getFloatingView(service.get());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bubble.getLayoutParams();
        int width = app.activity.getResources().getDisplayMetrics().widthPixels;
        // params.x counts from the right edge, 0 being flush right, so a bubble flush left has x =
        // width minus its own width: with a 1080 px screen and a 200 px bubble, leftEdge is 880.
        int leftEdge = width - bubble.getWidth();
        assertEquals(0, params.x); // flush right

        // Dragged a little to the left, it snaps back right; dragged past the middle, it snaps left.
        touch(bubble, MotionEvent.ACTION_DOWN, width - 10);
        // The finger moves leftEdge / 4 to the left and params.x grows by the same amount, which
        // confirms x is measured from the right.
        touch(bubble, MotionEvent.ACTION_MOVE, width - 10 - leftEdge / 4);
        assertEquals(leftEdge / 4, params.x);
        touch(bubble, MotionEvent.ACTION_UP, width - 10 - leftEdge / 4);
        // A quarter of the way is short of the middle, so on release the bubble snaps back to 0.
        assertEquals(0, params.x);
        touch(bubble, MotionEvent.ACTION_DOWN, width - 10);
        touch(bubble, MotionEvent.ACTION_MOVE, width - 10 - leftEdge * 3 / 4);
        touch(bubble, MotionEvent.ACTION_UP, width - 10 - leftEdge * 3 / 4);
        // Three quarters is past the middle, so on release it snaps to leftEdge, flush left.
        assertEquals(leftEdge, params.x);

        // A tap opens the app.
        touch(bubble, MotionEvent.ACTION_DOWN, 20);
        // Down at 20 and up at 22 is a 2 px move, which the bubble takes as a tap, not a drag.
        touch(bubble, MotionEvent.ACTION_UP, 22);
        Intent open = system.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Only the NEW_TASK bit is compared, because starting an activity from a service requires
        // it and other flags may be set too.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // Off duty the bubble goes.
        AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.OFFLINE));
        app.waitUntil("off duty", () -> MdApplication.Companion.getDriverPreferences().getDriverState() == MdDriverState.OFFLINE);
        Intent stopped;
        do {
            // Same search as for the started service, now in the queue of stopped services.
            stopped = system.getNextStoppedService();
        } while (stopped != null && !FloatingAppWidgetService.class.getName().equals(stopped.getComponent().getClassName()));
        assertNotNull(stopped);
        // The stop only shows up in the shadow's queue, so the service is destroyed by hand before
        // checking the bubble left its window.
        service.destroy();
        assertNull(bubble.getParent());
    }

    @Test
    @Config(shadows = ShadowFirebaseRemoteConfig.class, instrumentedPackages = "com.google.firebase.remoteconfig")
    public void newerVersionAskedByRemoteConfigBringsTheForceUpdateWithItsStoreLink() throws Exception {
        // The app's own version (1.0.0) is still allowed at start.
        ShadowFirebaseRemoteConfig.serve(Map.of("minimum_app_version", "1.0.0"));
        backend = BackendServer.start(0);
        app = AppDriver.loggedIn(backend, "+49", "15550100102");
        // The update button is looked up by id and is null while no force-update view is in the
        // layout.
        assertNull(app.activity.findViewById(R.id.updateButton));

        // Remote config asks for 1.0.1; the app fetches it when it comes back to the screen.
        ShadowFirebaseRemoteConfig.serve(Map.of("minimum_app_version", "1.0.1"));
        app.controller.pause().stop();
        app.controller.start().resume();
        app.waitUntil("the force update", () -> app.activity.findViewById(R.id.updateButton) != null);
        app.waitUntil("its analytics", () -> analytics().contains("view Force Update Screen"));
        // The event carries the installed version, the one now below the minimum of 1.0.1; the
        // list is the failure message.
        assertTrue(analytics().toString(), analytics().contains("event force_update {current_version=1.0.0}"));

        app.tap(R.id.updateButton);
        // The store is opened by a market: URI holding the app's package name.
        assertEquals(Uri.parse("market://details?id=com.norrono.driver"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        // One tap posts exactly one OpenStoreEvent.
        assertEquals(1, app.posted(OpenStoreEvent.class).size());
    }

    /** The phone's accelerometer reports this acceleration (m/s²) along x. */
    private void accelerate(Sensor accelerometer, float x) {
        // Sends one accelerometer reading with y 0 and gravity, 9.81, on z, so x alone decides the
        // reading's size; idle lets the app react before the caller checks.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{x, 0f, 9.81f}).setTimestamp(System.nanoTime()).build());
        app.idle();
    }

    @Test
    public void shakeRefreshesTheMainScreenWhileItIsUp() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added to the sensor manager before launch, so it is there by the
        // time the app asks for one.
        shadowOf(sensors).addSensor(accelerometer);
        backend = BackendServer.start(0);
        app = AppDriver.loggedIn(backend, "+49", "15550100102");
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // Signed in, the app listens for shakes from its next resume on.
        assertTrue(shadowSensors.getListeners().isEmpty());
        // The launch's own resume came before this point, so a second pause and resume is what
        // brings the registration.
        app.controller.pause().resume();
        app.idle();
        // Exactly one listener, so the resume did not register twice.
        assertEquals(1, shadowSensors.getListeners().size());

        // The environment the app runs on stays on the bus; the screen's status bar is then changed.
        AppEventBus.INSTANCE.postSticky(new EnvironmentChangedEvent(MdAppEnvironment.MOCK));
        app.idle();
        // The colour the sticky environment event gave the status bar is kept to compare later.
        int environmentColour = app.activity.getWindow().getStatusBarColor();
        // Painted black so a refresh shows as the colour changing back.
        app.activity.getWindow().setStatusBarColor(Color.BLACK);

        // Walking about (about 1 g) refreshes nothing; a shake (over 3.8 g) refreshes the screen,
        // which takes the environment up again.
        accelerate(accelerometer, 5f);
        // 5 on x with 9.81 on z gives sqrt(25 + 96.2) ≈ 11.0 m/s², about 1.1 g, so nothing
        // refreshes and the bar stays black.
        assertEquals(Color.BLACK, app.activity.getWindow().getStatusBarColor());
        // 40 on x gives sqrt(1600 + 96.2) ≈ 41.2 m/s², about 4.2 g, above 3.8 g, so the screen
        // refreshes and takes the environment's colour again.
        accelerate(accelerometer, 40f);
        assertEquals(environmentColour, app.activity.getWindow().getStatusBarColor());

        // Paused, the app stops listening.
        app.controller.pause();
        app.idle();
        // No listener is left after the pause.
        assertTrue(shadowSensors.getListeners().isEmpty());
    }

    /**
     * Scans the direct children of the activity's content view from index 0 and returns the first
     * MessageBannerLayout.
     */
    private MessageBannerLayout progressOverlay() {
        ViewGroup content = app.activity.findViewById(android.R.id.content);
        for (int i = 0; ; i++) {
            if (content.getChildAt(i) instanceof MessageBannerLayout) return (MessageBannerLayout) content.getChildAt(i);
        }
    }

    @Test
    public void feedbackSnackbarBannerProgressOverlayAndToast() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.loggedIn(backend, "+49", "15550100101");

        // A long error message; its text is looked for anywhere on screen, not only in the banner.
        AppEventBus.INSTANCE.post(new ErrorEvent(new MdFeedbackMessage("Rides could not be loaded", MdFeedbackMessage.ErrorType.UNKNOWN,
                null, MdFeedbackMessage.Duration.LONG, MdFeedbackMessage.MessageType.ERROR, null)));
        app.idle();
        assertTrue(app.screenTexts().contains("Rides could not be loaded"));
        // A short message in the banner goes by itself.
        AppEventBus.INSTANCE.post(new ShowFeedbackEvent(new MdFeedbackMessage("Vehicle changed", MdFeedbackMessage.ErrorType.UNKNOWN, null,
                MdFeedbackMessage.Duration.SHORT, MdFeedbackMessage.MessageType.SUCCESS, null)));
        app.idle();
        assertEquals("Vehicle changed", banner());
        // A newer message keeps the banner for its own time, not what is left of the earlier one's.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Timeline: the first short message went up at 0 s and this one comes at 2 s; it is
        // checked at 4 s and again at 9 s, 7 s after it was posted.
        AppEventBus.INSTANCE.post(new ShowFeedbackEvent(new MdFeedbackMessage("Ride accepted", MdFeedbackMessage.ErrorType.UNKNOWN, null,
                MdFeedbackMessage.Duration.SHORT, MdFeedbackMessage.MessageType.SUCCESS, null)));
        app.idle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("Ride accepted", banner());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertNull(banner());

        // The code entry's progress overlay went with the login.
        assertEquals(View.GONE, progressOverlay().getVisibility());
        // Two screens wait for the server: one overlay, the first one's text, until both are done.
        AppEventBus.INSTANCE.post(new ShowDialogRequestEvent("rides", "Loading rides", false));
        AppEventBus.INSTANCE.post(new ShowDialogRequestEvent("vehicles", "Loading vehicles", false));
        app.idle();
        assertEquals(View.VISIBLE, progressOverlay().getVisibility());
        // The overlay keeps the first request's text while a second is pending.
        assertEquals("Loading rides", progressOverlay().getText());
        AppEventBus.INSTANCE.post(new HideProgressOverlayEvent("rides", false));
        app.idle();
        // Still visible after "rides" is hidden, because "vehicles" is still pending.
        assertEquals(View.VISIBLE, progressOverlay().getVisibility());
        AppEventBus.INSTANCE.post(new HideProgressOverlayEvent("vehicles", false));
        app.idle();
        assertEquals(View.GONE, progressOverlay().getVisibility());

        // The toast event carries the activity as its context.
        AppEventBus.INSTANCE.post(new ToastEvent(app.activity, "Ride accepted"));
        app.idle();
        assertEquals("Ride accepted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionsLeadToTheirSettings() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.loggedIn(backend, "+49", "15550100102");
        // The shadow records activities started for a result, with their request codes.
        ShadowActivity activity = shadowOf(app.activity);

        // The system's part: the driver refused the location prompt and asked not to be asked again.
        app.activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Waits until the latest dialog is an AlertDialog and showing, since the app may raise it
        // after a delay.
        app.waitUntil("the location dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button settings = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("App settings", settings.getText().toString());
        settings.performClick();
        app.idle();
        // The settings screen is started for a result, so the shadow hands back the intent and its
        // request code.
        ShadowActivity.IntentForResult opened = activity.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.intent.getAction());
        assertEquals(Uri.parse("package:com.norrono.driver"), opened.intent.getData());
        // The request code the settings screen must be started with.
        assertEquals(1007, opened.requestCode);

        // Overlays not allowed: the bubble asks for them in the system settings; the driver comes
        // back without allowing them, and no bubble is started.
        ShadowSettings.setCanDrawOverlays(false);
        // Posted with overlays refused, so the app must send the driver to the overlay settings.
        AppEventBus.INSTANCE.post(new OverlayPermissionRequestEvent());
        app.idle();
        opened = activity.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.intent.getAction());
        assertEquals(Uri.parse("package:com.norrono.driver"), opened.intent.getData());
        assertEquals(1003, opened.requestCode);
        // The driver comes back from the settings without allowing overlays.
        activity.receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        app.idle();
        // Drains every service the app started; none may be the bubble, and an empty queue passes.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertNotEquals(FloatingAppWidgetService.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void theLoginGoesToAnalyticsAndTheDriverToCrashlytics() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.loggedIn(backend, "+49", "15550100102");
        // Analytics lines are written as the app handles the login, so the driver's id line is
        // awaited.
        app.waitUntil("the driver's analytics", () -> analytics().contains("user driver_id=102"));
        assertTrue(analytics().toString(), analytics().contains("event get_pin"));

        // Reaches the controller inside FirebaseCrashlytics through its core field, by private
        // field names, and calls getUserMetadata on it to read the user id it holds.
        Object controller = ReflectionHelpers.getField(ReflectionHelpers.getField(FirebaseCrashlytics.getInstance(), "core"), "controller");
        UserMetadata crashlyticsUser = ReflectionHelpers.callInstanceMethod(controller, "getUserMetadata");
        // The user id is set asynchronously, so it is awaited rather than read once.
        app.waitUntil("the Crashlytics user", () -> "102".equals(crashlyticsUser.getUserId()));
    }

    /** What the app has logged to analytics (LocalEventLogger's lines). */
    private static List<String> analytics() {
        // Collects the message of each line logged under the "Analytics" tag, in logged order, as
        // a fresh list on every call.
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) lines.add(item.msg);
        return lines;
    }
}
