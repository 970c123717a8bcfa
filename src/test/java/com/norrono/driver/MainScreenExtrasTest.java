package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

    private String banner() {
        return app.activity.findViewById(R.id.messageBanner).getVisibility() == View.VISIBLE
                ? ((TextView) app.activity.findViewById(R.id.messageText)).getText().toString() : null;
    }

    /** The system's part: the network goes (null) or comes back, and the system says so. */
    private void network(NetworkInfo info) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.idle();
    }

    @Test
    public void offlineBannerUntilTheNetworkIsBack() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.loggedIn(backend, "+49", "15550100102");

        network(null);
        assertEquals("No internet connection.", banner());
        // While offline no other message takes the banner's place.
        AppEventBus.INSTANCE.post(new ShowFeedbackEvent(new MdFeedbackMessage("Ride accepted", MdFeedbackMessage.ErrorType.UNKNOWN, null,
                MdFeedbackMessage.Duration.SHORT, MdFeedbackMessage.MessageType.SUCCESS, null)));
        app.idle();
        assertEquals("No internet connection.", banner());

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        network(wifi);
        assertEquals(null, banner());
    }

    /** A touch on the bubble at screen point (x, 300). */
    private static void touch(View view, int action, float x) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 300, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void bubbleGoesWithDutySnapsToTheNearerEdgeAndOpensTheApp() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.loggedIn(backend, "+49", "15550100102");
        ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
        system.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);

        AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.AVAILABLE));
        app.waitUntil("on duty", () -> MdApplication.Companion.getDriverPreferences().getDriverState() == MdDriverState.AVAILABLE);
        Intent started;
        do {
            started = system.getNextStartedService();
        } while (started != null && !FloatingAppWidgetService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        // The system's part: it creates the service that the app started.
        ServiceController<FloatingAppWidgetService> service =
                Robolectric.buildService(FloatingAppWidgetService.class, started).create().startCommand(0, 1);
        app.idle();
        View bubble = FloatingAppWidgetService.Companion.getFloatingView(service.get());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bubble.getLayoutParams();
        int width = app.activity.getResources().getDisplayMetrics().widthPixels;
        int leftEdge = width - bubble.getWidth();
        assertEquals(0, params.x); // flush right

        // Dragged a little to the left, it snaps back right; dragged past the middle, it snaps left.
        touch(bubble, MotionEvent.ACTION_DOWN, width - 10);
        touch(bubble, MotionEvent.ACTION_MOVE, width - 10 - leftEdge / 4);
        assertEquals(leftEdge / 4, params.x);
        touch(bubble, MotionEvent.ACTION_UP, width - 10 - leftEdge / 4);
        assertEquals(0, params.x);
        touch(bubble, MotionEvent.ACTION_DOWN, width - 10);
        touch(bubble, MotionEvent.ACTION_MOVE, width - 10 - leftEdge * 3 / 4);
        touch(bubble, MotionEvent.ACTION_UP, width - 10 - leftEdge * 3 / 4);
        assertEquals(leftEdge, params.x);

        // A tap opens the app.
        touch(bubble, MotionEvent.ACTION_DOWN, 20);
        touch(bubble, MotionEvent.ACTION_UP, 22);
        Intent open = system.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // Off duty the bubble goes.
        AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.OFFLINE));
        app.waitUntil("off duty", () -> MdApplication.Companion.getDriverPreferences().getDriverState() == MdDriverState.OFFLINE);
        Intent stopped;
        do {
            stopped = system.getNextStoppedService();
        } while (stopped != null && !FloatingAppWidgetService.class.getName().equals(stopped.getComponent().getClassName()));
        assertNotNull(stopped);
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
        assertNull(app.activity.findViewById(R.id.updateButton));

        // Remote config asks for 1.0.1; the app fetches it when it comes back to the screen.
        ShadowFirebaseRemoteConfig.serve(Map.of("minimum_app_version", "1.0.1"));
        app.controller.pause().stop();
        app.controller.start().resume();
        app.waitUntil("the force update", () -> app.activity.findViewById(R.id.updateButton) != null);

        app.tap(R.id.updateButton);
        assertEquals(Uri.parse("market://details?id=com.norrono.driver"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        assertEquals(1, app.posted(OpenStoreEvent.class).size());
    }
}
