/*
 * Creates the Room database for TurningReport rows and keeps it in a companion field, so
 * getTurningDatabase calls return the stored object; the DAO comes from turningDao().
 */
package com.sylatro.cuttingtoolstest.data.turningDb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [TurningReport::class], version = 1)
abstract class TurningDatabase : RoomDatabase() {

    abstract fun turningDao(): TurningDao

    companion object {

        @Volatile
        private var INSTANCE: TurningDatabase? = null

        fun getTurningDatabase(context: Context): TurningDatabase {
            // The volatile field is checked without a lock; when it is null the database is built
            // under a lock on the companion object and saved.
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    TurningDatabase::class.java,
                    "turning_report_database"
                ).build()
                INSTANCE = instance
                instance
            }
        }

    }

}
