/*
 * Thin wrapper over the offline location DAO. Each method forwards to one DAO call; only
 * getFirstVehicleId adds logic, reducing the DAO's list to its first element.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.MdOfflineLocation;
import com.norrono.driver.kit.model.MdOfflineLocationDao;

import java.util.List;

public final class OfflineLocationRepository {
    private final MdOfflineLocationDao dao;

    public OfflineLocationRepository(MdOfflineLocationDao offlineLocationDao) {
        Intrinsics.checkNotNullParameter(offlineLocationDao, "offlineLocationDao");
        this.dao = offlineLocationDao;
    }

    public final void clearAll() {
        this.dao.deleteAll();
    }

    public final void deleteByTimeStamps(List<Long> timeStamps) {
        Intrinsics.checkNotNullParameter(timeStamps, "timeStamps");
        this.dao.deleteAllByTimeStamp(timeStamps);
    }

    /**
     * vehicleId is passed through as a nullable Integer, and limit caps how many rows the DAO
     * returns.
     */
    public final List<MdOfflineLocation> getLocationsForVehicle(Integer vehicleId, int limit) {
        return this.dao.getAllLocationsByVehicleId(vehicleId, limit);
    }

    /**
     * Reads locations stored without a vehicle id, capped at limit rows.
     */
    public final List<MdOfflineLocation> getLocationsWithoutVehicle(int limit) {
        return this.dao.getAllLocationsForNoVehicleId(limit);
    }

    public final Integer getFirstVehicleId() {
        // Returns null when the DAO returns an empty list.
        return CollectionsKt.firstOrNull(this.dao.getFirstVehicleId());
    }

    public final void saveLocations(List<MdOfflineLocation> offlineLocations) {
        Intrinsics.checkNotNullParameter(offlineLocations, "offlineLocations");
        this.dao.insertOfflineLocations(offlineLocations);
    }
}
