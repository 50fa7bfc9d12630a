/*
 * Keeps the threading reports in a ViewModel for the UI, using a repository built from
 * ThreadingDatabase's DAO. The repository's live list is exposed as threadingLiveList, and
 * selectedReportLive holds the report the UI picked. Inserts, updates and deletes each run in
 * their own coroutine in viewModelScope. replaceReports compares an edited list with the current
 * one index by index. For each changed entry it copies the new field values into the existing
 * object, then saves it through updateThreadingReport.
 */
package com.sylatro.cuttingtoolstest.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingDatabase
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingReport
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ThreadingDatabaseViewModel(application: Application): AndroidViewModel(application) {
    /**
     * Assigned once in init, together with threadingLiveList.
     */
    private val threadingRepository:ThreadingRepository
    val threadingLiveList: LiveData<List<ThreadingReport>>
    val selectedReportLive = MutableLiveData<ThreadingReport>()
    var isNewReport = false

    init {
        val threadingDao = ThreadingDatabase.getThreadingDatabase(application).threadingDao()
        threadingRepository = ThreadingRepository(threadingDao)
        // Holds whatever the repository emits; its value stays null until the first load arrives.
        threadingLiveList = threadingRepository.allThreadingReports
    }

    /**
     * Returns the launched Job, so a caller can wait for the write to finish; the job is cancelled
     * when the ViewModel is cleared.
     */
    fun addThreadingReport(report: ThreadingReport): Job =
        viewModelScope.launch {
            threadingRepository.insertThreadingReport(report)
        }

    fun updateThreadingReport(report: ThreadingReport): Job =
        viewModelScope.launch {
            threadingRepository.updateThreadingReport(report)
        }

    fun deleteThreadingReport(position: Int): Job =
        viewModelScope.launch {
            // The list is read when the coroutine runs, and position must index into it. If no
            // value has loaded yet, a default-constructed report is passed instead.
            val deletedReport = threadingLiveList.value?.get(position) ?: ThreadingReport()
            threadingRepository.deleteThreadingReport(deletedReport)
        }

    fun selectReport(report: ThreadingReport){
        // LiveData.setValue must be called on the main thread.
        selectedReportLive.value = report
    }

    fun cloneReport(report: ThreadingReport, copyString: String){
        // copy() is the data-class copy, so nested objects are shared, not duplicated.
        val newClonedReport = report.copy()
        // For example, name "Test" with copyString "copy" becomes "Test - copy".
        newClonedReport.name = report.name + " - " + copyString
        // Resets id so the clone does not reuse the source report's id when it is inserted.
        newClonedReport.id = 0
        addThreadingReport(newClonedReport)
    }

    fun replaceReports(list: List<ThreadingReport>) {
        if (list.isNotEmpty()){
            // Does nothing on an empty list, before the live list has loaded, or when the sizes
            // differ. Entries are matched by index, not by id.
            if (threadingLiveList.value != null && list.size == threadingLiveList.value!!.size){
                // The new list is copied first, so comparisons and field copies use values that
                // overwriting the originals cannot change.
                val deepCopyNewList = list.map { it.copy() }
                for (i in 0 until threadingLiveList.value!!.size){
                    // Uses data-class equality on the constructor properties. With 3 reports where
                    // only index 1 differs, only that report is overwritten and saved.
                    if (threadingLiveList.value!![i] != deepCopyNewList[i]){
                        overwriteReport(threadingLiveList.value!![i], deepCopyNewList[i])
                    }
                }
            }
        }
    }

    /**
     * Changes the object held in the live list in place. Every listed field is copied except id,
     * so the original row's identity is kept.
     */
    private fun overwriteReport(originalReport: ThreadingReport, newReport: ThreadingReport){
        originalReport.name = newReport.name
        originalReport.date = newReport.date

        originalReport.machineName = newReport.machineName

        originalReport.workpieceName = newReport.workpieceName
        originalReport.workpieceMaterial = newReport.workpieceMaterial
        originalReport.workpieceMaterialGroup = newReport.workpieceMaterialGroup
        originalReport.workpieceHardness = newReport.workpieceHardness

        originalReport.toolIsSolid = newReport.toolIsSolid
        originalReport.toolProducer = newReport.toolProducer
        originalReport.toolHolder = newReport.toolHolder
        originalReport.toolInsert = newReport.toolInsert
        originalReport.toolSolidName = newReport.toolSolidName
        originalReport.toolMaterial = newReport.toolMaterial
        originalReport.diameter = newReport.diameter
        originalReport.speed = newReport.speed
        originalReport.rpm = newReport.rpm

        originalReport.threadIsMetric = newReport.threadIsMetric
        originalReport.threadPitch = newReport.threadPitch
        originalReport.threadTpi = newReport.threadTpi
        originalReport.feedMinute = newReport.feedMinute
        originalReport.coolant = newReport.coolant
        originalReport.systemRigidity = newReport.systemRigidity
        originalReport.toolLifeMinutes = newReport.toolLifeMinutes
        originalReport.toolLifePieces = newReport.toolLifePieces
        originalReport.machiningTime = newReport.machiningTime
        originalReport.comments = newReport.comments

        originalReport.machineCostPerHour = newReport.machineCostPerHour
        originalReport.toolHolderPrice = newReport.toolHolderPrice
        originalReport.toolHolderDurability = newReport.toolHolderDurability
        originalReport.insertPrice = newReport.insertPrice
        originalReport.insertEdges = newReport.insertEdges
        originalReport.solidToolPrice = newReport.solidToolPrice
        originalReport.solidToolRegrinding = newReport.solidToolRegrinding
        originalReport.toolChangeTime = newReport.toolChangeTime
        originalReport.toolCost = newReport.toolCost
        originalReport.toolCostPerPiece = newReport.toolCostPerPiece
        originalReport.toolChangeCost = newReport.toolChangeCost
        originalReport.machiningCost = newReport.machiningCost
        originalReport.totalCost = newReport.totalCost

        // Each changed report starts its own update coroutine; the returned Job is not awaited
        // here.
        updateThreadingReport(originalReport)
    }
}
