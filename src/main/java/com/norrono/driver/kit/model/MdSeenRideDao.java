/*
 * Adds an observable listing of all seen rides and three bulk deletions to the base insert, update
 * and delete.
 */
package com.norrono.driver.kit.model;

import androidx.lifecycle.LiveData;

import com.norrono.driver.kit.model.dao.BaseDao;

import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public interface MdSeenRideDao extends BaseDao<MdSeenRide> {
    LiveData<List<MdSeenRide>> getAll();

    void deleteByReservationId(String reservationId);

    void deleteOldReservations(Date startDate);

    void deleteAll();
}
