package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.AppEventBus;

@RunWith(RobolectricTestRunner.class)
public class AvailableRidesTest {

    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        if (app != null) app.close();
        backend.stop();
    }

    @Test
    public void availableRidesTabShowsTheOfferedRidesByDay() {
        app = AppDriver.launch();
        app.signIn(backend, 103);
        app.tap(R.id.nav_available_rides);
        app.waitUntil("rides", () -> app.screenTexts().stream().anyMatch(t -> t.contains("Hauptbahnhof")));
        System.out.println(app.screenTexts());
    }
}
