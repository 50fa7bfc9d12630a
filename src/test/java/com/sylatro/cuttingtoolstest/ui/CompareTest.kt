/*
 * Robolectric tests that drive MainActivity through comparing two turning reports. Two reports are
 * stored through the activity-scoped view model. One is selected through its card's popup menu,
 * and tapping the other opens CompareFragment. The tests read its tool cards and bar charts, and
 * check that OK, back and switching tabs clear the selection. A card with alpha 0.3 is selected,
 * and CompareViewModel.size counts the selection.
 */
package com.sylatro.cuttingtoolstest.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.BarChart
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.turningDb.TurningReport
import com.sylatro.cuttingtoolstest.resetDatabases
import com.sylatro.cuttingtoolstest.ui.activity.MainActivity
import com.sylatro.cuttingtoolstest.ui.fragment.CompareFragment
import com.sylatro.cuttingtoolstest.ui.viewmodel.CompareViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.TurningDatabaseViewModel
import com.sylatro.cuttingtoolstest.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class CompareTest {

    @After
    fun tearDown() = resetDatabases()

    // Main screen with two stored turning reports; A has every value, B lacks MRR and machining cost
    private fun startWithTwoReports(): MainActivity {
        // setup() takes the activity through create, start and resume, so the pager and the lists
        // exist.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val db = ViewModelProvider(activity)[TurningDatabaseViewModel::class.java]
        // machiningTime is written with a comma here and is charted later as 0.5.
        db.addTurningReport(TurningReport(name = "Shaft", toolProducer = "Acme", toolHolder = "H1",
            toolInsert = "I1", toolMaterial = "Carbide", speed = "200", rpm = "1000", feedMinute = "250",
            toolLifeMinutes = "15", toolLifePieces = "30", machiningTime = "0,5", materialRemovalRate = "12",
            toolCost = "10", toolCostPerPiece = "0.3", toolChangeCost = "0.1", machiningCost = "0.5", totalCost = "0.9"))
        db.addTurningReport(TurningReport(name = "Pin", toolIsSolid = true, toolProducer = "Bolt",
            toolSolidName = "S2", speed = "150", rpm = "800", feedMinute = "160", toolLifeMinutes = "20",
            toolLifePieces = "40", machiningTime = "0.75", toolCost = "20", toolCostPerPiece = "0.5",
            toolChangeCost = "0.2", totalCost = "0.7"))
        // The test waits until both cards are laid out, because card() finds only children that
        // exist.
        waitUntil { activity.findViewById<RecyclerView>(R.id.turningRecycler).childCount == 2 }
        return activity
    }

    /**
     * Finds a card by its displayed name and throws if no laid-out child has it.
     */
    private fun MainActivity.card(name: String): View {
        val recycler = findViewById<RecyclerView>(R.id.turningRecycler)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.cardName).text == name }
    }

    private fun MainActivity.popupCompare(name: String) {
        card(name).findViewById<View>(R.id.cardOptions).performClick()
        // The shadow gives access to the popup the click just opened, and the compare item is run
        // from its menu.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.comparePopup, 0)
        // Alpha 0.3 shows the card is selected.
        waitUntil { card(name).alpha == 0.3f }
    }

    private fun MainActivity.compareFragment() =
        supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as? CompareFragment

    private fun MainActivity.selected() = ViewModelProvider(this)[CompareViewModel::class.java].size

    /**
     * Expects exactly one data set per chart and returns its bar heights in order, report A then
     * report B.
     */
    private fun View.bars(id: Int) = findViewById<BarChart>(id).data!!.dataSets.single().entries.map { it.y }

    @Test
    fun comparingTwoListedReportsShowsBothToolsAndChartsOfTheValuesBothHave() {
        val activity = startWithTwoReports()
        activity.popupCompare("Shaft")
        // With one report already selected, a plain tap on another card opens the comparison.
        activity.card("Pin").performClick()
        waitUntil { activity.compareFragment()?.view != null }
        val view = activity.compareFragment()!!.requireView()

        val toolA = view.findViewById<View>(R.id.toolA)
        val toolB = view.findViewById<View>(R.id.toolB)
        assertEquals("Acme", toolA.findViewById<TextView>(R.id.producer).text)
        assertEquals("I1", toolA.findViewById<TextView>(R.id.insert).text)
        // Report A uses a holder and insert, so its solid line is hidden. Report B is solid, so
        // its holder line is hidden.
        assertEquals(View.GONE, toolA.findViewById<View>(R.id.solid).visibility)
        assertEquals("S2", toolB.findViewById<TextView>(R.id.solid).text)
        assertEquals(View.GONE, toolB.findViewById<View>(R.id.holder).visibility)

        assertEquals(listOf(200f, 150f), view.bars(R.id.chartSpeed))
        assertEquals(listOf(1000f, 800f), view.bars(R.id.chartRpm))
        assertEquals(listOf(250f, 160f), view.bars(R.id.chartFeedMin))
        assertEquals(listOf(15f, 20f), view.bars(R.id.chartToolLifeMin))
        assertEquals(listOf(30f, 40f), view.bars(R.id.chartToolLifePcs))
        assertEquals(listOf(0.5f, 0.75f), view.bars(R.id.chartMachiningTime))
        assertEquals(listOf(10f, 20f), view.bars(R.id.chartToolCost))
        assertEquals(listOf(0.3f, 0.5f), view.bars(R.id.chartToolCostPerPiece))
        assertEquals(listOf(0.1f, 0.2f), view.bars(R.id.chartToolChangeCost))
        val speed = view.findViewById<BarChart>(R.id.chartSpeed).data!!.dataSets.single()
        // The bar label is the float value followed by the chart's unit.
        assertEquals("200.0 m/min", speed.valueFormatter.getBarLabel(speed.entries[0]))
        // a value missing in one report hides its chart, and the total cost needs every cost of both
        for (id in listOf(R.id.chartMaterialRemovalRate, R.id.chartMachiningCost, R.id.chartTotalCost))
            assertEquals(View.GONE, view.findViewById<View>(id).visibility)
        // A chart whose values both reports have stays visible.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.chartSpeed).visibility)

        // OK clears the selection and returns to the list
        view.findViewById<View>(R.id.compareOkFab).performClick()
        // The fragment is gone and the card is back at full alpha.
        waitUntil { activity.compareFragment() == null && activity.card("Shaft").alpha == 1f }
        assertEquals(0, activity.selected())
    }

    @Test
    fun backAndLeavingTheListClearTheSelectionFirst() {
        val activity = startWithTwoReports()
        activity.popupCompare("Shaft")
        // Back with only a selection clears it and leaves the activity running.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.card("Shaft").alpha == 1f }
        assertEquals(0, activity.selected())
        assertFalse(activity.isFinishing)

        // with the comparison open, back clears the selection and closes it
        activity.popupCompare("Shaft")
        activity.card("Pin").performClick()
        waitUntil { activity.compareFragment()?.view != null }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.compareFragment() == null && activity.card("Shaft").alpha == 1f }
        assertEquals(0, activity.selected())

        // swiping to another tab clears it too
        activity.popupCompare("Pin")
        // Moving the pager to another page clears the selection without any other action.
        activity.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        waitUntil { activity.selected() == 0 }
    }
}
