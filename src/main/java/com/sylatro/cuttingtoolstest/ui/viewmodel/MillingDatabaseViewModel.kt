/*
 * Holds the milling reports for the UI as LiveData from a repository built on the milling
 * database's DAO. It also routes inserts, updates and deletes through that repository in
 * coroutines on viewModelScope. A selected report and a new-report flag are kept here so several
 * screens can share them. replaceReports matches an incoming list against the stored list by
 * position and writes each differing entry onto the stored object, then sends it as an update.
 */
package com.sylatro.cuttingtoolstest.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sylatro.cuttingtoolstest.data.millingDb.MillingDatabase
import com.sylatro.cuttingtoolstest.data.millingDb.MillingReport
import com.sylatro.cuttingtoolstest.data.millingDb.MillingRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MillingDatabaseViewModel(application: Application) : AndroidViewModel(application){

    private val millingRepository: MillingRepository

    /**
     * The value stays null until the repository's LiveData has delivered data, which is why the
     * methods below check it before indexing.
     */
    val millingLiveList: LiveData<List<MillingReport>>

    // flag showing that created report is new (not loaded from database)
    var isNewReport: Boolean = false

    // LiveData containing a report of interest
    val selectedReportLive = MutableLiveData<MillingReport>()

    /**
     * The repository and live list are built once per ViewModel instance, from the DAO that
     * MillingDatabase.getMillingDatabase returns for the application context.
     */
    init {
        val millingDao = MillingDatabase.getMillingDatabase(application).millingDao()
        millingRepository = MillingRepository(millingDao)
        millingLiveList = millingRepository.allMillingReports
    }

    /**
     * Returns the launched Job; the write runs in viewModelScope, so it is cancelled if the
     * ViewModel is cleared first.
     */
    fun addMillingReport(report: MillingReport) = viewModelScope.launch {
        millingRepository.insertMillingReport(report)
    }

    fun updateMillingReport(report: MillingReport) = viewModelScope.launch {
        millingRepository.updateMillingReport(report)
    }

    /**
     * The position indexes the list as it is when the coroutine runs; an out-of-range position
     * throws there, and a null list passes a default MillingReport() to the delete.
     */
    fun deleteMillingReport(position: Int) = viewModelScope.launch {
        millingRepository.deleteMillingReport(millingLiveList.value?.get(position) ?: MillingReport())
    }

    // Set the chosen report
    fun selectReport(report: MillingReport) {
        selectedReportLive.value = report
    }

    // Clone report and add it to list
    fun cloneReport(report: MillingReport, copyString: String) {
        // The name is suffixed and the id reset to 0 before insert; for example "Test A" with
        // copyString "copy" becomes "Test A - copy".
        val clonedReport = report.copy()
        clonedReport.name = "${report.name} - $copyString"
        clonedReport.id = 0
        addMillingReport(clonedReport)
    }

    // Overwrite stored reports that differ from the given list
    fun replaceReports(list: List<MillingReport>) {
        // Only a non-empty list the same size as the stored list is used; any other input is
        // ignored without effect.
        if (list.isNotEmpty()) {
            if (millingLiveList.value != null && list.size == millingLiveList.value!!.size) {
                val reportsToReplace = list.map { it.copy() }
                for (i in millingLiveList.value!!.indices) {
                    // Entries are compared pairwise by index, so for stored [A, B] and given [A,
                    // B2] only index 1 is overwritten and updated.
                    if (millingLiveList.value!![i] != reportsToReplace[i]) {
                        overwriteReport(millingLiveList.value!![i], reportsToReplace[i])
                    }
                }
            }
        }
    }

    // Overwrite report with all new values
    private fun overwriteReport(originalReport: MillingReport, new: MillingReport) {
        // Every listed field except id is copied onto the stored instance, so it is changed in
        // place and the update keeps its stored id.
        originalReport.name = new.name
        originalReport.date = new.date
        originalReport.machineName = new.machineName
        originalReport.workpieceName = new.workpieceName
        originalReport.workpieceMaterial = new.workpieceMaterial
        originalReport.workpieceMaterialGroup = new.workpieceMaterialGroup
        originalReport.workpieceHardness = new.workpieceHardness
        originalReport.toolIsSolid = new.toolIsSolid
        originalReport.toolProducer = new.toolProducer
        originalReport.toolHolder = new.toolHolder
        originalReport.toolInsert = new.toolInsert
        originalReport.toolSolidName = new.toolSolidName
        originalReport.toolMaterial = new.toolMaterial
        originalReport.toolTeethNumber = new.toolTeethNumber
        originalReport.diameter = new.diameter
        originalReport.speed = new.speed
        originalReport.rpm = new.rpm
        originalReport.feedTooth = new.feedTooth
        originalReport.feedMinute = new.feedMinute
        originalReport.cuttingDepth = new.cuttingDepth
        originalReport.cuttingWidth = new.cuttingWidth
        originalReport.coolant = new.coolant
        originalReport.surfaceSkin = new.surfaceSkin
        originalReport.interruptedCut = new.interruptedCut
        originalReport.surfaceQuality = new.surfaceQuality
        originalReport.systemRigidity = new.systemRigidity
        originalReport.toolLifeMinutes = new.toolLifeMinutes
        originalReport.toolLifePieces = new.toolLifePieces
        originalReport.machiningTime = new.machiningTime
        originalReport.comments = new.comments
        originalReport.machineCostPerHour = new.machineCostPerHour
        originalReport.toolHolderPrice = new.toolHolderPrice
        originalReport.toolHolderDurability = new.toolHolderDurability
        originalReport.insertPrice = new.insertPrice
        originalReport.insertEdges = new.insertEdges
        originalReport.solidToolPrice = new.solidToolPrice
        originalReport.solidToolRegrinding = new.solidToolRegrinding
        originalReport.toolChangeTime = new.toolChangeTime
        originalReport.materialRemovalRate = new.materialRemovalRate
        originalReport.toolCost = new.toolCost
        originalReport.toolCostPerPiece = new.toolCostPerPiece
        originalReport.toolChangeCost = new.toolChangeCost
        originalReport.machiningCost = new.machiningCost
        originalReport.totalCost = new.totalCost

        updateMillingReport(originalReport)
    }
}
