/*
 * Opens the app's Room database through its singleton and drives the offline-location and
 * ride-calendar repositories on a worker thread. The assertions run inside the submitted task, and
 * get() rethrows any failure so the test still fails. tearDown closes the database and clears the
 * singleton so the next test opens a fresh one.
 */
package com.norrono.driver.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.norrono.driver.kit.model.MdOfflineLocation;
import com.norrono.driver.kit.model.MdRideCalendarEvent;
import com.norrono.driver.kit.persistence.database.MdAppDatabase;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.OfflineLocationRepository;
import unnamed.RideCalendarEventRepository;

/**
 * The offline store that GPS fixes fall back to: kept per vehicle, sent in batches and deleted by
 * timestamp, wiped on logout. Room opens the hand-written schema (MdAppDatabase_Impl).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MdAppDatabaseTest {
    private MdAppDatabase db;

    @After
    public void tearDown() {
        db.close();
        // Without clearing, the next getDatabase would hand back the closed instance.
        MdAppDatabase.Companion.clearInstance();
    }

    @Test
    public void offlineFixesAreBatchedPerVehicleAndDeletedByTimestamp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        db = MdAppDatabase.Companion.getDatabase(app);
        OfflineLocationRepository offline = new OfflineLocationRepository(db.getOfflineLocationDao());
        RideCalendarEventRepository calendar = new RideCalendarEventRepository(db.getRideCalendarEventDao());

        // Room refuses the main thread, as the app's callers run on the bus's background threads.
        Executors.newSingleThreadExecutor().submit(() -> {
            // Two fixes belong to vehicle 5 and one, at 3000, has no vehicle.
            offline.saveLocations(Arrays.asList(fix(1000L, 5), fix(2000L, 5), fix(3000L, null)));
            // A fix stored twice (the same timestamp) keeps the first row.
            offline.saveLocations(Arrays.asList(fix(1000L, 9)));
            assertEquals(Integer.valueOf(5), offline.getFirstVehicleId());
            List<MdOfflineLocation> batch = offline.getLocationsForVehicle(5, 50);
            // Two rows, not three: the duplicate at 1000 with vehicle 9 was not added.
            assertEquals(2, batch.size());
            assertEquals(1, offline.getLocationsWithoutVehicle(50).size());

            // Deleting 1000 and 2000 removes both vehicle-5 rows, while the vehicle-less row at
            // 3000 stays until clearAll.
            offline.deleteByTimeStamps(Arrays.asList(1000L, 2000L));
            assertEquals(0, offline.getLocationsForVehicle(5, 50).size());

            calendar.add(new MdRideCalendarEvent("R-1", new Date(5000L), new Date(9000L), 11L, 2));
            // A calendar event is found again by its reservation id with its end time intact.
            assertEquals(new Date(9000L), calendar.findByReservationId("R-1").getEndTime());

            offline.clearAll();
            calendar.deleteAll();
            assertEquals(0, offline.getLocationsWithoutVehicle(50).size());
            assertNull(calendar.findByReservationId("R-1"));
            // Returning a value makes the lambda a Callable, so get() rethrows an assertion
            // failure as an ExecutionException.
            return null;
        }).get();
    }

    private static MdOfflineLocation fix(long timestamp, Integer vehicleId) {
        // Every fix shares one position and the AVAILABLE state; only the timestamp and the
        // vehicle id vary.
        return new MdOfflineLocation(timestamp, 52.5, 13.4, 3f, 1f, 90f, null, "AVAILABLE", vehicleId, null);
    }
}
