/*
 * Thin pass-through over TurningDao: the report list LiveData is obtained once at construction and
 * shared, and each write is forwarded unchanged.
 */
package com.sylatro.cuttingtoolstest.data.turningDb

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

class TurningRepository(private val turningDao: TurningDao) {

    /**
     * Room evaluates this query off the main thread while it is observed, so the property can be
     * read from the UI.
     */
    val allTurningReports: LiveData<List<TurningReport>> = turningDao.getAllTurningReports()

    @WorkerThread
    suspend fun insertTurningReport(turningReport: TurningReport) {
        turningDao.insert(turningReport)
    }

    @WorkerThread
    suspend fun updateTurningReport(turningReport: TurningReport) {
        turningDao.update(turningReport)
    }

    @WorkerThread
    suspend fun deleteTurningReport(turningReport: TurningReport) {
        turningDao.delete(turningReport)
    }

}
