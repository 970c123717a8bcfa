/*
 * Declares storage for offline locations: batch insert, reads per vehicle or with no vehicle
 * capped by a count, listing of vehicle ids, and deletion by timestamp or of everything, alongside
 * BaseDao's operations.
 */
package com.norrono.driver.kit.model;

import com.norrono.driver.kit.model.dao.BaseDao;

import java.util.List;

public interface MdOfflineLocationDao extends BaseDao<MdOfflineLocation> {

    List<Integer> getAllVehicleIds();

    List<Integer> getFirstVehicleId();

    void insertOfflineLocations(List<MdOfflineLocation> locations);

    List<MdOfflineLocation> getAllLocationsByVehicleId(Integer vehicleId, int count);

    List<MdOfflineLocation> getAllLocationsForNoVehicleId(int count);

    void deleteByTimeStamp(long timestamp);

    void deleteAllByTimeStamp(List<Long> timestamps);

    void deleteAll();
}
