/*
 * Wraps one ReportConverter in a ViewModel so screens can reach it. Each method hands its argument
 * straight to the converter of the same name. The methods turn a list of mixed Report objects into
 * UnifiedReport entries, and a UnifiedReport back into a turning, milling, holemaking or threading
 * report.
 */
package com.sylatro.cuttingtoolstest.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.sylatro.cuttingtoolstest.data.Report
import com.sylatro.cuttingtoolstest.data.UnifiedReport
import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingReport
import com.sylatro.cuttingtoolstest.data.millingDb.MillingReport
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingReport
import com.sylatro.cuttingtoolstest.data.turningDb.TurningReport
import com.sylatro.cuttingtoolstest.domain.ReportConverter

class ReportConverterViewModel : ViewModel() {

    /**
     * Created once per ViewModel and shared by every conversion call.
     */
    private val converter = ReportConverter()

    fun toUnifiedReport(reportsList: List<Report>): List<UnifiedReport> =
        converter.toUnifiedReport(reportsList)

    fun unifiedToTurning(report: UnifiedReport): TurningReport =
        converter.unifiedToTurning(report)

    fun unifiedToMilling(report: UnifiedReport): MillingReport =
        converter.unifiedToMilling(report)

    fun unifiedToHolemaking(report: UnifiedReport): HolemakingReport =
        converter.unifiedToHolemaking(report)

    fun unifiedToThreading(report: UnifiedReport): ThreadingReport =
        converter.unifiedToThreading(report)
}
