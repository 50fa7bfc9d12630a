/*
 * Room DAO for machines: an observable list of all rows plus suspend insert and delete, with no
 * update call.
 */
package com.sylatro.cuttingtoolstest.data.machineDb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MachineDao {
    @Query("SELECT * FROM machines")
    fun getAllMachines(): LiveData<List<Machine>>

    /**
     * IGNORE drops an insert whose primary key is already present.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(machine: Machine)

    @Delete
    suspend fun delete(machine: Machine)
}
