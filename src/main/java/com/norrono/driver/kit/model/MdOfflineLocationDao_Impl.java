/*
 * Implements the offline-location DAO over the offlinelocations table of a Room database. The
 * constructor prepares reusable pieces: an insert adapter, delete and update adapters that match
 * rows by timestamp, and two shared DELETE statements. Each write runs inside its own transaction,
 * which commits only if the statement completes. Each read binds its arguments to a pooled query,
 * maps cursor rows to MdOfflineLocation by column name, and closes the cursor and releases the
 * query in finally. Every method first asserts that it is not being called from inside a
 * coroutine-based transaction, since all of them block.
 */
package com.norrono.driver.kit.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MdOfflineLocationDao_Impl implements MdOfflineLocationDao {
  // Database that every adapter and shared statement is created against; it also opens, commits
  // and ends the transaction around each write.
  private final RoomDatabase __db;

  // Inserts with INSERT OR IGNORE, so a row that breaks a uniqueness constraint is skipped
  // silently instead of failing the call or the batch.
  private final EntityInsertionAdapter<MdOfflineLocation> __insertionAdapterOfMdOfflineLocation;

  // Deletes the row whose timestamp equals the entity's timestamp; no other field is compared.
  private final EntityDeletionOrUpdateAdapter<MdOfflineLocation> __deletionAdapterOfMdOfflineLocation;

  // Rewrites every column of the row matched by the entity's timestamp; OR ABORT makes a
  // constraint failure throw and undo that statement.
  private final EntityDeletionOrUpdateAdapter<MdOfflineLocation> __updateAdapterOfMdOfflineLocation;

  // One compiled statement is reused across calls through acquire and release, and its single
  // argument is rebound on each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTimeStamp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MdOfflineLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMdOfflineLocation = new EntityInsertionAdapter<MdOfflineLocation>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the placeholder indexes 1 to 10 that bind below must follow;
        // reordering one without the other stores values in the wrong columns.
        return "INSERT OR IGNORE INTO `offlinelocations` (`timestamp`,`latitude`,`longitude`,`accuracy`,`speed`,`direction`,`reservationId`,`driverState`,`vehicleId`,`acrissTypeId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MdOfflineLocation value) {
        stmt.bindLong(1, value.getTimestamp());
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        stmt.bindDouble(4, value.getAccuracy());
        stmt.bindDouble(5, value.getSpeed());
        stmt.bindDouble(6, value.getDirection());
        // A null string is stored as SQL NULL and comes back as null from getString on read.
        if (value.getReservationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReservationId());
        }
        if (value.getDriverState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDriverState());
        }
        // A null vehicleId is bound as NULL rather than unboxed, which would throw; such rows are
        // later found only by getAllLocationsForNoVehicleId.
        if (value.getVehicleId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVehicleId());
        }
        if (value.getAcrissTypeId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getAcrissTypeId());
        }
      }
    };
    this.__deletionAdapterOfMdOfflineLocation = new EntityDeletionOrUpdateAdapter<MdOfflineLocation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `offlinelocations` WHERE `timestamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MdOfflineLocation value) {
        stmt.bindLong(1, value.getTimestamp());
      }
    };
    this.__updateAdapterOfMdOfflineLocation = new EntityDeletionOrUpdateAdapter<MdOfflineLocation>(__db) {
      @Override
      public String createQuery() {
        // The timestamp is both set and used as the match key, so update cannot move a row to a
        // new timestamp. An entity with timestamp 1000 rewrites only the row already stored at
        // 1000, and changes nothing if no such row exists.
        return "UPDATE OR ABORT `offlinelocations` SET `timestamp` = ?,`latitude` = ?,`longitude` = ?,`accuracy` = ?,`speed` = ?,`direction` = ?,`reservationId` = ?,`driverState` = ?,`vehicleId` = ?,`acrissTypeId` = ? WHERE `timestamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MdOfflineLocation value) {
        stmt.bindLong(1, value.getTimestamp());
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        stmt.bindDouble(4, value.getAccuracy());
        stmt.bindDouble(5, value.getSpeed());
        stmt.bindDouble(6, value.getDirection());
        if (value.getReservationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReservationId());
        }
        if (value.getDriverState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDriverState());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVehicleId());
        }
        if (value.getAcrissTypeId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getAcrissTypeId());
        }
        // The eleventh argument fills the WHERE clause with the same timestamp that was bound at
        // index 1.
        stmt.bindLong(11, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteByTimeStamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offlinelocations WHERE timestamp = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offlinelocations";
        return _query;
      }
    };
  }

  // Removes every offline location in one transaction, using the shared statement.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so the next caller
    // can reuse the compiled statement even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking success before endTransaction is what commits. If executeUpdateDelete throws, this
      // step is skipped and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes all rows whose timestamp is in the list, using one statement and one transaction.
  @Override
  public void deleteAllByTimeStamp(List<Long> timestamps) {
    __db.assertNotSuspendingTransaction();
    // Builds the IN list with one placeholder per element, so a fresh statement is compiled on
    // each call instead of a shared one. For example, three timestamps give IN (?,?,?), bound at
    // indexes 1 to 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM offlinelocations WHERE timestamp IN (");
    final int _inputSize = timestamps.size();
    // An empty list yields IN (), which SQLite accepts and which matches no row, so nothing is
    // deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : timestamps) {
      // A null element is bound as NULL, which never equals a stored timestamp, so it removes
      // nothing. It still takes its slot, which keeps the later indexes aligned.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes rows whose timestamp equals the argument; a timestamp with no row is a no-op.
  @Override
  public void deleteByTimeStamp(long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTimeStamp.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTimeStamp.release(_stmt);
    }
  }

  // Reads up to count locations recorded for one vehicle.
  @Override
  public List<MdOfflineLocation> getAllLocationsByVehicleId(Integer vehicleId, int count) {
    // There is no ORDER BY, so the query does not fix which rows LIMIT keeps or their order. In
    // SQLite a negative count means no limit, and 0 returns no rows.
    final String _sql = "SELECT * FROM offlinelocations WHERE vehicleId = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding NULL here makes vehicleId = NULL, which is never true, so a null vehicleId returns
    // an empty list; rows without a vehicle need getAllLocationsForNoVehicleId.
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, vehicleId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and has no cancellation signal; this method owns it and closes it
    // in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks a column, so a schema mismatch surfaces here.
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfReservationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationId");
      final int _cursorIndexOfDriverState = CursorUtil.getColumnIndexOrThrow(_cursor, "driverState");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
      final int _cursorIndexOfAcrissTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "acrissTypeId");
      final List<MdOfflineLocation> _result = new ArrayList<MdOfflineLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MdOfflineLocation _item;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final float _tmpDirection;
        _tmpDirection = _cursor.getFloat(_cursorIndexOfDirection);
        final String _tmpReservationId;
        _tmpReservationId = _cursor.getString(_cursorIndexOfReservationId);
        final String _tmpDriverState;
        _tmpDriverState = _cursor.getString(_cursorIndexOfDriverState);
        final Integer _tmpVehicleId;
        // Integer columns are checked with isNull first, so a stored NULL comes back as null
        // instead of whatever getInt returns for it.
        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
        }
        final Integer _tmpAcrissTypeId;
        if (_cursor.isNull(_cursorIndexOfAcrissTypeId)) {
          _tmpAcrissTypeId = null;
        } else {
          _tmpAcrissTypeId = _cursor.getInt(_cursorIndexOfAcrissTypeId);
        }
        // Arguments must follow the MdOfflineLocation constructor's parameter order; swapping two
        // fields of the same type, such as latitude and longitude, would still compile.
        _item = new MdOfflineLocation(_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpSpeed,_tmpDirection,_tmpReservationId,_tmpDriverState,_tmpVehicleId,_tmpAcrissTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads up to count locations stored with no vehicle, using the same mapping and the same
  // unordered LIMIT as the per-vehicle read.
  @Override
  public List<MdOfflineLocation> getAllLocationsForNoVehicleId(int count) {
    // IS NULL is used because = NULL never matches; this is the only row read that returns rows
    // whose vehicleId is NULL.
    final String _sql = "SELECT * FROM offlinelocations WHERE vehicleId is NULL LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfReservationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationId");
      final int _cursorIndexOfDriverState = CursorUtil.getColumnIndexOrThrow(_cursor, "driverState");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
      final int _cursorIndexOfAcrissTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "acrissTypeId");
      final List<MdOfflineLocation> _result = new ArrayList<MdOfflineLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MdOfflineLocation _item;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final float _tmpDirection;
        _tmpDirection = _cursor.getFloat(_cursorIndexOfDirection);
        final String _tmpReservationId;
        _tmpReservationId = _cursor.getString(_cursorIndexOfReservationId);
        final String _tmpDriverState;
        _tmpDriverState = _cursor.getString(_cursorIndexOfDriverState);
        final Integer _tmpVehicleId;
        if (_cursor.isNull(_cursorIndexOfVehicleId)) {
          _tmpVehicleId = null;
        } else {
          _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
        }
        final Integer _tmpAcrissTypeId;
        if (_cursor.isNull(_cursorIndexOfAcrissTypeId)) {
          _tmpAcrissTypeId = null;
        } else {
          _tmpAcrissTypeId = _cursor.getInt(_cursorIndexOfAcrissTypeId);
        }
        _item = new MdOfflineLocation(_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpSpeed,_tmpDirection,_tmpReservationId,_tmpDriverState,_tmpVehicleId,_tmpAcrissTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists each distinct vehicleId in the table, in no fixed order. Rows without a vehicle add one
  // null entry, so vehicleIds 7, 7, null and 9 yield 7, null and 9.
  @Override
  public List<Integer> getAllVehicleIds() {
    final String _sql = "SELECT DISTINCT vehicleId FROM offlinelocations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Column 0 is the only selected column; the isNull check keeps a NULL id as a null element
        // rather than a number.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a list of at most one vehicleId. It is empty when the table is empty, and may hold a
  // single null when NULL is the first distinct value.
  @Override
  public List<Integer> getFirstVehicleId() {
    // DISTINCT with LIMIT 1 and no ORDER BY leaves the choice of which id comes first to SQLite.
    final String _sql = "SELECT DISTINCT vehicleId FROM offlinelocations LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts the whole list in one transaction, so an exception partway through rolls back the rows
  // already inserted in this call. Rows skipped by OR IGNORE do not raise an exception.
  @Override
  public void insertOfflineLocations(List<MdOfflineLocation> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMdOfflineLocation.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with the entity's timestamp, ignoring its other fields.
  @Override
  public void delete(MdOfflineLocation entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMdOfflineLocation.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row insert under the same OR IGNORE rule; a conflicting row leaves the stored one
  // untouched.
  @Override
  public void insert(MdOfflineLocation entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMdOfflineLocation.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row matched by the entity's timestamp; if no row matches, nothing changes and no
  // error is raised.
  @Override
  public void update(MdOfflineLocation entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMdOfflineLocation.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs insert; all the given entities share one transaction.
  @Override
  public void insert(MdOfflineLocation... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMdOfflineLocation.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs update; each entity is matched by its own timestamp, all within one transaction.
  @Override
  public void update(MdOfflineLocation... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMdOfflineLocation.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
