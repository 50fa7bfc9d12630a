// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// only what the app's charts use.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

class BarEntry(val x: Float, val y: Float)

class BarDataSet(val entries: List<BarEntry>, val label: String) {
    var colors: List<Int> = listOf(Color.GRAY)
    var valueTextSize = 10f // dp
    var valueTextColor = Color.BLACK
    var valueFormatter: ValueFormatter = object : ValueFormatter() {}
    var isHighlightEnabled = true
}

class BarData(vararg dataSets: BarDataSet) {
    val dataSets = dataSets.toList()
}
