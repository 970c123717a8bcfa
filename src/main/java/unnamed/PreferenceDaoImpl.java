/*
 * Room data access for a Preference table of key and long value. insert writes one row with INSERT
 * OR REPLACE inside a transaction, and getLongValue reads long_value for a key.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class PreferenceDaoImpl implements PreferenceDao {
   private final RoomDatabase database;
   private final EntityInsertionAdapter<Preference> insertionAdapter;

   public PreferenceDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<Preference>(database) {
         @Override
         public void bind(SqliteStatement statement, Preference value) {
            // Binds columns 1 and 2 in the order of the placeholders in createQuery, and a null
            // field becomes SQL NULL.
            String key = value.key;
            if (key == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, key);
            }

            Long longValue = value.longValue;
            if (longValue == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, longValue);
            }
         }

         @Override
         public String createQuery() {
            // OR REPLACE makes SQLite replace a row that conflicts on a unique constraint instead
            // of aborting.
            return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
         }
      };
   }

   @Override
   public void insert(Preference preference) {
      // Throws if called inside a suspending transaction. endTransaction in finally commits only
      // when setTransactionSuccessful ran, so a failing insert rolls back.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertionAdapter.insert(preference);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public Long getLongValue(String key) {
      // Takes a pooled query with one argument, which is released in finally.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
      if (key == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, key);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      try {
         // Returns null both when no row matches and when long_value is NULL; with several matches
         // only the first row counts.
         return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
      } finally {
         cursor.close();
         query.release();
      }
   }
}
