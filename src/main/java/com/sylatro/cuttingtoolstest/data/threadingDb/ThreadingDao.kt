/*
 * Room data-access contract for threading reports: suspend insert, update and delete calls, plus
 * one query returned as LiveData, which Room re-runs and re-emits whenever the table changes.
 */
package com.sylatro.cuttingtoolstest.data.threadingDb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ThreadingDao {
    /**
     * An insert that conflicts with an existing primary key is skipped without throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(threadingReport: ThreadingReport)

    @Update
    suspend fun update(threadingReport: ThreadingReport)

    @Delete
    suspend fun delete(threadingReport: ThreadingReport)

    @Query("select * from threading_reports_table order by report_date DESC")
    fun getAllThreadingReports(): LiveData<List<ThreadingReport>>
}
