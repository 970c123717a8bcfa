/*
 * Implements the ride calendar event DAO over the ridecalendarevent table of a Room database.
 * Delete and update match rows by reservationId. Date fields pass through DateToTimeStampConverter
 * both ways: to a Long when binding and back to a Date when reading. Each write runs in its own
 * transaction that commits only if the statement completes, using either an entity adapter or a
 * shared statement that is acquired, bound and released in finally. The single read maps at most
 * one row.
 */
package com.norrono.driver.kit.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.norrono.driver.kit.model.typeconverter.DateToTimeStampConverter;

import java.util.Date;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MdRideCalendarEventDao_Impl implements MdRideCalendarEventDao {
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so inserting an event that conflicts with a stored one keeps the stored
  // row and raises no error.
  private final EntityInsertionAdapter<MdRideCalendarEvent> __insertionAdapterOfMdRideCalendarEvent;

  private final EntityDeletionOrUpdateAdapter<MdRideCalendarEvent> __deletionAdapterOfMdRideCalendarEvent;

  private final EntityDeletionOrUpdateAdapter<MdRideCalendarEvent> __updateAdapterOfMdRideCalendarEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByReservationId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEventsBeforeTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MdRideCalendarEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMdRideCalendarEvent = new EntityInsertionAdapter<MdRideCalendarEvent>(__db) {
      @Override
      public String createQuery() {
        // Placeholder indexes 1 to 5 follow this column list, which bind must match.
        return "INSERT OR IGNORE INTO `ridecalendarevent` (`reservationId`,`startTime`,`endTime`,`eventId`,`calendarId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MdRideCalendarEvent value) {
        if (value.getReservationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReservationId());
        }
        final Long _tmp;
        // Each Date is converted to a Long first, and wherever the converter returns null, SQL
        // NULL is bound instead of unboxing.
        _tmp = DateToTimeStampConverter.dateToTimestamp(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateToTimeStampConverter.dateToTimestamp(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // eventId and calendarId are bound without a null check.
        stmt.bindLong(4, value.getEventId());
        stmt.bindLong(5, value.getCalendarId());
      }
    };
    this.__deletionAdapterOfMdRideCalendarEvent = new EntityDeletionOrUpdateAdapter<MdRideCalendarEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ridecalendarevent` WHERE `reservationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MdRideCalendarEvent value) {
        if (value.getReservationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReservationId());
        }
      }
    };
    this.__updateAdapterOfMdRideCalendarEvent = new EntityDeletionOrUpdateAdapter<MdRideCalendarEvent>(__db) {
      @Override
      public String createQuery() {
        // reservationId is both set and matched, so update rewrites the times and ids of an
        // existing event but cannot change which reservation it belongs to.
        return "UPDATE OR ABORT `ridecalendarevent` SET `reservationId` = ?,`startTime` = ?,`endTime` = ?,`eventId` = ?,`calendarId` = ? WHERE `reservationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MdRideCalendarEvent value) {
        if (value.getReservationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReservationId());
        }
        final Long _tmp;
        _tmp = DateToTimeStampConverter.dateToTimestamp(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateToTimeStampConverter.dateToTimestamp(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        stmt.bindLong(4, value.getEventId());
        stmt.bindLong(5, value.getCalendarId());
        // The sixth argument repeats the reservationId for the WHERE clause.
        if (value.getReservationId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReservationId());
        }
      }
    };
    this.__preparedStmtOfDeleteByReservationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ridecalendarevent WHERE reservationId = ?";
        return _query;
      }
    };
    // The comparison startTime < ? is strict: with a bound value of 1000, a row at 999 is deleted
    // and a row at 1000 is kept. Rows with a NULL startTime are never deleted.
    this.__preparedStmtOfDeleteEventsBeforeTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ridecalendarevent WHERE startTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ridecalendarevent";
        return _query;
      }
    };
  }

  // Clears the table in one transaction, using the shared statement, which is released in finally
  // for reuse.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // Deletes the event for a reservation; a null argument binds NULL, which matches no row.
  @Override
  public void deleteByReservationId(String reservationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByReservationId.acquire();
    int _argIndex = 1;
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

  // Removes events that start before the given date, compared on the converter's Long form.
  @Override
  public void deleteEventsBeforeTime(Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventsBeforeTime.acquire();
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateToTimeStampConverter.dateToTimestamp(date);
    // If the converter yields null, the bound NULL makes the comparison unknown for every row, so
    // nothing is deleted.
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
      // endTransaction rolls back unless setTransactionSuccessful ran, and the statement is
      // released either way.
      __db.endTransaction();
      __preparedStmtOfDeleteEventsBeforeTime.release(_stmt);
    }
  }

  // Returns the event for a reservation, or null when none matches; a null reservationId never
  // matches.
  @Override
  public MdRideCalendarEvent getEventByReservationId(String reservationId) {
    final String _sql = "SELECT * FROM ridecalendarevent WHERE reservationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reservationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reservationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReservationId = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarId");
      final MdRideCalendarEvent _result;
      // Only the first row is read, so if several rows shared the reservationId, the rest would be
      // ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpReservationId;
        _tmpReservationId = _cursor.getString(_cursorIndexOfReservationId);
        final Date _tmpStartTime;
        final Long _tmp;
        // isNull is checked before getLong, so a stored NULL reaches the converter as null instead
        // of as a number.
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartTime);
        }
        _tmpStartTime = DateToTimeStampConverter.fromTimestamp(_tmp);
        final Date _tmpEndTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _tmpEndTime = DateToTimeStampConverter.fromTimestamp(_tmp_1);
        final long _tmpEventId;
        // eventId and calendarId are read without null checks, matching how they are bound.
        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        final int _tmpCalendarId;
        _tmpCalendarId = _cursor.getInt(_cursorIndexOfCalendarId);
        _result = new MdRideCalendarEvent(_tmpReservationId,_tmpStartTime,_tmpEndTime,_tmpEventId,_tmpCalendarId);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes by the entity's reservationId only; its times and ids are not compared.
  @Override
  public void delete(MdRideCalendarEvent entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMdRideCalendarEvent.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single insert under the OR IGNORE rule, in its own transaction.
  @Override
  public void insert(MdRideCalendarEvent entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMdRideCalendarEvent.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the event matched by reservationId; if none matches, nothing changes and no error is
  // raised.
  @Override
  public void update(MdRideCalendarEvent entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMdRideCalendarEvent.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs insert; every entity goes into one transaction, and all are rolled back together on an
  // exception.
  @Override
  public void insert(MdRideCalendarEvent... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMdRideCalendarEvent.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs update; each entity is matched by its own reservationId inside one transaction.
  @Override
  public void update(MdRideCalendarEvent... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMdRideCalendarEvent.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
