/*
 * Labels each bar with its y value, a space and the unit given at construction, so 12.5 with "mm"
 * gives "12.5 mm".
 */
package com.sylatro.cuttingtoolstest.ui.structure

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

internal class ChartValueFormatter(private val unit: String) : ValueFormatter() {
    override fun getBarLabel(barEntry: BarEntry?): String {
        return "${barEntry?.y} $unit"
    }
}
