/*
 * Robolectric tests for the environment switch that a gesture on the main screen's overlay opens.
 * draw replays points as one touch stroke and idles the main looper. The dialog lists the
 * environments with the one in use checked, and choose clicks an item by its name. The tests check
 * the environment in the service and app config, that every manager shares one rebuilt API client,
 * and the status bar colour. For MOCK they check that the server on its fixed port serves rides
 * and closes once another environment is chosen; those tests take a file lock on the port first.
 */
package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.gesture.GestureOverlayView;
import android.gesture.GesturePoint;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.norrono.driver.kit.manager.MdApiClient;
import com.norrono.driver.kit.manager.MdManager;
import com.norrono.driver.kit.model.MdAppEnvironment;
import com.norrono.driver.kit.model.MdDriver;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppColors;
import unnamed.BaseUrlEvent;
import unnamed.ColorMath;
import unnamed.EnvironmentChangedEvent;
import unnamed.MdAppBootstrap;

/** The driver's gesture on the main screen switches the backend environment. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentSwitchTest {

    private AppDriver app;
    private FileLock mockPort;

    /**
     * The unquoted names and single quotes depend on Gson's lenient parsing; this driver signs the
     * app in without a backend.
     */
    private static final MdDriver MIA = new Gson().fromJson(
            "{driver_id: 7, user_id: 70, md_character_driver_id: 700, tsp_id: 3, first_name: 'Mia', last_name: 'Mock', roles: ['DEFAULT_DRIVER']}",
            MdDriver.class);

    @After
    public void tearDown() throws IOException {
        if (app != null) app.close();
        // Closing the channel releases the lock for other builds.
        if (mockPort != null) mockPort.channel().close();
    }

    /** The mock server's port is fixed and other builds on this machine run these tests too: hold it. */
    private void holdMockPort() throws IOException {
        // lock() blocks until another process holding the file releases it; CREATE lets the first
        // holder make the file.
        mockPort = FileChannel.open(Path.of(System.getProperty("java.io.tmpdir"), "mock-server-port.lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
    }

    private static boolean mockServerDown() {
        // Any IOException, refused connection or otherwise, counts as down; a completed connect
        // means something listens on the port.
        try (Socket socket = new Socket("localhost", MdAppEnvironment.MOCK_SERVER_PORT)) {
            return false;
        } catch (IOException refused) {
            return true;
        }
    }

    private MdAppBootstrap root() {
        return MdApplication.appComponent().getEventBusRegistry();
    }

    /** Draws these points on the main screen as one stroke, and lets the overlay take it in. */
    private void draw(List<GesturePoint> points) {
        GestureOverlayView overlay = app.activity.findViewById(R.id.gestureOverlay);
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < points.size(); i++) {
            GesturePoint point = points.get(i);
            // The first point is DOWN and the last UP, with MOVE between; every event shares the
            // down time, offset by the point's timestamp.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.size() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(start, start + point.timestamp, action, point.x, point.y, 0);
            overlay.dispatchTouchEvent(event);
            event.recycle();
        }
        // Advances the main looper's clock by one second so the overlay's delayed handling of the
        // finished stroke runs before callers look for a dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The driver's gesture, an "M" across the whole main screen. */
    private void drawDriverGesture() {
        GestureOverlayView overlay = app.activity.findViewById(R.id.gestureOverlay);
        // Spans the overlay from its top-left pixel to its last pixel in both directions.
        draw(GestureLibraryWriter.driverStroke(0, 0, overlay.getWidth() - 1, overlay.getHeight() - 1, 0));
    }

    private AlertDialog switchDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private List<String> listed(AlertDialog dialog) {
        List<String> names = new ArrayList<>();
        ListView list = dialog.getListView();
        // Item names in list order, taken from the adapter's items.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(list.getAdapter().getItem(i).toString());
        return names;
    }

    private void choose(String name) {
        AlertDialog dialog = switchDialog();
        ListView list = dialog.getListView();
        shadowOf(list).performItemClick(listed(dialog).indexOf(name));
        app.idle();
    }

    private int statusBarColor() {
        return app.activity.getWindow().getStatusBarColor();
    }

    @Test
    public void theDriversGestureOpensTheSwitchAndTheChosenEnvironmentIsUsedAndShown() {
        app = AppDriver.launch();
        app.signIn("session", MIA);
        // A build that is not debuggable starts on PRODUCTION (unless another was stored): the app
        // announces it as it comes up, and production leaves the status bar transparent.
        assertEquals(MdAppEnvironment.PRODUCTION, root().getServiceConfig().getEnvironment());
        // Matches by equality with a new event, so it relies on the event's equals.
        app.waitUntil("environment announced", () -> app.posted(EnvironmentChangedEvent.class).contains(new EnvironmentChangedEvent(MdAppEnvironment.PRODUCTION)));
        assertEquals(Color.TRANSPARENT, statusBarColor());
        // Kept to detect a rebuild by reference: a new client is a different object.
        MdApiClient before = root().getManagers().get(0).getApiClient();

        drawDriverGesture();
        AlertDialog dialog = switchDialog();
        assertTrue(dialog.isShowing());
        assertEquals(List.of("MOCK", "DEV", "STAGING", "PRODUCTION"), listed(dialog));
        // PRODUCTION is the fourth of the four listed, position 3.
        assertEquals(3, dialog.getListView().getCheckedItemPosition());

        choose("STAGING");
        assertFalse(dialog.isShowing());
        app.waitUntil("clients rebuilt", () -> root().getManagers().get(0).getApiClient() != before);
        assertEquals(MdAppEnvironment.STAGING, root().getServiceConfig().getEnvironment());
        assertEquals(MdAppEnvironment.STAGING, root().getAppConfig().getEnvironment());
        MdApiClient staging = root().getManagers().get(0).getApiClient();
        // Every manager must hold the very same staging client instance.
        for (MdManager manager : root().getManagers()) assertSame(staging, manager.getApiClient());
        // The environment's colour with alpha 89 through ColorMath.withAlpha.
        app.waitUntil("staging colour", () -> statusBarColor() == ColorMath.withAlpha(AppColors.INSTANCE.environmentColor(MdAppEnvironment.STAGING), 89));
        app.tap(R.id.nav_more);
        app.tapText("My profile");
        app.waitUntil("environment on the profile", () -> app.screenTexts().contains("STAGING"));

        drawDriverGesture();
        // STAGING, third in the list, is now the checked item.
        assertEquals(2, switchDialog().getListView().getCheckedItemPosition());
        choose("PRODUCTION");
        app.waitUntil("production in use", () -> root().getServiceConfig().getEnvironment() == MdAppEnvironment.PRODUCTION);
        app.waitUntil("transparent status bar", () -> statusBarColor() == Color.TRANSPARENT);
    }

    @Test
    public void choosingMockRunsTheAppOnTheMockServerUntilAnotherEnvironmentIsChosen() throws Exception {
        // Held before launch, since the mock server binds the fixed port.
        holdMockPort();
        app = AppDriver.launch();
        app.signIn("mock-session", MIA);

        drawDriverGesture();
        choose("MOCK");
        app.waitUntil("mock in use", () -> root().getServiceConfig().getEnvironment() == MdAppEnvironment.MOCK);
        // The mock base URL comes from the port constant.
        assertEquals("http://localhost:" + MdAppEnvironment.MOCK_SERVER_PORT + "/", MdAppEnvironment.MOCK.getBaseUrl());
        app.waitUntil("mock colour", () -> statusBarColor() == ColorMath.withAlpha(AppColors.INSTANCE.environmentColor(MdAppEnvironment.MOCK), 89));

        // The mock server's rides (MockDataProvider, SampleRideFactory), over the app's encrypted route.
        app.tap(R.id.nav_available_rides);
        app.waitUntil("mock rides", () -> app.screenTexts().contains("Rue de Rivoli, 75001 Paris, France"));

        // MOCK again: the running server stays and answers.
        drawDriverGesture();
        assertEquals(0, switchDialog().getListView().getCheckedItemPosition());
        choose("MOCK");
        // One announcement for the first MOCK choice and one for the repeat; equality shows the
        // same base URL both times.
        app.waitUntil("mock announced again", () -> app.posted(BaseUrlEvent.class).size() == 2);
        assertEquals(app.posted(BaseUrlEvent.class).get(0), app.posted(BaseUrlEvent.class).get(1));

        drawDriverGesture();
        choose("DEV");
        app.waitUntil("dev in use", () -> root().getServiceConfig().getEnvironment() == MdAppEnvironment.DEV);
        // Polls until a connection to the mock port is refused.
        app.waitUntil("mock server shut down", EnvironmentSwitchTest::mockServerDown);
    }

    @Test
    public void aStartWithMockStoredRunsOnTheMockServer() throws Exception {
        holdMockPort();
        // The driver chose MOCK in an earlier run of the app.
        root().getAppConfig().saveEnvironment(MdAppEnvironment.MOCK);
        app = AppDriver.launch();

        // The mock server's login (it takes any code) and its rides.
        app.logIn("+49", "15550100101", () -> "1234");
        app.tap(R.id.nav_available_rides);
        app.waitUntil("mock rides", () -> app.screenTexts().contains("Rue de Rivoli, 75001 Paris, France"));

        drawDriverGesture();
        choose("DEV");
        app.waitUntil("mock server shut down", EnvironmentSwitchTest::mockServerDown);
    }

    @Test
    public void onlyTheDriversLongGestureOpensTheSwitch_andTheEnvironmentInUseKeepsItsClients() {
        app = AppDriver.launch();
        GestureOverlayView overlay = app.activity.findViewById(R.id.gestureOverlay);
        // The last pixel index on each axis.
        int w = overlay.getWidth() - 1, h = overlay.getHeight() - 1;
        // Another shape as long as the driver's (a "W": the "M" upside down) and the "M" drawn
        // small (shorter than the threshold) open nothing.
        draw(GestureLibraryWriter.driverStroke(0, h, w, -h, 0));
        // A quarter of the screen in each direction.
        draw(GestureLibraryWriter.driverStroke(0, 0, w / 4f, h / 4f, 0));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertTrue(app.posted(unnamed.EnvironmentSwitchEvent.class).isEmpty());

        // Choosing the environment already in use leaves the API clients as they are.
        MdApiClient before = root().getManagers().get(0).getApiClient();
        drawDriverGesture();
        choose("PRODUCTION");
        // At least two: the one announced at start-up and one after this choice.
        app.waitUntil("production chosen", () -> app.posted(EnvironmentChangedEvent.class).size() >= 2);
        assertEquals(MdAppEnvironment.PRODUCTION, root().getAppConfig().getEnvironment());
        // Same instance as before: choosing the environment in use rebuilt nothing.
        assertSame(before, root().getManagers().get(0).getApiClient());
    }
}
