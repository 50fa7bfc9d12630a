// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// only what the app's charts use.
package com.github.mikephil.charting.utils

object ColorTemplate {
    @JvmField
    val PASTEL_COLORS = intArrayOf(0xFF8EB8E5.toInt(), 0xFFF2A99B.toInt(), 0xFFA8D5A2.toInt(), 0xFFD7B9E8.toInt())

    @JvmField
    val VORDIPLOM_COLORS = intArrayOf(0xFFF5D76E.toInt(), 0xFF7FC8A9.toInt(), 0xFFF29E6D.toInt(), 0xFF9DB4E0.toInt())
}
