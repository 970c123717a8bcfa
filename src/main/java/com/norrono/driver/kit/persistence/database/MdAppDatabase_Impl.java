/*
 * Room calls createOpenHelper to get an SQLite helper whose callback creates the three tables on a
 * fresh file, drops them on destructive migration, and checks their shape after a migration. On
 * open, the callback records the database and starts change tracking. The DAO getters build each
 * DAO on first use and then return that one instance, bound to this database. clearAllTables
 * empties every table in one transaction and must not run on the main thread.
 */
package com.norrono.driver.kit.persistence.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;

import com.norrono.driver.kit.model.MdOfflineLocationDao;
import com.norrono.driver.kit.model.MdOfflineLocationDao_Impl;
import com.norrono.driver.kit.model.MdRideCalendarEventDao;
import com.norrono.driver.kit.model.MdRideCalendarEventDao_Impl;
import com.norrono.driver.kit.model.MdSeenRideDao;
import com.norrono.driver.kit.model.MdSeenRideDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;

public final class MdAppDatabase_Impl extends com.norrono.driver.kit.persistence.database.MdAppDatabase {
  /**
   * Each DAO is created lazily; volatile lets the unlocked first check in its getter see an
   * instance fully published by another thread.
   */
  private volatile MdSeenRideDao _mdSeenRideDao;

  private volatile MdOfflineLocationDao _mdOfflineLocationDao;

