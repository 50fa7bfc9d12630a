/*
 * Room data-access contract for turning reports: suspend insert, update and delete, plus a
 * LiveData query that Room re-runs and re-emits when the table changes.
 */
package com.sylatro.cuttingtoolstest.data.turningDb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface TurningDao {

    /**
     * A primary-key conflict makes the insert a silent no-op instead of an exception.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(turningReport: TurningReport)

    @Update
    suspend fun update(turningReport: TurningReport)

    @Delete
    suspend fun delete(turningReport: TurningReport)

    @Query("select * from turning_reports_table order by report_date DESC")
    fun getAllTurningReports(): LiveData<List<TurningReport>>

}
