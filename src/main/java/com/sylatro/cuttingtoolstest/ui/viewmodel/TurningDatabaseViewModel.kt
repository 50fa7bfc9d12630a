/*
 * Links the turning-report screens to a database-backed repository: it exposes the stored reports
 * as LiveData, holds the currently selected report, and runs inserts, updates and deletes as
 * coroutines in viewModelScope, which are cancelled when the ViewModel is cleared. Cloning goes
 * through the insert path, and bulk replacement compares against the observed list and goes
 * through the update path.
 */
package com.sylatro.cuttingtoolstest.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.sylatro.cuttingtoolstest.data.turningDb.TurningDatabase
import com.sylatro.cuttingtoolstest.data.turningDb.TurningReport
import com.sylatro.cuttingtoolstest.data.turningDb.TurningRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TurningDatabaseViewModel(application: Application): AndroidViewModel(application) {
    private val turningRepository: TurningRepository
    /**
     * Taken once from the repository in init; later database changes arrive through it, and its
     * current value is what deleteTurningReport and replaceReports index into.
     */
    val turningLiveList: LiveData<List<TurningReport>>
    val selectedReportLive = MutableLiveData<TurningReport>()
    var isNewReport = false

    init {
        // The repository is built from the application context, so it does not hold an Activity.
        val dao = TurningDatabase.getTurningDatabase(application).turningDao()
        turningRepository = TurningRepository(dao)
        turningLiveList = turningRepository.allTurningReports
    }

    /**
     * Returns the launched Job, so a caller can wait for the write or cancel it.
     */
    fun addTurningReport(report: TurningReport) = viewModelScope.launch {
        turningRepository.insertTurningReport(report)
    }

    fun updateTurningReport(report: TurningReport) = viewModelScope.launch {
        turningRepository.updateTurningReport(report)
    }

    fun deleteTurningReport(position: Int) = viewModelScope.launch {
        // Position is an index into the currently observed list. If that list has not been
        // delivered yet, a newly constructed TurningReport is passed to the repository instead.
        val item = turningLiveList.value?.get(position) ?: TurningReport()
        turningRepository.deleteTurningReport(item)
    }

    fun selectReport(report: TurningReport) {
        selectedReportLive.value = report
    }

    fun cloneReport(report: TurningReport, copyString: String) {
        // The copy is shallow, and only the name and id are changed afterwards.
        val clonedReport = report.copy()
        clonedReport.name = report.name + " - $copyString"
        // Clears the copied key so the insert does not reuse the source report's id.
        clonedReport.id = 0
        addTurningReport(clonedReport)
    }

    // Writes back every stored report that differs from the entry at the same position in the given list
    fun replaceReports(list: List<TurningReport>) {
        if (list.isEmpty()) return
        // The lists are matched index by index, so a list of a different size, or no loaded list
        // at all (null size), causes nothing to be written.
        if (list.size != turningLiveList.value?.size) return
        // The copies are taken before any stored report is mutated, so the comparisons below are
        // not affected by overwriteReport.
        val cloneReportList = list.map{it.copy()}
        for (i in turningLiveList.value!!.indices) {
            // This uses data-class equality, so every field counts. For example, with three
            // reports where only index 1 differs, exactly one update is launched.
            if (turningLiveList.value!![i] != cloneReportList[i]) {
                overwriteReport(
                    originalReport = turningLiveList.value!![i],
                    newReport = cloneReportList[i]
                )
            }
        }
    }

    /**
     * The fields are copied onto the stored instance rather than writing newReport directly.
     * Because id is not among them, the update keeps the original row's key. The instance is also
     * the one held in the LiveData list, so observers of that list see the new values before the
     * database write finishes.
     */
    private fun overwriteReport(originalReport: TurningReport, newReport: TurningReport) {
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
        originalReport.feedRev = newReport.feedRev
        originalReport.feedMinute = newReport.feedMinute
        originalReport.cuttingDepth = newReport.cuttingDepth
        originalReport.coolant = newReport.coolant
        originalReport.surfaceSkin = newReport.surfaceSkin
        originalReport.interruptedCut = newReport.interruptedCut
        originalReport.surfaceQuality = newReport.surfaceQuality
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
        originalReport.materialRemovalRate = newReport.materialRemovalRate
        originalReport.toolCost = newReport.toolCost
        originalReport.toolCostPerPiece = newReport.toolCostPerPiece
        originalReport.toolChangeCost = newReport.toolChangeCost
        originalReport.machiningCost = newReport.machiningCost
        originalReport.totalCost = newReport.totalCost
        updateTurningReport(originalReport)
    }
}
