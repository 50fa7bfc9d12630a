package com.sylatro.cuttingtoolstest.data.millingDb

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.sylatro.cuttingtoolstest.data.Report

const val OPERATION_MILLING = "milling"

@Entity(tableName = "milling_reports")
data class MillingReport(
    @PrimaryKey(autoGenerate = true)
    override val id: Long = 0,
    override val name: String,
    override val date: String,
    override val comments: String,
    override val totalCost: String,
    override val diameter: String,
    override val toolIsSolid: Boolean,
    override val toolSolidName: String,
    override val solidToolPrice: String,
    override val solidToolRegrinding: String,
    override val workpieceName: String,
    override val workpieceMaterialGroup: String,
    override val workpieceMaterial: String,
    override val workpieceHardness: String,
    override val systemRigidity: String,
    override val surfaceQuality: String,
    override val coolant: Boolean,
    override val operation: String,
    override val machineCostPerHour: String,
    override val machineName: String,
    override val rpm: String,
    override val speed: String,
    override val feedTooth: String,
    override val feedRev: String,
    override val feedMinute: String,
    override val toolProducer: String,
    override val toolMaterial: String,
    override val toolInsert: String,
    override val toolHolder: String,
    override val toolHolderPrice: String,
    override val insertEdges: String,
    override val insertPrice: String,
    override val toolHolderDurability: String,
    override val toolChangeTime: String,
    override val toolChangeCost: String,
    override val machiningTime: String,
    override val machiningCost: String,
    override val toolCost: String,
    override val toolCostPerPiece: String,
    override val toolLifeMinutes: String,
    override val toolLifePieces: String,
    override var isSelected: Boolean = false,
) : Report
