/*
 * Room implements these milling report calls from their annotations: a LiveData read of all rows,
 * plus suspend insert, update and delete.
 */
package com.sylatro.cuttingtoolstest.data.millingDb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface MillingDao {
    @Query("SELECT * FROM milling_reports")
    fun getAllMillingReports(): LiveData<List<MillingReport>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(millingReport: MillingReport)

    /**
     * Update and delete match rows by primary key, so the report passed in must carry the id Room
     * gave it.
     */
    @Update
    suspend fun update(millingReport: MillingReport)

    @Delete
    suspend fun delete(millingReport: MillingReport)
}
