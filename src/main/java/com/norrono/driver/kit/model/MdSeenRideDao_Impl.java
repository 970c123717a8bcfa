/*
 * Implements the seen-ride DAO over a Room database, using a seenrides table with an id and a
 * startDate stored as a long timestamp through DateToTimeStampConverter. The constructor builds
 * one adapter per entity operation and one reusable statement per bulk delete. Each write method
 * asserts it is not inside a suspending transaction and runs its statement inside a transaction
 * that is marked successful only if no exception escapes. Shared statements are released in the
 * finally block. getAll instead returns LiveData that reruns the select whenever the invalidation
 * tracker reports a change to seenrides.
 */
package com.norrono.driver.kit.model;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.norrono.driver.kit.model.typeconverter.DateToTimeStampConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MdSeenRideDao_Impl implements MdSeenRideDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MdSeenRide> __insertionAdapterOfMdSeenRide;

  private final EntityDeletionOrUpdateAdapter<MdSeenRide> __deletionAdapterOfMdSeenRide;

  private final EntityDeletionOrUpdateAdapter<MdSeenRide> __updateAdapterOfMdSeenRide;

  // These three statements are compiled from createQuery and reused between calls through acquire
  // and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByReservationId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldReservations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MdSeenRideDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMdSeenRide = new EntityInsertionAdapter<MdSeenRide>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a table constraint, such as a duplicate key,
        // instead of failing the insert.
        return "INSERT OR IGNORE INTO `seenrides` (`id`,`startDate`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MdSeenRide value) {
        // Parameter 1 is the reservation id and parameter 2 the start date. Nulls are bound with
        // bindNull, because bindString and bindLong need a value.
        if (value.getReservationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReservationId());
        }
        // When the converter yields null, NULL is stored in startDate.
        final Long _tmp = DateToTimeStampConverter.dateToTimestamp(value.getRequestedStartDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfMdSeenRide = new EntityDeletionOrUpdateAdapter<MdSeenRide>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on id alone, so only the reservation id is bound.
        return "DELETE FROM `seenrides` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MdSeenRide value) {
        if (value.getReservationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReservationId());
        }
      }
    };
    this.__updateAdapterOfMdSeenRide = new EntityDeletionOrUpdateAdapter<MdSeenRide>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this statement on a constraint violation. The row is located by its
        // current id, so an update can change startDate for an existing id.
        return "UPDATE OR ABORT `seenrides` SET `id` = ?,`startDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MdSeenRide value) {
        if (value.getReservationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReservationId());
        }
        final Long _tmp = DateToTimeStampConverter.dateToTimestamp(value.getRequestedStartDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // Parameter 3 rebinds the same reservation id as the WHERE key.
        if (value.getReservationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReservationId());
        }
      }
    };
    this.__preparedStmtOfDeleteByReservationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM seenrides WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldReservations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The cutoff is inclusive: with a cutoff of 1000, rows at 999 and 1000 are deleted and a
        // row at 1001 is kept. Rows whose startDate is NULL never match.
        final String _query = "DELETE FROM seenrides WHERE startDate <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM seenrides";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByReservationId(String reservationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByReservationId.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and since "id = NULL" is never true in SQL, the call then deletes
    // nothing.
    if (reservationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reservationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByReservationId.release(_stmt);
    }
  }

  @Override
  public void deleteOldReservations(Date startDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldReservations.acquire();
    int _argIndex = 1;
    final Long _tmp = DateToTimeStampConverter.dateToTimestamp(startDate);
    // A null converted date binds NULL, so "startDate <= NULL" matches no row and nothing is
    // deleted.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldReservations.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MdSeenRide>> getAll() {
    final String _sql = "SELECT * FROM seenrides";
    // The query has zero arguments and is acquired once. It is reused by every rerun of call
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the tracker which changes trigger a rerun. false runs the query without
    // a wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"seenrides"}, false, new Callable<List<MdSeenRide>>() {
      @Override
      public List<MdSeenRide> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, and a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRequestedStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final List<MdSeenRide> _result = new ArrayList<MdSeenRide>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MdSeenRide _item;
            final String _tmpReservationId;
            _tmpReservationId = _cursor.getString(_cursorIndexOfId);
            final Date _tmpRequestedStartDate;
            final Long _tmp;
            // isNull is checked first, so a NULL startDate reaches the converter as null rather
            // than being read as a number.
            if (_cursor.isNull(_cursorIndexOfRequestedStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfRequestedStartDate);
            }
            _tmpRequestedStartDate = DateToTimeStampConverter.fromTimestamp(_tmp);
            _item = new MdSeenRide(_tmpReservationId,_tmpRequestedStartDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      // The query is released once the LiveData no longer holds this callable
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(MdSeenRide seenRide) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id-matched delete. A ride with no matching row is not an error.
      __deletionAdapterOfMdSeenRide.handle(seenRide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(MdSeenRide seenRide) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through INSERT OR IGNORE, so a conflicting row is dropped without an exception.
      __insertionAdapterOfMdSeenRide.insert(seenRide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MdSeenRide seenRide) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMdSeenRide.handle(seenRide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(MdSeenRide... seenRides) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction. If any insert throws, the transaction ends without being
      // marked successful and none of the rows are kept.
      __insertionAdapterOfMdSeenRide.insert(seenRides);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MdSeenRide... seenRides) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated in turn inside this single transaction, with the same
      // all-or-nothing outcome as the varargs insert.
      __updateAdapterOfMdSeenRide.handleMultiple(seenRides);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
