/*
 * Keeps an ordered list of reports picked for side-by-side comparison and publishes it through
 * LiveData. select flags a report and appends it, and deselect unflags every entry and empties the
 * list. Both push the same list object to compareLiveList, so observers always hold the current
 * contents. first and second read positions 0 and 1 and substitute a blank placeholder report when
 * the list is too short, so callers can fill two slots without null checks.
 */
package com.sylatro.cuttingtoolstest.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sylatro.cuttingtoolstest.data.Report

class CompareViewModel: ViewModel() {
    val compareLiveList = MutableLiveData<MutableList<Report>>()
    private val compareList = mutableListOf<Report>()
    /**
     * Placeholder returned by first and second for missing positions; its isSelected flag can
     * still be written through the Report interface.
     */
    private val emptyReport = object : Report {
        override val id = 0L
        override val name = ""
        override val date = ""
        override val operation = ""
        override val machineName = ""
        override val workpieceName = ""
        override val workpieceMaterial = ""
        override val workpieceMaterialGroup = ""
        override val workpieceHardness = ""
        override val toolIsSolid = false
        override val coolant = false
        override val toolProducer = ""
        override val toolHolder = ""
        override val toolInsert = ""
        override val toolSolidName = ""
        override val toolMaterial = ""
        override val diameter = ""
        override val speed = ""
        override val rpm = ""
        override val feedMinute = ""
        override val systemRigidity = ""
        override val toolLifeMinutes = ""
        override val toolLifePieces = ""
        override val machiningTime = ""
        override val comments = ""
        override val machineCostPerHour = ""
        override val toolHolderPrice = ""
        override val toolHolderDurability = ""
        override val insertPrice = ""
        override val insertEdges = ""
        override val solidToolPrice = ""
        override val solidToolRegrinding = ""
        override val toolChangeTime = ""
        override val toolCost = ""
        override val toolCostPerPiece = ""
        override val toolChangeCost = ""
        override val machiningCost = ""
        override val totalCost = ""
        override var isSelected = false
    }

    fun listIsEmpty(): Boolean {
        return compareList.isEmpty()
    }

    /**
     * No duplicate or count check is made, so selecting the same report twice adds it twice, and
     * only the first two entries are reachable through first and second. LiveData requires this
     * value assignment on the main thread.
     */
    fun select(report: Report) {
        report.isSelected = true
        compareList.add(report)
        compareLiveList.value = compareList
    }

    fun deselect() {
        // When the list is already empty, nothing happens and observers get no update.
        if (compareList.isNotEmpty()) {
            // Flags are cleared before the list is emptied, because after clear the list no longer
            // references these reports.
            compareList.forEach {
                it.isSelected = false
            }
            compareList.clear()
            compareLiveList.value = compareList
        }
    }

    val first: Report get() {
        // With one report selected, first returns it while second returns emptyReport.
        return if (compareList.size > 0) compareList[0] else emptyReport
    }

    val second: Report get() {
        return if (compareList.size > 1) compareList[1] else emptyReport
    }

    val size: Int get() {
        return compareList.size
    }
}
