/*
 * Gives callers one object for milling report data. It exposes the DAO's live list and forwards
 * insert, update and delete unchanged as suspend calls.
 */
package com.sylatro.cuttingtoolstest.data.millingDb

import androidx.lifecycle.LiveData

class MillingRepository(private val millingDao: MillingDao) {

    val allMillingReports: LiveData<List<MillingReport>> = millingDao.getAllMillingReports()

    suspend fun insertMillingReport(millingReport: MillingReport) {
        millingDao.insert(millingReport)
    }

    suspend fun updateMillingReport(millingReport: MillingReport) {
        millingDao.update(millingReport)
    }

    suspend fun deleteMillingReport(millingReport: MillingReport) {
        millingDao.delete(millingReport)
    }

}
