// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// only what the app's charts use.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.data.BarEntry

abstract class ValueFormatter {
    open fun getBarLabel(barEntry: BarEntry?): String = barEntry?.y.toString()
}
