/*
 * Holds one process-wide Room database for the machine table. It is built lazily on the first
 * getMachineDatabase call and reused afterwards, and the DAO comes from machineDao.
 */
package com.sylatro.cuttingtoolstest.data.machineDb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Machine::class], version = 1, exportSchema = false)
abstract class MachineDatabase : RoomDatabase() {

    abstract fun machineDao(): MachineDao

    companion object {
        @Volatile
        private var INSTANCE: MachineDatabase? = null

        fun getMachineDatabase(context: Context): MachineDatabase {
            return INSTANCE ?: synchronized(this) {
                // Builds from the application context so the cached instance keeps no Activity
                // alive.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    MachineDatabase::class.java,
                    "machine_database"
                ).build()
                INSTANCE = instance
                return instance
            }
        }
    }
}
