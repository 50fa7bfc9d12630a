/*
 * Shows two tools side by side: their texts (producer, holder, insert, solid name, material) and
 * twelve bar charts, each with one bar per tool, for cutting data and costs. Both tool records
 * come from CompareViewModel and the cost unit labels from CurrencyPreferences, each taken from
 * the activity scope and so shared with other fragments of that activity. Once the view exists,
 * fieldsVisibility hides empty or unneeded fields, then the texts are filled and buildChart draws
 * each chart or hides it. Numbers arrive as strings and go through stringToFloat, which accepts a
 * decimal comma. The button clears the selection and leaves the screen.
 */
package com.sylatro.cuttingtoolstest.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.databinding.FragmentCompareBinding
import com.sylatro.cuttingtoolstest.ui.structure.ChartValueFormatter
import com.sylatro.cuttingtoolstest.ui.viewmodel.CompareViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.CurrencyPreferences
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.ColorTemplate

/**
 * The binding is created in onCreateView of ViewBindingFragment, so ui is only usable from
 * onViewCreated until onDestroyView.
 */
class CompareFragment : ViewBindingFragment<FragmentCompareBinding>(
    inflateBinding = FragmentCompareBinding::inflate
) {

    /**
     * Scoped to the activity, so first and second hold whatever the activity's shared instance
     * carries. Being lazy, it is first resolved in initView, after the fragment is attached, which
     * requireActivity needs.
     */
    private val compare: CompareViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CompareViewModel::class.java)
    }

    /**
     * Supplies the unit labels of the cost charts: currency for the tool cost, currencyPcs for the
     * per-piece costs.
     */
    private val currency: CurrencyPreferences by lazy {
        ViewModelProvider(requireActivity()).get(CurrencyPreferences::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        // Changes only visibility. The text assignments below set no visibility, so the views it
        // hides stay hidden.
        fieldsVisibility() // check which tool field is empty

        with(ui) {
            // Clears the selection in the shared view model before popping this fragment off the
            // back stack.
            compareOkFab.setOnClickListener {
                compare.deselect()
                requireActivity().supportFragmentManager.popBackStack()
            }
            toolA.producer.text = compare.first.toolProducer
            toolB.producer.text = compare.second.toolProducer
            toolA.holder.text = compare.first.toolHolder
            toolB.holder.text = compare.second.toolHolder
            toolA.insert.text = compare.first.toolInsert
            toolB.insert.text = compare.second.toolInsert
            toolA.solid.text = compare.first.toolSolidName
            toolB.solid.text = compare.second.toolSolidName
            toolA.material.text = compare.first.toolMaterial
            toolB.material.text = compare.second.toolMaterial

            // The last argument true marks a technical chart and picks the pastel palette. The
            // cost charts below pass false.
            buildChart(
                chartSpeed,
                compare.first.speed,
                compare.second.speed,
                resources.getString(R.string.reportSpeed),
                resources.getString(R.string.unitSpeed),
                true
            )
            buildChart(
                chartRpm,
                compare.first.rpm,
                compare.second.rpm,
                resources.getString(R.string.reportRpm),
                resources.getString(R.string.unitRevolutions),
                true
            )
            buildChart(
                chartFeedMin,
                compare.first.feedMinute,
                compare.second.feedMinute,
                resources.getString(R.string.reportFeedMin),
                resources.getString(R.string.unitFeedMin),
                true
            )
            buildChart(
                chartToolLifeMin,
                compare.first.toolLifeMinutes,
                compare.second.toolLifeMinutes,
                resources.getString(R.string.reportToolLifeMinutes),
                resources.getString(R.string.unitMinute),
                true
            )
            buildChart(
                chartToolLifePcs,
                compare.first.toolLifePieces,
                compare.second.toolLifePieces,
                resources.getString(R.string.reportToolLifePieces),
                resources.getString(R.string.unitPieces),
                true
            )
            buildChart(
                chartMachiningTime,
                compare.first.machiningTime,
                compare.second.machiningTime,
                resources.getString(R.string.reportMachiningTime),
                resources.getString(R.string.unitMinute),
                true
            )
            buildChart(
                chartMaterialRemovalRate,
                compare.first.materialRemovalRate,
                compare.second.materialRemovalRate,
                resources.getString(R.string.reportMaterialRemovalRate),
                resources.getString(R.string.unitMaterialRemovalRate),
                true
            )

            // Tool cost is labelled with currency alone, while the other cost charts use
            // currencyPcs.
            buildChart(
                chartToolCost,
                compare.first.toolCost,
                compare.second.toolCost,
                resources.getString(R.string.reportToolCost),
                currency.currency,
                false
            )
            buildChart(
                chartToolCostPerPiece,
                compare.first.toolCostPerPiece,
                compare.second.toolCostPerPiece,
                resources.getString(R.string.reportToolCostPerPiece),
                currency.currencyPcs,
                false
            )
            buildChart(
                chartToolChangeCost,
                compare.first.toolChangeCost,
                compare.second.toolChangeCost,
                resources.getString(R.string.reportToolChangeCost),
                currency.currencyPcs,
                false
            )
            buildChart(
                chartMachiningCost,
                compare.first.machiningCost,
                compare.second.machiningCost,
                resources.getString(R.string.reportMachiningCost),
                currency.currencyPcs,
                false
            )
            // fieldsVisibility may already have hidden this chart. buildChart only ever hides a
            // chart and never makes one visible, so the chart then stays hidden even when both
            // totals are non-zero.
            buildChart(
                chartTotalCost,
                compare.first.totalCost,
                compare.second.totalCost,
                resources.getString(R.string.reportTotalCost),
                currency.currencyPcs,
                false
            )
        }
    }

    /**
     * Draws two bars, fieldA at x = 1 and fieldB at x = 2, under one label. On any failure it
     * hides chartView instead. unit goes to ChartValueFormatter for the value labels, and
     * isTechnical chooses the colour set.
     */
    private fun buildChart(chartView: BarChart, fieldA: String, fieldB: String, label: String, unit: String, isTechnical: Boolean) {

        // An empty string gives 0 and so reaches the throw. Text that toFloat cannot parse, such
        // as "abc", throws NumberFormatException. Either way the catch hides the chart, so a
        // missing value on one tool hides the chart for both.
        try {
            // bars will appear if data are non-zero
            if (stringToFloat(fieldA) == 0f || stringToFloat(fieldB) == 0f) throw Exception()

            val dataSet = BarDataSet(
                listOf(
                    BarEntry(1f, stringToFloat(fieldA)),
                    BarEntry(2f, stringToFloat(fieldB))
                ),
                label
            )

            if (isTechnical)
                dataSet.colors = ColorTemplate.PASTEL_COLORS.toList()
            else
                dataSet.colors = ColorTemplate.VORDIPLOM_COLORS.toList()
            dataSet.valueTextSize = 14f
            // Resolves the colour against the activity theme. If the fragment is detached,
            // activity is null and a null theme is passed.
            dataSet.valueTextColor = resources.getColor(R.color.ic_grey, activity?.theme)
            dataSet.valueFormatter = ChartValueFormatter(unit)
            dataSet.isHighlightEnabled = false

            val chartData = BarData(dataSet)

            chartView.data = chartData
            chartView.setFitBars(true)
            chartView.description.isEnabled = false
            chartView.description.textColor = resources.getColor(R.color.ic_grey, activity?.theme)
            // Bars grow upward over 2000 ms each time the view is built.
            chartView.animateY(2000)

            val xAxis = chartView.xAxis
            val yAxisLeft = chartView.axisLeft
            val yAxisRight = chartView.axisRight
            // Pins both y axes to zero so the two bar heights stay proportional. Without this the
            // library could pick a non-zero base and exaggerate the difference.
            yAxisLeft.axisMinimum = 0f
            yAxisRight.axisMinimum = 0f

            // x-axis is hidden
            xAxis.isEnabled = false

            // text of y-axis
            yAxisLeft.textColor = resources.getColor(R.color.ic_grey, activity?.theme)
            yAxisRight.textColor = resources.getColor(R.color.ic_grey, activity?.theme)
            yAxisRight.axisMinimum = 0f

            // legend settings
            val legend = chartView.legend
            legend.textColor = resources.getColor(R.color.ic_grey, activity?.theme)
            legend.textSize = 14f
        } catch (e: Exception) {
            // Leaves the chart container gone. The fragment never resets it to visible.
            chartView.visibility = View.GONE // hide bars' container
        }
    }

    /**
     * Solid tools show the solid name in place of holder and insert, and other tools the reverse.
     * After that, each empty text field is hidden.
     */
    private fun fieldsVisibility() {
        with(ui) {
            if (compare.first.toolIsSolid) {
                toolA.holder.visibility = View.GONE
                toolA.insert.visibility = View.GONE
                toolA.solid.visibility = View.VISIBLE
            } else {
                toolA.holder.visibility = View.VISIBLE
                toolA.insert.visibility = View.VISIBLE
                toolA.solid.visibility = View.GONE
            }
            if (compare.second.toolIsSolid) {
                toolB.holder.visibility = View.GONE
                toolB.insert.visibility = View.GONE
                toolB.solid.visibility = View.VISIBLE
            } else {
                toolB.holder.visibility = View.VISIBLE
                toolB.insert.visibility = View.VISIBLE
                toolB.solid.visibility = View.GONE
            }
            // These checks run after the solid branch, so an empty field stays hidden even when
            // the branch made it visible.
            if (compare.first.toolProducer.isEmpty()) toolA.producer.visibility = View.GONE
            if (compare.second.toolProducer.isEmpty()) toolB.producer.visibility = View.GONE
            if (compare.first.toolHolder.isEmpty()) toolA.holder.visibility = View.GONE
            if (compare.second.toolHolder.isEmpty()) toolB.holder.visibility = View.GONE
            if (compare.first.toolInsert.isEmpty()) toolA.insert.visibility = View.GONE
            if (compare.second.toolInsert.isEmpty()) toolB.insert.visibility = View.GONE
            if (compare.first.toolSolidName.isEmpty()) toolA.solid.visibility = View.GONE
            if (compare.second.toolSolidName.isEmpty()) toolB.solid.visibility = View.GONE
            if (compare.first.toolMaterial.isEmpty()) toolA.material.visibility = View.GONE
            if (compare.second.toolMaterial.isEmpty()) toolB.material.visibility = View.GONE

            // hide if not all tool costs are set
            if (stringToFloat(compare.first.toolCostPerPiece) == 0f ||
                stringToFloat(compare.second.toolCostPerPiece) == 0f ||
                stringToFloat(compare.first.toolChangeCost) == 0f ||
                stringToFloat(compare.second.toolChangeCost) == 0f ||
                stringToFloat(compare.first.machiningCost) == 0f ||
                stringToFloat(compare.second.machiningCost) == 0f) {
                // The total cost chart needs all three cost components on both tools. For example,
                // a machiningCost of "" on either tool gives 0 and hides it.
                chartTotalCost.visibility = View.GONE // hide bars' container
            }
        }
    }

    // converting to float in views
    private fun stringToFloat(text: String): Float {
        // "12,5" becomes "12.5" and parses to 12.5f, and "" gives 0. Text that cannot be parsed
        // throws NumberFormatException, which only buildChart catches.
        return if (text.isNotEmpty()) text.replace(',', '.').toFloat()
        else 0.00f
    }

    companion object {
        /**
         * Takes no arguments, because the data comes from the activity-scoped view models and not
         * from a bundle.
         */
        fun newInstance() = CompareFragment()
    }
}
