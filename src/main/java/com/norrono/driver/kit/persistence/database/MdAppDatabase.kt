/*
 * Provides one process-wide Room database holding ride calendar events, seen rides and offline
 * locations, with one DAO getter per entity. Callers reach it only through getDatabase, which
 * builds it lazily on first use; clearInstance makes the next call build a fresh one.
 */
package com.norrono.driver.kit.persistence.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.norrono.driver.kit.model.MdOfflineLocation
import com.norrono.driver.kit.model.MdOfflineLocationDao
import com.norrono.driver.kit.model.MdRideCalendarEvent
import com.norrono.driver.kit.model.MdRideCalendarEventDao
import com.norrono.driver.kit.model.MdSeenRide
import com.norrono.driver.kit.model.MdSeenRideDao

@Database(
    entities = [MdRideCalendarEvent::class, MdSeenRide::class, MdOfflineLocation::class],
    version = 7)
abstract class MdAppDatabase : RoomDatabase() {

    abstract fun getRideCalendarEventDao(): MdRideCalendarEventDao

    abstract fun getSeenRideDao(): MdSeenRideDao

    abstract fun getOfflineLocationDao(): MdOfflineLocationDao

    companion object {
        /**
         * Volatile so that a database built inside the lock is seen by threads taking the unlocked
         * fast path above it.
         */
        @Volatile
        private var instance: MdAppDatabase? = null

        /** Returns the database singleton. */
        fun getDatabase(context: Context): MdAppDatabase {
            var db = instance
            if (db != null) return db

            synchronized(this) {
                // Read again under the lock, because another thread may have built the database
                // between the first check and entering this block.
                db = instance
                if (db != null) return db as MdAppDatabase

                instance =
                    Room.databaseBuilder(context.applicationContext, MdAppDatabase::class.java,
                        "app_database")
                        .fallbackToDestructiveMigration()
                        .build()
                db = instance
            }

            return db as MdAppDatabase
        }

        fun clearInstance() {
            instance = null
        }
    }
}
