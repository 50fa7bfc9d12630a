/*
 * Room implements these holemaking report calls from their annotations: one observable read of all
 * rows plus suspend writes.
 */
package com.sylatro.cuttingtoolstest.data.holemakingDb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface HolemakingDao {
    @Query("SELECT * FROM holemaking_reports")
    fun getAllHolemakingReports(): LiveData<List<HolemakingReport>>

    /**
     * With IGNORE, a report whose primary key already exists is skipped without error; an id of 0
     * gets a generated key instead.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(holemakingReport: HolemakingReport)

    @Update
    suspend fun update(holemakingReport: HolemakingReport)

    @Delete
    suspend fun delete(holemakingReport: HolemakingReport)
}
