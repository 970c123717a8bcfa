package com.norrono.driver.ridedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrono.driver.AppDriver;
import com.norrono.driver.MdApplication;
import com.norrono.driver.R;
import com.norrono.driver.kit.model.response.MdAssignVehicleResponseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.BackendState;
import com.draledor.common.restservice.googleapi.GoogleApiEndpoint;
import unnamed.GoogleApiServiceConfig;

/** Ride details against the stub backend: a ride opened from its card, its cards, map and route. */
@RunWith(RobolectricTestRunner.class)
public class RideDetailsTest {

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
    public void rideOpensFromItsCardWithItsDetails() {
        app = AppDriver.launch();
        app.signIn(backend, 103);
        // The Directions server's part: the stub backend answers directions/json.
        MdApplication.appComponent().getEventBusRegistry().getGoogleApiManager().getService()
                .initService(GoogleApiEndpoint.class, new GoogleApiServiceConfig(app.activity, backend.baseUrl()));
        app.tap(R.id.nav_available_rides);
        app.waitUntil("rides", () -> app.screenTexts().stream().anyMatch(t -> t.contains("Hauptbahnhof")));
        System.out.println(app.screenTexts());
        app.tapText(app.screenTexts().stream().filter(t -> t.contains("Hauptbahnhof")).findFirst().get());
        app.waitUntil("details", () -> app.screenTexts().contains("Accept ride"));
        System.out.println(app.screenTexts());
        maps.StandInMap map = maps.StandInMap.latest();
        app.waitUntil("route", () -> !map.polylines.isEmpty());
        System.out.println(map.markers.size() + " " + map.polylines.get(0).getPoints().size() + " " + map.cameraMoves);
    }
}
