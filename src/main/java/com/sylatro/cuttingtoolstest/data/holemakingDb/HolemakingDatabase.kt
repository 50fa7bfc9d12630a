/*
 * Builds and caches one Room database holding the holemaking report table, and hands out its DAO.
 * Callers should go through getHolemakingDatabase so the whole process shares one instance.
 */
package com.sylatro.cuttingtoolstest.data.holemakingDb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [HolemakingReport::class], version = 1, exportSchema = false)
abstract class HolemakingDatabase : RoomDatabase() {

    abstract fun holemakingDao(): HolemakingDao

    companion object {
        @Volatile
        private var INSTANCE: HolemakingDatabase? = null

        fun getHolemakingDatabase(context: Context): HolemakingDatabase {
            return INSTANCE ?: synchronized(this) {
                // The database is built from the application context, so the cached instance never
                // keeps an Activity alive.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    HolemakingDatabase::class.java,
                    "holemaking_report_database"
                ).build()
                INSTANCE = instance
                return instance
            }
        }
    }
}