  private volatile MdRideCalendarEventDao _mdRideCalendarEventDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The three names must match the CREATE TABLE names below, or writes to a table would not
    // notify its observers; no shadow tables or views are tracked, hence the empty maps.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "seenrides","offlinelocations","ridecalendarevent");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // 3 is the schema version; the first string after this delegate is the identity hash that
    // createAllTables also writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Types and NOT NULL flags here must agree with the TableInfo built in onValidateSchema,
        // or a migrated file fails validation; offlinelocations is keyed by timestamp, so it holds
        // at most one row per timestamp value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `seenrides` (`id` TEXT NOT NULL, `startDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offlinelocations` (`timestamp` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `speed` REAL NOT NULL, `direction` REAL NOT NULL, `reservationId` TEXT, `driverState` TEXT NOT NULL, `vehicleId` INTEGER, `acrissTypeId` INTEGER, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ridecalendarevent` (`reservationId` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `calendarId` INTEGER NOT NULL, PRIMARY KEY(`reservationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stored hash must equal the identity hash passed to RoomOpenHelper at the end of the
        // delegate, or Room rejects the file on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fac24405927b96c272a0f3c24f600a08')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room falls back to destructive migration; once the tables are gone, each
        // registered callback gets onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `seenrides`");
        _db.execSQL("DROP TABLE IF EXISTS `offlinelocations`");
        _db.execSQL("DROP TABLE IF EXISTS `ridecalendarevent`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables, so callbacks see the empty
        // schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so a
        // callback that queries or observes through this database finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of each table: in each Column the boolean is NOT NULL and the next int is
        // its position in the primary key (0 = not in it), mirroring the CREATE statements;
        // TableInfo.read then gives what the file really holds.
        final HashMap<String, TableInfo.Column> _columnsSeenRides = new HashMap<String, TableInfo.Column>(2);
        _columnsSeenRides.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSeenRides.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeenRides = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeenRides = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeenRides = new TableInfo("seenrides", _columnsSeenRides, _foreignKeysSeenRides, _indicesSeenRides);
        final TableInfo _existingSeenRides = TableInfo.read(_db, "seenrides");
        // Validation stops at the first table that differs, and Room fails the open with this
        // message naming the entity and printing expected against found.
        if (! _infoSeenRides.equals(_existingSeenRides)) {
          return new RoomOpenHelper.ValidationResult(false, "seenrides(com.norrono.driver.kit.model.MdSeenRide).\n"
                  + " Expected:\n" + _infoSeenRides + "\n"
                  + " Found:\n" + _existingSeenRides);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineLocations = new HashMap<String, TableInfo.Column>(10);
        _columnsOfflineLocations.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
        _columnsOfflineLocations.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsOfflineLocations.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsOfflineLocations.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
        _columnsOfflineLocations.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, 1));
        _columnsOfflineLocations.put("direction", new TableInfo.Column("direction", "REAL", true, 0, null, 1));
        // reservationId, vehicleId and acrissTypeId are the only nullable columns here, matching
        // their lack of NOT NULL in createAllTables.
        _columnsOfflineLocations.put("reservationId", new TableInfo.Column("reservationId", "TEXT", false, 0, null, 1));
        _columnsOfflineLocations.put("driverState", new TableInfo.Column("driverState", "TEXT", true, 0, null, 1));
        _columnsOfflineLocations.put("vehicleId", new TableInfo.Column("vehicleId", "INTEGER", false, 0, null, 1));
        _columnsOfflineLocations.put("acrissTypeId", new TableInfo.Column("acrissTypeId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineLocations = new TableInfo("offlinelocations", _columnsOfflineLocations, _foreignKeysOfflineLocations, _indicesOfflineLocations);
        final TableInfo _existingOfflineLocations = TableInfo.read(_db, "offlinelocations");
        if (! _infoOfflineLocations.equals(_existingOfflineLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "offlinelocations(com.norrono.driver.kit.model.MdOfflineLocation).\n"
                  + " Expected:\n" + _infoOfflineLocations + "\n"
                  + " Found:\n" + _existingOfflineLocations);
        }
        final HashMap<String, TableInfo.Column> _columnsRideCalendarEvent = new HashMap<String, TableInfo.Column>(5);
        _columnsRideCalendarEvent.put("reservationId", new TableInfo.Column("reservationId", "TEXT", true, 1, null, 1));
        _columnsRideCalendarEvent.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsRideCalendarEvent.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsRideCalendarEvent.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, 1));
        _columnsRideCalendarEvent.put("calendarId", new TableInfo.Column("calendarId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRideCalendarEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRideCalendarEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRideCalendarEvent = new TableInfo("ridecalendarevent", _columnsRideCalendarEvent, _foreignKeysRideCalendarEvent, _indicesRideCalendarEvent);
        final TableInfo _existingRideCalendarEvent = TableInfo.read(_db, "ridecalendarevent");
        if (! _infoRideCalendarEvent.equals(_existingRideCalendarEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "ridecalendarevent(com.norrono.driver.kit.model.MdRideCalendarEvent).\n"
                  + " Expected:\n" + _infoRideCalendarEvent + "\n"
                  + " Found:\n" + _existingRideCalendarEvent);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fac24405927b96c272a0f3c24f600a08", "06e25818b1b51d37ae324bd36dd87e95");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties the three tables in one transaction, then checkpoints and vacuums the file.
   */
  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together; if one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `seenrides`");
      _db.execSQL("DELETE FROM `offlinelocations`");
      _db.execSQL("DELETE FROM `ridecalendarevent`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so even after a failed delete; the WAL checkpoint writes pending pages
      // into the main file before VACUUM rebuilds it. VACUUM cannot run inside a transaction, so
      // it is skipped when an outer transaction is still open on this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MdOfflineLocationDao getOfflineLocationDao() {
    // Double-checked locking: the fast path reads the volatile field unlocked, and the second null
    // check under the lock stops a racing thread from building a second DAO; all three getters
    // lock on this database.
    if (_mdOfflineLocationDao != null) {
      return _mdOfflineLocationDao;
    } else {
      synchronized(this) {
        if(_mdOfflineLocationDao == null) {
          _mdOfflineLocationDao = new MdOfflineLocationDao_Impl(this);
        }
        return _mdOfflineLocationDao;
      }
    }
  }

  @Override
  public MdRideCalendarEventDao getRideCalendarEventDao() {
    // Same once-only lazy creation as getOfflineLocationDao.
    if (_mdRideCalendarEventDao != null) {
      return _mdRideCalendarEventDao;
    } else {
      synchronized(this) {
        if(_mdRideCalendarEventDao == null) {
          _mdRideCalendarEventDao = new MdRideCalendarEventDao_Impl(this);
        }
        return _mdRideCalendarEventDao;
      }
    }
  }

  @Override
  public MdSeenRideDao getSeenRideDao() {
    // Same once-only lazy creation as getOfflineLocationDao.
    if (_mdSeenRideDao != null) {
      return _mdSeenRideDao;
    } else {
      synchronized(this) {
        if(_mdSeenRideDao == null) {
          _mdSeenRideDao = new MdSeenRideDao_Impl(this);
        }
        return _mdSeenRideDao;
      }
    }
  }
}
