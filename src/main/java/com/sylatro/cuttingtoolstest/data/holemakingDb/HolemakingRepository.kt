/*
 * Passes holemaking report reads and writes straight through to the DAO. The writes are suspend
 * calls, so callers run them from a coroutine.
 */
package com.sylatro.cuttingtoolstest.data.holemakingDb

import androidx.lifecycle.LiveData

class HolemakingRepository(private val holemakingDao: HolemakingDao) {

    /**
     * Fetched once at construction; Room then refreshes this LiveData after the table changes.
     */
    val allHolemakingReports: LiveData<List<HolemakingReport>> = holemakingDao.getAllHolemakingReports()

    suspend fun insertHolemakingReport(holemakingReport: HolemakingReport) {
        holemakingDao.insert(holemakingReport)
    }

    suspend fun updateHolemakingReport(holemakingReport: HolemakingReport) {
        holemakingDao.update(holemakingReport)
    }

    suspend fun deleteHolemakingReport(holemakingReport: HolemakingReport) {
        holemakingDao.delete(holemakingReport)
    }

}
