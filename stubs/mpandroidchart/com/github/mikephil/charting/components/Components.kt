// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// only what the app's charts use.
package com.github.mikephil.charting.components

import android.graphics.Color

open class ComponentBase {
    var isEnabled = true
    var textColor = Color.BLACK
    var textSize = 10f // dp
}

class Description : ComponentBase()

class Legend : ComponentBase()

class XAxis : ComponentBase()

class YAxis : ComponentBase() {
    var axisMinimum = 0f
}
