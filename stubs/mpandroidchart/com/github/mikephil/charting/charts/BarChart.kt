// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reachable here serves:
// a plain bar chart view that draws the bars, their value labels and the legend. The axes and the
// description only keep their settings.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var data: BarData? = null
        set(value) {
            field = value
            invalidate()
        }
    val description = Description()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()

    private var fitBars = false
    private var phaseY = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setFitBars(enabled: Boolean) {
        fitBars = enabled
        invalidate()
    }

    fun animateY(durationMillis: Int) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener {
                phaseY = it.animatedValue as Float
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets.orEmpty().filter { it.entries.isNotEmpty() }
        val entries = sets.flatMap { it.entries }
        // With no entries or no positive value, the view stays blank; the library's chart would
        // show its no-data text or draw the axes instead.
        val maxY = entries.maxOfOrNull { it.y } ?: return
        if (maxY <= 0f) return
        val dp = resources.displayMetrics.density

        // legend at the bottom, value labels above the bars
        val legendHeight = if (legend.isEnabled) legend.textSize * dp * 1.6f else 0f
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = paddingTop + sets.maxOf { it.valueTextSize } * dp * 1.5f
        val bottom = height - paddingBottom - legendHeight
        if (right <= left || bottom <= top) return

        // x range: half a bar slot beyond the outer bars when the bars fit, a whole one otherwise
        val margin = if (fitBars) 0.5f else 1f
        val minX = entries.minOf { it.x } - margin
        val rangeX = entries.maxOf { it.x } + margin - minX
        val px = { x: Float -> left + (x - minX) / rangeX * (right - left) }

        for (set in sets) {
            paint.textSize = set.valueTextSize * dp
            set.entries.forEachIndexed { i, entry ->
                val barTop = bottom - (bottom - top) * (entry.y.coerceAtLeast(0f) / maxY) * phaseY
                paint.color = set.colors[i % set.colors.size]
                // Bars are always 0.8 x units wide, while the library's BarData defaults to 0.85
                // and lets the width be changed.
                canvas.drawRect(px(entry.x - 0.4f), barTop, px(entry.x + 0.4f), bottom, paint)
                paint.color = set.valueTextColor
                canvas.drawText(set.valueFormatter.getBarLabel(entry), px(entry.x), barTop - 4 * dp, paint)
            }
        }

        if (legend.isEnabled) drawLegend(canvas, sets.map { it.colors.first() to it.label }, left, height - paddingBottom.toFloat(), dp)
    }

    private fun drawLegend(canvas: Canvas, items: List<Pair<Int, String>>, left: Float, bottom: Float, dp: Float) {
        val size = legend.textSize * dp
        var x = left
        val baseline = bottom - size * 0.4f
        paint.textSize = size
        paint.textAlign = Paint.Align.LEFT
        for ((color, label) in items) {
            paint.color = color
            canvas.drawRect(x, baseline - size * 0.8f, x + size * 0.8f, baseline, paint)
            paint.color = legend.textColor
            canvas.drawText(label, x + size * 1.2f, baseline, paint)
            x += size * 2f + paint.measureText(label)
        }
        paint.textAlign = Paint.Align.CENTER
    }
}
