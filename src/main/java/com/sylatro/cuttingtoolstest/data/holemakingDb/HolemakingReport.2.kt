package com.sylatro.cuttingtoolstest.data.holemakingDb

import com.sylatro.cuttingtoolstest.data.Report
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

data class HolemakingReport(
    @Transient
    override var id: Long = 0,
    override var isSelected: Boolean = false,
    override val operation: String = "holemaking",
    override var name: String = "",
    override var date: String = "",
    override var machineName: String = "",
    override var workpieceName: String = "",
    override var workpieceMaterial: String = "",
    override var workpieceMaterialGroup: String = "",
    override var workpieceHardness: String = "",
    override var toolIsSolid: Boolean = true,
    override var toolProducer: String = "",
    override var toolHolder: String = "",
    override var toolInsert: String = "",
    override var toolSolidName: String = "",
    override var toolMaterial: String = "",
    override var isDrilling: Boolean = true,
    override var diameter: String = "",
    override var innerDiameter: String = "",
    override var speed: String = "",
    override var rpm: String = "",
    override var feedRev: String = "",
    override var feedMinute: String = "",
    override var holeDepth: String = "",
    override var coolant: Boolean = false,
    override var surfaceSkin: Boolean = false,
    override var interruptedCut: Boolean = false,
    override var surfaceQuality: String = "",
    override var systemRigidity: String = "",
    override var toolLifeMinutes: String = "",
    override var toolLifePieces: String = "",
    override var machiningTime: String = "",
    override var comments: String = "",
    override var machineCostPerHour: String = "",
    override var toolHolderPrice: String = "",
    override var toolHolderDurability: String = "",
    override var insertPrice: String = "",
    override var insertEdges: String = "",
    override var solidToolPrice: String = "",
    override var solidToolRegrinding: String = "",
    override var toolChangeTime: String = "",
    override var materialRemovalRate: String = "",
    override var toolCost: String = "",
    override var toolCostPerPiece: String = "",
    override var toolChangeCost: String = "",
    override var machiningCost: String = "",
    override var totalCost: String = ""
) : Report {

    init {
        if (date.isBlank()) {
            date = currentDateAndTime()
        }
    }

    private fun currentDateAndTime() : String {
        return LocalDateTime.now().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
    }
}
