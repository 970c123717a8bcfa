/*
 * Launches the app with a token already saved, so it opens on the main screen rather than the
 * login. Then it checks three things: that the manifest's Application is MdApplication, that every
 * subscriber MdAppBootstrap lists is registered on AppEventBus, and that each bottom tab posts a
 * DriverAreaEvent of its own type and becomes selected. The tabs and their expected areas live in
 * two arrays paired by index.
 */
package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.AppEventBus;
import unnamed.AuthTokenStore;
import unnamed.DriverAreaEvent;
import unnamed.EventTypes;
import unnamed.MdAppBootstrap;

/** The app starts from the manifest, its composition root registers the subscribers, and the tabs open their areas. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.close();
    }

    @Test
    public void startsWithBottomNavigationAndTabsPostTheirArea() {
        // A driver with a session (stored by an earlier login) starts on the main screen.
        new AuthTokenStore(RuntimeEnvironment.getApplication()).saveAuthToken("session-of-an-earlier-login");
        app = AppDriver.launch();

        // RuntimeEnvironment.getApplication() is the Application Robolectric created from the
        // manifest, so this checks the manifest names MdApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MdApplication);
        MdAppBootstrap root = MdApplication.appComponent().getEventBusRegistry();
        // Checked first, so the loop below cannot pass with nothing to check.
        assertFalse(root.getRegisteredSubscribers().isEmpty());
        for (Object subscriber : root.getRegisteredSubscribers()) {
            // The subscriber's class name is the failure message, so a failing run names the
            // subscriber that is not registered.
            assertTrue(subscriber.getClass().getSimpleName(), AppEventBus.INSTANCE.isRegistered(subscriber));
        }

        BottomNavigationView navigation = app.activity.findViewById(R.id.bottomNavigation);
        assertEquals(View.VISIBLE, navigation.getVisibility());
        assertTrue(app.screenTexts().containsAll(List.of("Rides", "Available", "Past rides", "More")));

        // Paired by index: tapping tabs[i] must post areas[i]; Rides comes last, after the others
        // have moved the selection away from it.
        int[] tabs = {R.id.nav_available_rides, R.id.nav_past_rides, R.id.nav_more, R.id.nav_rides};
        EventTypes[] areas = {EventTypes.AVAILABLE_RIDES, EventTypes.PAST_RIDES, EventTypes.SETTINGS, EventTypes.TIMELINE};
        for (int i = 0; i < tabs.length; i++) {
            app.tap(tabs[i]);
            List<DriverAreaEvent> opened = app.posted(DriverAreaEvent.class);
            // The posted list keeps the events of earlier taps, so only its last entry belongs to
            // this tap.
            assertEquals(areas[i], opened.get(opened.size() - 1).getType());
            assertEquals(tabs[i], navigation.getSelectedItemId());
        }
    }
}
