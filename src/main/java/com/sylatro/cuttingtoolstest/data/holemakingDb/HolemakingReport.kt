package com.sylatro.cuttingtoolstest.data.holemakingDb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.sylatro.cuttingtoolstest.data.Report
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Tag stored in the operation column of every holemaking report. The operation field is a val that
 * defaults to it, so rows of this class carry it unless a caller passes another value.
 */
const val OPERATION_HOLEMAKING = "holemaking"

/**
 * Room reads and writes this class through its constructor, so the defaults below apply only to
 * fields a caller leaves out. Here toolIsSolid and isDrilling start true.
 */
@Entity
data class HolemakingReport(
    @Transient
    @PrimaryKey(autoGenerate = true)
    override var id: Long = 0,
    @ColumnInfo(name = "report_is_selected")
    override var isSelected: Boolean = false,
    @ColumnInfo(name = "operation")
    override val operation: String = OPERATION_HOLEMAKING,
    @ColumnInfo(name = "name")
    override var name: String = "",
    @ColumnInfo(name = "date")
    override var date: String = "",
    @ColumnInfo(name = "machine_name")
    override var machineName: String = "",
    @ColumnInfo(name = "workpiece_name")
    override var workpieceName: String = "",
    @ColumnInfo(name = "workpiece_material")
    override var workpieceMaterial: String = "",
    @ColumnInfo(name = "workpiece_material_group")
    override var workpieceMaterialGroup: String = "",
    @ColumnInfo(name = "workpiece_hardness")
    override var workpieceHardness: String = "",
    @ColumnInfo(name = "tool_is_solid")
    override var toolIsSolid: Boolean = true,
    @ColumnInfo(name = "tool_producer")
    override var toolProducer: String = "",
    @ColumnInfo(name = "tool_holder_name")
    override var toolHolder: String = "",
    @ColumnInfo(name = "tool_insert_name")
    override var toolInsert: String = "",
    @ColumnInfo(name = "tool_solid_name")
    override var toolSolidName: String = "",
    @ColumnInfo(name = "tool_material")
    override var toolMaterial: String = "",
    @ColumnInfo(name = "operation_is_drilling")
    override var isDrilling: Boolean = true,
    @ColumnInfo(name = "diameter")
    override var diameter: String = "",
    @ColumnInfo(name = "inner_diameter")
    override var innerDiameter: String = "",
    @ColumnInfo(name = "speed")
    override var speed: String = "",
    @ColumnInfo(name = "rpm")
    override var rpm: String = "",
    @ColumnInfo(name = "feed_rev")
    override var feedRev: String = "",
    @ColumnInfo(name = "feed_minute")
    override var feedMinute: String = "",
    @ColumnInfo(name = "hole_depth")
    override var holeDepth: String = "",
    @ColumnInfo(name = "coolant")
    override var coolant: Boolean = false,
    @ColumnInfo(name = "surface_skin")
    override var surfaceSkin: Boolean = false,
    @ColumnInfo(name = "interrupted_cut")
    override var interruptedCut: Boolean = false,
    @ColumnInfo(name = "surface_quality")
    override var surfaceQuality: String = "",
    @ColumnInfo(name = "system_rigidity")
    override var systemRigidity: String = "",
    @ColumnInfo(name = "tool_life_minutes")
    override var toolLifeMinutes: String = "",
    @ColumnInfo(name = "tool_life_pieces")
    override var toolLifePieces: String = "",
    @ColumnInfo(name = "machining_time")
    override var machiningTime: String = "",
    @ColumnInfo(name = "comments")
    override var comments: String = "",
    @ColumnInfo(name = "machine_cost_per_hour")
    override var machineCostPerHour: String = "",
    @ColumnInfo(name = "tool_holder_price")
    override var toolHolderPrice: String = "",
    @ColumnInfo(name = "tool_holder_durability")
    override var toolHolderDurability: String = "",
    @ColumnInfo(name = "insert_price")
    override var insertPrice: String = "",
    @ColumnInfo(name = "insert_edges")
    override var insertEdges: String = "",
    @ColumnInfo(name = "solid_tool_price")
    override var solidToolPrice: String = "",
    @ColumnInfo(name = "solid_tool_regrinding")
    override var solidToolRegrinding: String = "",
    @ColumnInfo(name = "tool_change_time")
    override var toolChangeTime: String = "",
    @ColumnInfo(name = "material_removal_rate")
    override var materialRemovalRate: String = "",
    @ColumnInfo(name = "tool_cost")
    override var toolCost: String = "",
    @ColumnInfo(name = "tool_cost_per_piece")
    override var toolCostPerPiece: String = "",
    @ColumnInfo(name = "tool_change_cost")
    override var toolChangeCost: String = "",
    @ColumnInfo(name = "machining_cost")
    override var machiningCost: String = "",
    @ColumnInfo(name = "total_cost")
    override var totalCost: String = ""
) : Report {

    // Runs on every construction, including copy() and Room building an object from a row. A
    // non-blank date is kept, so a stored date is never overwritten when a report is loaded.
    init {
        // isBlank treats whitespace-only text like empty text, so a date of "  " is replaced too.
        if (date.isBlank()) {
            date = currentDateAndTime()
        }
    }

    // Formats the current local date in the default locale's medium style. The formatter is
    // date-only, so no time of day ends up in the string.
    private fun currentDateAndTime() : String {
        return LocalDateTime.now().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
    }
}
