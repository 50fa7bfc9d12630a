/*
 * Exposes the stored holemaking reports as a live list taken from the repository, and sends
 * inserts, updates and deletes to that repository in coroutines tied to this view model. It also
 * holds the report the user has selected. Cloning copies a report, renames it and resets its id to
 * 0, then inserts the copy. replaceReports compares a given list with the live list position by
 * position and overwrites and updates each live element that differs.
 */
package com.sylatro.cuttingtoolstest.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingDatabase
import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingReport
import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingRepository

import kotlinx.coroutines.launch

class HolemakingDatabaseViewModel(application: Application): AndroidViewModel(application) {

    private val holemakingRepository: HolemakingRepository

    /**
     * The same LiveData object for the whole life of the view model; its value can be null until
     * the repository has delivered data, so the methods below check for null or fall back to a
     * default.
     */
    val holemakingLiveList: LiveData<List<HolemakingReport>>
    /**
     * Setting this from selectReport uses the value setter, so that call must come from the main
     * thread.
     */
    val selectedReportLive = MutableLiveData<HolemakingReport>()
    var isNewReport = false

    init {
        // The repository and the live list are built here once, so every method below works on the
        // same repository and list.
        val dao = HolemakingDatabase.getHolemakingDatabase(getApplication()).holemakingDao()
        holemakingRepository = HolemakingRepository(dao)
        holemakingLiveList = holemakingRepository.allHolemakingReports
    }

    /**
     * Returns the launched Job, so a caller may wait for the insert or ignore it.
     */
    fun addHolemakingReport(report: HolemakingReport) =
        viewModelScope.launch {
            holemakingRepository.insertHolemakingReport(report)
        }

    fun updateHolemakingReport(report: HolemakingReport) =
        viewModelScope.launch {
            holemakingRepository.updateHolemakingReport(report)
        }

    fun deleteHolemakingReport(position: Int) =
        viewModelScope.launch {
            // position indexes the current list value, so it must follow the same order the list
            // had when shown; while the value is still null, a default HolemakingReport() is
            // passed to delete instead.
            val holemakingReport = holemakingLiveList.value?.get(position) ?: HolemakingReport()
            holemakingRepository.deleteHolemakingReport(holemakingReport)
        }

    fun selectReport(report: HolemakingReport) {
        selectedReportLive.value = report
    }

    fun cloneReport(report: HolemakingReport, copyString: String) {
        // The copy is then renamed, e.g. name "Drill A" with copyString "copy" becomes "Drill A -
        // copy".
        val newReport = report.copy()
        //Add suffix to the name of the cloned report to make it look different
        newReport.name += " - $copyString"
        // Setting id to 0 means the inserted copy does not carry the id of the report it came
        // from.
        newReport.id = 0
        addHolemakingReport(newReport)
    }

    fun replaceReports(list: List<HolemakingReport>) {
        // Does nothing unless the given list is non-empty, the live list has loaded, and both
        // lists have the same size.
        if (list.isNotEmpty() && holemakingLiveList.value != null
                && list.size == holemakingLiveList.value?.size) {
            //Make copies of given holemaking reports list. Otherwise, they will reference the same
            //objects in memory and will be changed simultaneously
            val givenHolemakingReportsList = list.map { it.copy() }
            //If elements of both lists are different, replace the original element with given one
            for (i in 0 until holemakingLiveList.value!!.size) {
                // Uses equals, so an element is rewritten only when some compared property
                // differs, e.g. only index 2 if just that report was edited.
                if (holemakingLiveList.value!![i] != givenHolemakingReportsList[i]) {
                    // Passes the live list's own element, so it is changed in place before the
                    // update is sent.
                    overwriteReport(holemakingLiveList.value!![i], givenHolemakingReportsList[i])
                }
            }
        }
    }

    //This method overwrites values in the FIRST parameter and calls the update report method.
    private fun overwriteReport(originalReport: HolemakingReport, newReport: HolemakingReport) {
        // id is not copied, so the update is sent with the original report's id while every other
        // listed field takes the given report's value.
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
        originalReport.isDrilling = newReport.isDrilling
        originalReport.diameter = newReport.diameter
        originalReport.innerDiameter = newReport.innerDiameter
        originalReport.speed = newReport.speed
        originalReport.rpm = newReport.rpm
        originalReport.feedRev = newReport.feedRev
        originalReport.feedMinute = newReport.feedMinute
        originalReport.holeDepth = newReport.holeDepth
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
        //Overwriting values of some specific report is done, now actually update this report
        updateHolemakingReport(originalReport)
    }
}
