/*
 * Draws one report as a single page onto an Android Canvas: two horizontal rules, a title, a
 * header block, a left technical column, a right economic column, then comments, signature and
 * date at fixed rows. Every optional entry goes through canvasCond, which draws it only when its
 * condition holds and then bumps the row counter of its block, so skipped entries leave no gap.
 * Each entry's y is computed from that counter before the call, which is why the order of calls in
 * drawCanvas sets the visual order. The counters live in the instance and only clear() resets
 * them, so a second drawCanvas without clear() starts every block lower down.
 */
package com.sylatro.cuttingtoolstest.domain

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.graphics.withTranslation
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.Report

/**
 * Holds the page geometry and the three row counters. The constructor canvas is where conditional
 * entries are drawn, while rules and titles go to the canvas passed to drawCanvas.
 */
class PdfCanvas(
    private val context: Context,
    private val canvas: Canvas,
    private val report: Report,
    private val signature: String,
    private val currency: String,
    private val currencyHour: String,
    private val currencyPcs: String
) {
    /**
     * Horizontal layout in canvas units: full-width text spans 31 to 565, which is the 534 of w,
     * and the right column starts at 308, so 308 + 257 = 565 lines up with the right edge.
     */
    private val xTextStart = 31f
    private val xTextEnd = 565f
    private val xTextColumn = 308f
    /**
     * The two rules are drawn at y 185 and 680, so header rows sit above the top rule and both
     * columns start just below it at line(12) = 192.
     */
    private val yLineTop = 185f
    private val yLineBottom = 680f
    private val w = 534
    /**
     * Column width 257 leaves a gap between the columns, because the left column ends at 31 + 257
     * = 288 and the right one begins at 308.
     */
    private val wColumn = 257
    private val start = Layout.Alignment.ALIGN_NORMAL
    private val center = Layout.Alignment.ALIGN_CENTER
    private val end = Layout.Alignment.ALIGN_OPPOSITE
    /**
     * Block keys matched by canvasCond to pick which counter to advance; any other value,
     * including null, advances none.
     */
    private val header = "header"
    private val tech = "tech"
    private val eco = "eco"
    /**
     * First row index for the header block, giving y = line(5) = 80.
     */
    private val headFirstLine = 5
    /**
     * Both columns share this first row index, so the technical and economic entries start level
     * at y = 192.
     */
    private val columnFirstLine = 12
    /**
     * Count of entries already drawn per block; each drawn entry adds 1 and reserves two 16-unit
     * rows.
     */
    private var occupiedLinesTech = 0
    private var occupiedLinesHead = 0
    private var occupiedLinesEco = 0
    /**
     * One resolved colour shared by the rules, the operation title and every highlighted label.
     */
    private val pdfColor = context.getColor(R.color.blue_title)
    private val stringExpert = StringExpert()

    /**
     * Maps the stored operation key to a localized label; an unknown key yields an empty string,
     * so the title row is drawn blank.
     */
    private val operationName = when (report.operation) {
        "milling" -> context.getString(R.string.operationMilling)
        "turning" -> context.getString(R.string.operationTurning)
        "holemaking" -> context.getString(R.string.operationHolemaking)
        "threading" -> context.getString(R.string.operationThreading)
        else -> ""
    }

    /**
     * Converts a row index to a y coordinate at 16 units per row, e.g. line(3) = 48 and line(43) =
     * 688.
     */
    private fun line(n :Int): Float = (n * 16).toFloat()

    /**
     * Paints are built on every call; the body and header paints keep the TextPaint default
     * colour, while labels inside body text get their colour from spans.
     */
    fun drawCanvas(canvas: Canvas) {
        val paintLine = Paint().apply {
            color = pdfColor
            strokeWidth = 1f
        }
        val paintTitle = TextPaint().apply {
            color = pdfColor
            typeface = Typeface.DEFAULT_BOLD
        }
        val paintHeader = TextPaint().apply {
            typeface = Typeface.DEFAULT_BOLD
        }
        val paintBody = TextPaint()

        // top & bottom lines on canvas
        canvas.drawLine(xTextStart, yLineTop, xTextEnd, yLineTop, paintLine)
        canvas.drawLine(xTextStart, yLineBottom, xTextEnd, yLineBottom, paintLine)

        // title
        drawMultilineText(canvas, operationName, paintTitle, w, xTextStart, line(1), 1, end)
        // Report name centred on up to two lines starting at y = 48; longer text is cut with an
        // ellipsis.
        drawMultilineText(canvas, report.name, paintHeader, w, xTextStart, line(3), 2, center)

        // header block with occupying check
        canvasCond(header, tool().second, tool().first, paintBody, w, xTextStart, line(freeLineHead()), 2, start)
        canvasCond(header, workpiece().second, workpiece().first, paintBody, w, xTextStart, line(freeLineHead()), 2, start)
        canvasCond(header, report.machineName.isNotBlank(), machine(), paintBody, w, xTextStart, line(freeLineHead()), 2, start)
        // tech block with occupying check
        canvasCond(tech, report.toolTeethNumber.isNotBlank(), toolTeethNumber(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.diameter.isNotBlank(), diameter(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        // Shown whenever the operation is not drilling; the condition does not check whether
        // innerDiameter holds any text.
        canvasCond(tech, !report.isDrilling, innerDiameter(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.speed.isNotBlank(), speed(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.rpm.isNotBlank(), rpm(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.feedRev.isNotBlank(), feedRev(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.feedTooth.isNotBlank(), feedTooth(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        // threadPitch() picks metric pitch or TPI and reports whether the chosen field is filled.
        canvasCond(tech, threadPitch().second, threadPitch().first, paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.feedMinute.isNotBlank(), feedMinute(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.cuttingDepth.isNotBlank(), cuttingDepth(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.cuttingWidth.isNotBlank(), cuttingWidth(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.holeDepth.isNotBlank(), holeDepth(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, conditions().second, conditions().first, paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.surfaceQuality.isNotBlank(), surfaceQuality(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.systemRigidity.isNotBlank(), systemRigidity(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.toolLifeMinutes.isNotBlank(), toolLifeMinutes(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.toolLifePieces.isNotBlank(), toolLifePieces(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        canvasCond(tech, report.machiningTime.isNotBlank(), machiningTime(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        // Calculated values use zeroOrEmpty, so they appear only when they parse as a non-zero
        // number.
        canvasCond(tech, report.materialRemovalRate.zeroOrEmpty(), materialRemovalRate(), paintBody, wColumn, xTextStart, line(freeLineColumnTech()), 2, start)
        // eco block with occupying check
        canvasCond(eco, report.machineCostPerHour.isNotBlank(), machineCostPerHour(), paintBody, wColumn, xTextColumn, line(freeLineColumnEco()), 2, start)
        // Holder and insert rows appear only for non-solid tools, and the two solid-tool rows
        // below only for solid tools, so one pair of variants is ever drawn.
        canvasCond(eco, report.toolHolderPrice.isNotBlank() && !report.toolIsSolid, toolHolderPrice(), paintBody, wColumn, xTextColumn, line(freeLineColumnEco()), 2, start)
        canvasCond(eco, report.toolHolderDurability.isNotBlank() && !report.toolIsSolid, toolHolderDurability(), paintBody, wColumn, xTextColumn, line(freeLineColumnEco()), 2, start)
        canvasCond(eco, report.insertPrice.isNotBlank() && !report.toolIsSolid, insertPrice(), paintBody, wColumn, xTextColumn, line(freeLineColumnEco()), 2, start)
        canvasCond(eco, report.insertEdges.isNotBlank() && !report.toolIsSolid, insertEdges(), paintBody, wColumn, xTextColumn, line(freeLineColumnEco()), 2, start)
        canvasCond(eco, report.solidToolPrice.isNotBlank() && report.toolIsSolid, solidToolPrice(), paintBody, wColumn, xTextColumn, line(freeLineColumnEco()), 2, start)
        canvasCond(eco, report.solidToolRegrinding.isNotBlank() && report.toolIsSolid, solidToolRegrinding(), paintBody, wColumn, xTextColumn, line(freeLineColumnEco()), 2, start)
        canvasCond(eco, report.toolChangeTime.isNotBlank(), toolChangeTime(), paintBody, wColumn, xTextColumn, line(freeLineColumnEco()), 2, start)
        canvasCond(eco, report.toolCost.zeroOrEmpty(), toolCost(), paintBody, wColumn, xTextColumn, line(freeLineColumnEco()), 2, start)
        canvasCond(eco, report.toolCostPerPiece.zeroOrEmpty(), toolCostPerPiece(), paintBody, wColumn, xTextColumn, line(freeLineColumnEco()), 2, start)
        canvasCond(eco, report.toolChangeCost.zeroOrEmpty(), toolChangeCost(), paintBody, wColumn, xTextColumn, line(freeLineColumnEco()), 2, start)
        canvasCond(eco, report.machiningCost.zeroOrEmpty(), machiningCost(), paintBody, wColumn, xTextColumn, line(freeLineColumnEco()), 2, start)
        canvasCond(eco, report.totalCost.zeroOrEmpty(), totalCost(), paintBody, wColumn, xTextColumn, line(freeLineColumnEco()), 2, start)
        // comments
        canvasCond(null, report.comments.isNotBlank(), comments(), paintBody, w, xTextStart, line(43), 4, start)
        canvasCond(null, signature.isNotBlank(), signature, paintBody, w, xTextStart, line(48), 1, end)
        canvasCond(null, report.date.isNotBlank(), report.date, paintBody, w, xTextStart, line(49), 1, end)
    }

    /**
     * Draws text only when condition is true and then advances the counter named by block. Drawing
     * goes to the constructor canvas, not to a parameter.
     */
    private fun canvasCond(
        block: String?,
        condition: Boolean,
        text: CharSequence,
        paint: TextPaint,
        width: Int,
        x: Float,
        y: Float,
        maxLines: Int,
        alignment: Layout.Alignment
    ) {
        if (condition) {
            drawMultilineText(canvas, text, paint, width, x, y, maxLines, alignment)
            when (block) {
                // One increment per entry regardless of how many lines the text actually wrapped
                // to; the next entry's y assumes two rows.
                header -> occupiedLinesHead += 1
                tech -> occupiedLinesTech += 1
                eco -> occupiedLinesEco += 1
            }
        }
    }

    /**
     * Joins the tool parts for a solid tool or for a holder-plus-insert tool. The Boolean is taken
     * from the joined text before the label is prepended, because the highlighted result always
     * contains the label and would never be blank.
     */
    private fun tool(): Pair<Spannable, Boolean> {
        val title = context.getString(R.string.pdfTool)
        val stringList = if (report.toolIsSolid) {
            listOf(report.toolProducer, report.toolSolidName, report.toolMaterial)
        } else {
            listOf(report.toolProducer, report.toolHolder, report.toolInsert, report.toolMaterial)
        }
        val s = stringExpert.stringSequence(stringList)
        val highlightedS = s.highlightTitle(title)
        val isSomething = s.isNotBlank()
        return Pair(highlightedS, isSomething)
    }

    /**
     * Same pattern as tool(): joined workpiece fields, plus whether that joined text has any
     * content.
     */
    private fun workpiece(): Pair<Spannable, Boolean> {
        val title = context.getString(R.string.pdfWorkpiece)
        val stringList = listOf(
            report.workpieceName,
            report.workpieceMaterial,
            report.workpieceMaterialGroup,
            report.workpieceHardness
        )
        val s = stringExpert.stringSequence(stringList)
        val highlightedS = s.highlightTitle(title)
        val isSomething = s.isNotBlank()
        return Pair(highlightedS, isSomething)
    }

    /**
     * Label plus raw machine name; the caller checks the name for blank before drawing.
     */
    private fun machine(): Spannable {
        val title = context.getString(R.string.reportMachineName)
        return report.machineName.highlightTitle(title)
    }

    private fun toolTeethNumber(): Spannable {
        val title = context.getString(R.string.reportTeethNumber)
        return report.toolTeethNumber.highlightTitle(title)
    }

    private fun diameter(): Spannable {
        val title = context.getString(R.string.reportDiameter)
        // Unit is appended unconditionally, so the blank check belongs to the caller on
        // report.diameter itself.
        val s = report.diameter + " " + context.getString(R.string.unitMillimeter)
        return s.highlightTitle(title)
    }

    private fun innerDiameter(): Spannable {
        val title = context.getString(R.string.reportInnerDiameter)
        val s = report.innerDiameter + " " + context.getString(R.string.unitMillimeter)
        return s.highlightTitle(title)
    }

    private fun speed(): Spannable {
        val title = context.getString(R.string.reportSpeed)
        val s = report.speed + " " + context.getString(R.string.unitSpeed)
        return s.highlightTitle(title)
    }

    private fun rpm(): Spannable {
        val title = context.getString(R.string.reportRpm)
        val s = report.rpm + " " + context.getString(R.string.unitRevolutions)
        return s.highlightTitle(title)
    }

    private fun feedRev(): Spannable {
        val title = context.getString(R.string.reportFeedRev)
        val s = report.feedRev + " " + context.getString(R.string.unitFeedRev)
        return s.highlightTitle(title)
    }

    private fun feedTooth(): Spannable {
        val title = context.getString(R.string.reportFeedTooth)
        val s = report.feedTooth + " " + context.getString(R.string.unitFeedTooth)
        return s.highlightTitle(title)
    }

    /**
     * For metric threads it formats pitch with millimetres, otherwise TPI with its own label. The
     * flag tests only the field that was used, so a filled pitch is ignored when the thread is not
     * metric.
     */
    private fun threadPitch(): Pair<Spannable, Boolean> {
        lateinit var s: String
        var isSomething = false
        if (report.threadIsMetric) {
            s = report.threadPitch + " " + context.getString(R.string.unitMillimeter)
            isSomething = report.threadPitch.isNotBlank()
        } else {
            s = report.threadTpi + " " + context.getString(R.string.reportThreadTpi)
            isSomething = report.threadTpi.isNotBlank()
        }
        val title = context.getString(R.string.reportThreadPitch)
        val highlightedS = s.highlightTitle(title)
        return Pair(highlightedS, isSomething)
    }

    private fun feedMinute(): Spannable {
        val title = context.getString(R.string.reportFeedMin)
        val s = report.feedMinute + " " + context.getString(R.string.unitFeedMin)
        return s.highlightTitle(title)
    }

    private fun cuttingDepth(): Spannable {
        val title = context.getString(R.string.reportCuttingDepth)
        val s = report.cuttingDepth + " " + context.getString(R.string.unitMillimeter)
        return s.highlightTitle(title)
    }

    private fun cuttingWidth(): Spannable {
        val title = context.getString(R.string.reportCuttingWidth)
        val s = report.cuttingWidth + " " + context.getString(R.string.unitMillimeter)
        return s.highlightTitle(title)
    }

    private fun holeDepth(): Spannable {
        val title = context.getString(R.string.reportHoleDepth)
        val s = report.holeDepth + " " + context.getString(R.string.unitMillimeter)
        return s.highlightTitle(title)
    }

    /**
     * Each enabled flag contributes its localized label and each disabled one an empty string; the
     * result is shown only when the joined text is non-blank.
     */
    private fun conditions(): Pair<Spannable, Boolean> {
        val title = context.getString(R.string.pdfConditions)
        val s = stringExpert.stringSequence(
            listOf(
                if (report.coolant) context.getString(R.string.reportCoolant) else "",
                if (report.surfaceSkin) context.getString(R.string.reportSurfaceSkin) else "",
                if (report.interruptedCut) context.getString(R.string.reportInterruptedCut) else ""
            )
        )
        val highlightedS = s.highlightTitle(title)
        val isSomething = s.isNotBlank()
        return Pair(highlightedS, isSomething)
    }

    private fun surfaceQuality(): Spannable {
        val title = context.getString(R.string.reportSurfaceQuality)
        return report.surfaceQuality.highlightTitle(title)
    }

    private fun systemRigidity(): Spannable {
        val title = context.getString(R.string.reportSystemRigidity)
        return report.systemRigidity.highlightTitle(title)
    }

    private fun toolLifeMinutes(): Spannable {
        val title = context.getString(R.string.reportToolLifeMinutes)
        val s = report.toolLifeMinutes + " " + context.getString(R.string.unitMinute)
        return s.highlightTitle(title)
    }

    private fun toolLifePieces(): Spannable {
        val title = context.getString(R.string.reportToolLifePieces)
        val s = report.toolLifePieces + " " + context.getString(R.string.unitPieces)
        return s.highlightTitle(title)
    }

    private fun machiningTime(): Spannable {
        val title = context.getString(R.string.reportMachiningTime)
        val s = report.machiningTime + " " + context.getString(R.string.unitMinute)
        return s.highlightTitle(title)
    }

    private fun materialRemovalRate(): Spannable {
        val title = context.getString(R.string.reportMaterialRemovalRate)
        val s = report.materialRemovalRate + " " + context.getString(R.string.unitMaterialRemovalRate)
        return s.highlightTitle(title)
    }

    private fun machineCostPerHour(): Spannable {
        val title = context.getString(R.string.reportMachineCostPerHour)
        // Uses the per-hour currency suffix from the constructor, while prices below use currency
        // and per-piece costs use currencyPcs.
        val s = report.machineCostPerHour + " " + currencyHour
        return s.highlightTitle(title)
    }

    private fun toolHolderPrice(): Spannable {
        // Threading and turning tools are labelled as a holder, every other operation as a body;
        // the value and unit are the same in both cases.
        val title = if (report.operation == "threading" || report.operation == "turning") {context.getString(R.string.reportToolHolderPrice)} else context.getString(R.string.reportToolBodyPrice)
        val s = report.toolHolderPrice + " " + currency
        return s.highlightTitle(title)
    }

    private fun toolHolderDurability(): Spannable {
        val title = if (report.operation == "threading" || report.operation == "turning") {context.getString(R.string.reportToolHolderDurability)} else context.getString(R.string.reportToolBodyDurability)
        // Durability is expressed with the edges unit, the same one used for insert edges.
        val s = report.toolHolderDurability + " " + context.getString(R.string.unitEdges)
        return s.highlightTitle(title)
    }

    private fun insertPrice(): Spannable {
        val title = context.getString(R.string.reportInsertPrice)
        val s = report.insertPrice + " " + currency
        return s.highlightTitle(title)
    }

    private fun insertEdges(): Spannable {
        val title = context.getString(R.string.reportInsertEdges)
        val s = report.insertEdges + " " + context.getString(R.string.unitEdges)
        return s.highlightTitle(title)
    }

    private fun solidToolPrice(): Spannable {
        val title = context.getString(R.string.reportSolidToolPrice)
        val s = report.solidToolPrice + " " + currency
        return s.highlightTitle(title)
    }

    private fun solidToolRegrinding(): Spannable {
        val title = context.getString(R.string.reportSolidToolRegrinding)
        // Value printed with no unit appended.
        return report.solidToolRegrinding.highlightTitle(title)
    }

    private fun toolChangeTime(): Spannable {
        val title = context.getString(R.string.reportToolChangeTime)
        val s = report.toolChangeTime + " " + context.getString(R.string.unitMinute)
        return s.highlightTitle(title)
    }

    private fun toolCost(): Spannable {
        val title = context.getString(R.string.reportToolCost)
        val s = report.toolCost + " " + currency
        return s.highlightTitle(title)
    }

    private fun toolCostPerPiece(): Spannable {
        val title = context.getString(R.string.reportToolCostPerPiece)
        // This and the following cost rows share the per-piece currency suffix.
        val s = report.toolCostPerPiece + " " + currencyPcs
        return s.highlightTitle(title)
    }

    private fun toolChangeCost(): Spannable {
        val title = context.getString(R.string.reportToolChangeCost)
        val s = report.toolChangeCost + " " + currencyPcs
        return s.highlightTitle(title)
    }

    private fun machiningCost(): Spannable {
        val title = context.getString(R.string.reportMachiningCost)
        val s = report.machiningCost + " " + currencyPcs
        return s.highlightTitle(title)
    }

    private fun totalCost(): Spannable {
        val title = context.getString(R.string.reportTotalCost)
        val s = report.totalCost + " " + currencyPcs
        return s.highlightTitle(title)
    }

    private fun comments(): Spannable {
        val title = context.getString(R.string.reportComments)
        // Comments are passed through as entered; drawCanvas allows them four lines, one of which
        // the label uses.
        val s = report.comments
        return s.highlightTitle(title)
    }

    /**
     * Lays text out with StaticLayout at the given width, wrapping at word boundaries. Lines
     * beyond maxLines are dropped and the last kept line ends in an ellipsis. Spacing defaults of
     * 1 and 0 keep the paint's natural line height.
     */
    private fun drawMultilineText(
        canvas: Canvas,
        text: CharSequence,
        textPaint: TextPaint,
        width: Int,
        x: Float,
        y: Float,
        maxLines: Int,
        alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
        textDir: TextDirectionHeuristic = TextDirectionHeuristics.LTR,
        spacingMulti: Float = 1f,
        spacingAdd: Float = 0f
    ) {
        val staticLayout =
            StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
                .setMaxLines(maxLines)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setAlignment(alignment)
                .setTextDirection(textDir)
                .setLineSpacing(spacingAdd, spacingMulti) // add, multiply
                .build()
        drawLayout(staticLayout, canvas, x, y)
    }

    /**
     * withTranslation saves the canvas, shifts the origin to (x, y), draws, and restores, so y is
     * the top of the text block rather than a baseline, and later drawing is not shifted.
     */
    private fun drawLayout(layout: StaticLayout, canvas: Canvas, x: Float, y: Float) {
        canvas.withTranslation(x, y) {
            layout.draw(this)
        }
    }

    /**
     * Row of the next header entry: two rows per drawn entry, e.g. after two entries 5 + 2 * 2 =
     * 9, which is y 144.
     */
    private fun freeLineHead(): Int {
        return headFirstLine + occupiedLinesHead * 2
    }

    /**
     * Same stepping for the left column, e.g. after three drawn entries 12 + 6 = 18, which is y
     * 288.
     */
    private fun freeLineColumnTech(): Int {
        return columnFirstLine + occupiedLinesTech * 2
    }

    private fun freeLineColumnEco(): Int {
        return columnFirstLine + occupiedLinesEco * 2
    }

    /**
     * Builds the label, a space, a newline and then the value, so the value starts on the second
     * line, which is why most entries allow two lines. Colour and bold cover only offsets 0 until
     * the label length: a 4-character label gets spans from 0 to 4, leaving the value plain.
     */
    private fun String.highlightTitle(title: String): Spannable {
        val string = "$title \n$this"
        return SpannableString(string).apply {
            setSpan(ForegroundColorSpan(pdfColor), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Resets only the row counters; call it before reusing the same instance for another
     * drawCanvas.
     */
    fun clear() {
        occupiedLinesTech = 0
        occupiedLinesHead = 0
        occupiedLinesEco = 0
    }

    /**
     * Comma is turned into a dot so "1,5" parses as 1.5. The result is true only for a parseable
     * non-zero number, so "0", "0,0", "" and non-numeric text all give false.
     */
    private fun String.zeroOrEmpty(): Boolean {
        val d = this.replace(',', '.').toDoubleOrNull()
        return d != 0.0 && d != null
    }
}
