package com.sylatro.cuttingtoolstest.data.threadingDb

import com.sylatro.cuttingtoolstest.data.Report
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

data class ThreadingReport(
    @Transient
    override var id: Long = 0,
    override var isSelected: Boolean = false,
    override val operation: String = "threading",
    override var name: String = "",
    override var date: String = "",
    override var machineName: String = "",
    override var workpieceName:String = "",
    override var workpieceMaterial: String = "",
    override var workpieceMaterialGroup: String = "",
    override var workpieceHardness: String = "",
    override var toolIsSolid: Boolean = false,
    override var toolProducer: String = "",
    override var toolHolder: String = "",
    override var toolInsert: String = "",
    override var toolSolidName: String = "",
    override var toolMaterial: String = "",
    override var diameter: String = "",
    override var speed: String = "",
    override var rpm: String = "",
    override var threadIsMetric: Boolean = true,
    override var threadPitch: String = "",
    override var threadTpi: String = "",
    override var feedMinute: String = "",
    override var coolant: Boolean = false,
    override var systemRigidity: String = "",
    override var toolLifeMinutes: String = "",
    override var toolLifePieces: String = "",
    override var machiningTime: String = "",
    override var comments: String = "",
    // prices
    override var machineCostPerHour: String = "",
    override var toolHolderPrice: String = "",
    override var toolHolderDurability: String = "",
    override var insertPrice: String = "",
    override var insertEdges: String = "",
    override var solidToolPrice: String = "",
    override var solidToolRegrinding: String = "",
    override var toolChangeTime: String = "",
    // results
    override var toolCost: String = "",
    override var toolCostPerPiece: String = "",
    override var toolChangeCost: String = "",
    override var machiningCost: String = "",
    override var totalCost: String = "",
): Report {
    init {
        if (date.isBlank()) {
            date = currentDateAndTime()
        }
    }

    private fun currentDateAndTime(): String {
        val formatter = DateTimeFormatter
            .ofLocalizedDate(
                FormatStyle.MEDIUM
            )
        return LocalDateTime.now().format(formatter)
    }
}
