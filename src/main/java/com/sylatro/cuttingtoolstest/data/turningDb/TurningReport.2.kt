package com.sylatro.cuttingtoolstest.data.turningDb

import com.sylatro.cuttingtoolstest.data.Report
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.jvm.Transient

data class TurningReport(
    // Inherited from Report
    @Transient
    override var id: Long = 0L,
    override var isSelected: Boolean = false,
    override val operation: String = "turning",
    override var name: String = "",
    override var date: String = "",

    // General
    override var machineName: String = "",
    override var workpieceName: String = "",
    override var workpieceMaterial: String = "",
    override var workpieceMaterialGroup: String = "",
    override var workpieceHardness: String = "",
    override var toolIsSolid: Boolean = false,
    override var toolProducer: String = "",
    override var toolHolder: String = "",
    override var toolInsert: String = "",
    override var toolSolidName: String = "",
    override var toolMaterial: String = "",

    // Cutting
    override var diameter: String = "",
    override var speed: String = "",
    override var rpm: String = "",
    override var feedRev: String = "",
    override var feedMinute: String = "",
    override var cuttingDepth: String = "",
    override var coolant: Boolean = false,
    override var surfaceSkin: Boolean = false,
    override var interruptedCut: Boolean = false,
    override var surfaceQuality: String = "",
    override var systemRigidity: String = "",

    // Results
    override var toolLifeMinutes: String = "",
    override var toolLifePieces: String = "",
    override var machiningTime: String = "",
    override var comments: String = "",

    // Inputs
    override var machineCostPerHour: String = "",
    override var toolHolderPrice: String = "",
    override var toolHolderDurability: String = "",
    override var insertPrice: String = "",
    override var insertEdges: String = "",
    override var solidToolPrice: String = "",
    override var solidToolRegrinding: String = "",
    override var toolChangeTime: String = "",

    // Outputs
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

    private fun currentDateAndTime (): String {
        return LocalDateTime.now().format(
            DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        )
    }
}
