/*
 * Builds the Room database that stores ThreadingReport rows and caches it in a companion field, so
 * repeated getThreadingDatabase calls return the stored object; callers reach the table through
 * threadingDao().
 */
package com.sylatro.cuttingtoolstest.data.threadingDb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ThreadingReport::class], version = 1)
abstract class ThreadingDatabase : RoomDatabase() {
    abstract fun threadingDao(): ThreadingDao

    companion object {

        @Volatile
        private var INSTANCE: ThreadingDatabase? = null

        fun getThreadingDatabase(context: Context): ThreadingDatabase {
            // The volatile field is read without locking first; only when it is still null is the
            // database built inside a lock on the companion object and then stored.
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    ThreadingDatabase::class.java,
                    "threading_report_database"
                ).build()
                INSTANCE = instance
                instance
            }
        }

    }
}
