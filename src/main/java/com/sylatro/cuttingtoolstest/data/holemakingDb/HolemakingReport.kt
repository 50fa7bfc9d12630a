package com.sylatro.cuttingtoolstest.data.holemakingDb

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.sylatro.cuttingtoolstest.data.Report

const val OPERATION_HOLEMAKING = "holemaking"

@Entity(tableName = "holemaking_reports")
data class HolemakingReport(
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
    override val toolTeethNumber: String,
    override val holeDepth: String,
    override val threadPitch: String,
    override val threadTpi: String,
    override val threadIsMetric: Boolean,
    override val materialRemovalRate: String,
    override val toolChangeTime: String,
    override val toolChangeCost: String,
    override val machiningTime: String,
    override val machiningCost: String,
    override val toolCost: String,
    override val toolCostPerPiece: String,
    override val toolLifeMinutes: String,
    override val toolLifePieces: String,
    override val isDrilling: Boolean,
    override var isSelected: Boolean = false,
) : Report
