/*
 * Drives the launched app through its event bus and checks which layer container ends up holding
 * each screen. The three empty fragments differ only in the marker interfaces they implement, so
 * any difference in placement comes from those interfaces. show posts each fragment under its
 * class name as tag, and shownIn looks it up by container id. The steps depend on their order,
 * since the last check expects the StepScreen shown first to be back in layer zero.
 */
package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActiveTabScreen;
import unnamed.AppEventBus;
import unnamed.Defaults;
import unnamed.FragmentOptions;
import unnamed.OpenActivityEvent;
import unnamed.ShowFragmentEvent;
import unnamed.SizedItem;

/** Screens go to the layer their interface names; ShowFragmentEvent and OpenActivityEvent take them away again. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayersTest {

    public static class TabScreen extends Fragment implements Defaults, ActiveTabScreen {
    }

    public static class StepScreen extends Fragment implements Defaults {
    }

    public static class DetailScreen extends Fragment implements SizedItem {
    }

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.close();
    }

    private void show(Fragment fragment) {
        AppEventBus.INSTANCE.post(new FragmentOptions(fragment, fragment.getClass().getName(), true, -1, 0, 0, 0, 0, null));
        // Lets the posted event and its fragment transaction finish before the caller asserts.
        app.idle();
    }

    /** The screen shown in a layer container (findFragmentById would also see the back stack). */
    private Fragment shownIn(int container) {
        for (Fragment fragment : app.activity.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment whose container id matches, or null when the container is
            // empty.
            if (fragment.getId() == container) return fragment;
        }
        return null;
    }

    @Test
    public void screensGoToTheirLayerAndLeaveAgain() {
        app = AppDriver.launch();
        View navigation = app.activity.findViewById(R.id.bottomNavigation);

        // A Defaults screen without ActiveTabScreen goes to layer zero and hides the bottom
        // navigation; adding ActiveTabScreen shows it again.
        show(new StepScreen());
        assertEquals(StepScreen.class, shownIn(R.id.activityMainContentContainerLayerZero).getClass());
        assertEquals(View.GONE, navigation.getVisibility());

        show(new TabScreen());
        assertEquals(TabScreen.class, shownIn(R.id.activityMainContentContainerLayerZero).getClass());
        assertEquals(View.VISIBLE, navigation.getVisibility());

        // A SizedItem screen goes to layer one, over the tab screen left in layer zero.
        show(new DetailScreen());
        assertEquals(DetailScreen.class, shownIn(R.id.activityMainContentContainerLayerOne).getClass());

        AppEventBus.INSTANCE.post(new ShowFragmentEvent(0));
        app.idle();
        assertNull(shownIn(R.id.activityMainContentContainerLayerOne));
        assertEquals(TabScreen.class, shownIn(R.id.activityMainContentContainerLayerZero).getClass());

        // After this event, layer zero holds the StepScreen again.
        AppEventBus.INSTANCE.post(new OpenActivityEvent(TabScreen.class));
        app.idle();
        assertEquals(StepScreen.class, shownIn(R.id.activityMainContentContainerLayerZero).getClass());
    }
}
