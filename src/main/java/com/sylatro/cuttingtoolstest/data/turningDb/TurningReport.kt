package com.sylatro.cuttingtoolstest.data.turningDb

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

const val OPERATION_TURNING = "turning"
@Entity(tableName = "turning_reports_table")
class TurningReport (

    @ColumnInfo(name = "operation")
    @NonNull
    val operation: String,

    @ColumnInfo(name = "name")
    @NonNull
    val name: String,

    @ColumnInfo(name = "report_date")
    @NonNull
    val date: String ,

    @ColumnInfo(name = "machine_name")
    val machineName: String,

    @ColumnInfo(name = "workpiece_name")
    val workpieceName: String,

    @ColumnInfo(name = "workpiece_material")
    val workpieceMaterial: String,

    @ColumnInfo(name = "workpiece_material_group")
    val workpieceMaterialGroup: String,

    @ColumnInfo(name = "workpiece_hardness")
    val workpieceHardness: String,

    @ColumnInfo(name = "tool_is_solid")
    val toolIsSolid: Boolean?,

    @ColumnInfo(name = "tool_producer")
    val toolProducer: String,

    @ColumnInfo(name = "tool_holder")
    val toolHolder: String,

    @ColumnInfo(name = "tool_insert")
    val toolInsert: String,

    @ColumnInfo(name = "tool_solid_name")
    val toolSolidName: String,

    @ColumnInfo(name = "tool_material")
    val toolMaterial: String,

    @ColumnInfo(name = "tool_diameter")
    val toolDiameter: Double?,

    @ColumnInfo(name = "cutting_speed_m_min")
    val cuttingSpeed: Int?,

    @ColumnInfo(name = "spindle_speed_rev_min")
    val spindleSpeed: Int?,

    @ColumnInfo(name = "feed_mm_rev")
    val feedMm: Double?,

    @ColumnInfo(name = "feed_mm_min")
    val feedMin: Double?,

    @ColumnInfo(name = "cutting_depth")
    val cuttingDepth: Double?,

    @ColumnInfo(name = "coolant")
    val coolant: String?,

    @ColumnInfo(name = "surface_skin")
    val surfaceSkin: String?,

    @ColumnInfo(name = "interrupted_cut")
    val interruptedCut: String?,

    @ColumnInfo(name = "surface_quality")
    val surfaceQuality: String?,

    @ColumnInfo(name = "system_rigidity")
    val systemRigidity: String?,

    @ColumnInfo(name = "tool_life_mins")
    val toolLifeMin: Int?,

    @ColumnInfo(name = "tool_life_pcs")
    val toolLifePcs: Int?,

    @ColumnInfo(name = "machining_time_mins")
    val machiningTime: Double?,

    @ColumnInfo(name = "comments")
    @NonNull
    val comments: String?,

    @ColumnInfo(name = "machine_cost_per_hour")
    val machineCostPerHour: Double?,

    @ColumnInfo(name = "tool_holder_price")
    val toolHolderPrice: Double?,

    @ColumnInfo(name = "tool_holder_durability")
    val toolHolderDurability: Double?,

    @ColumnInfo(name = "insert_price")
    val insertPrice: Double?,

    @ColumnInfo(name = "insert_edges")
    val insertEdges: Double?,

    @ColumnInfo(name = "solid_tool_price")
    val solidToolPrice: Double?,

    @ColumnInfo(name = "solid_tool_regrinding")
    val solidToolRegrinding: Double?,

    @ColumnInfo(name = "tool_change_time")
    val toolChangeTime: Double?,

    @ColumnInfo(name = "material_removal_rate")
    val materialRemovalRate: Double?,

    @ColumnInfo(name = "tool_cost")
    val toolCost: Double?,

    @ColumnInfo(name = "tool_cost_per_pc")
    val toolCostPerPc: Double?,

    @ColumnInfo(name = "tool_change_cost")
    val toolChangeCost: Double?,

    @ColumnInfo(name = "machining_cost")
    val machiningCost: Double?,

    @ColumnInfo(name = "total_cost")
    val totalCost: Double?

) {
    @PrimaryKey(autoGenerate = true)
    var uid = 0
}
