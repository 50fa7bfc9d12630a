/*
 * Thin pass-through over ThreadingDao: the report list LiveData is fetched once at construction
 * and shared by all observers, and each write is forwarded unchanged.
 */
package com.sylatro.cuttingtoolstest.data.threadingDb

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

class ThreadingRepository(private val threadingDao: ThreadingDao) {

    /**
     * Room runs the query on its own executor while the LiveData is observed, so reading this
     * property on the main thread does not block.
     */
    val allThreadingReports: LiveData<List<ThreadingReport>> = threadingDao.getAllThreadingReports()

    @WorkerThread
    suspend fun insertThreadingReport(threadingReport: ThreadingReport) {
        threadingDao.insert(threadingReport)
    }

    @WorkerThread
    suspend fun updateThreadingReport(threadingReport: ThreadingReport) {
        threadingDao.update(threadingReport)
    }

    @WorkerThread
    suspend fun deleteThreadingReport(threadingReport: ThreadingReport) {
        threadingDao.delete(threadingReport)
    }

}
