/*
 * Lazily builds one Room database for milling reports and shares it across the process. It is
 * stored under its own file name, apart from the holemaking and machine databases.
 */
package com.sylatro.cuttingtoolstest.data.millingDb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [MillingReport::class], version = 1, exportSchema = false)
abstract class MillingDatabase : RoomDatabase() {

    abstract fun millingDao(): MillingDao

    companion object {
        /**
         * Volatile makes a write from one thread visible to other threads that read INSTANCE
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: MillingDatabase? = null

        fun getMillingDatabase(context: Context): MillingDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    MillingDatabase::class.java,
                    "milling_report_database"
                ).build()
                INSTANCE = instance
                return instance
            }
        }
    }
}
