/*
 * Robolectric tests of the four report screens (turning, milling, holemaking, threading): new
 * reports are computed, stored and listed, edits keep the row's id, bad input is refused with
 * warnings, and info dialogs and the machine-cost-per-hour screen work. Screen gathers each
 * operation's ids and its stored list, so newReport, editedInPlace and the loops run one flow for
 * every operation. Each expected value is checked twice: on the live result card, and through the
 * stored map on the saved Report. Every openNew builds a fresh activity, and tearDown clears the
 * databases after each test.
 */
package com.sylatro.cuttingtoolstest.ui

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.await
import com.sylatro.cuttingtoolstest.data.Report
import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingReport
import com.sylatro.cuttingtoolstest.data.millingDb.MillingReport
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingReport
import com.sylatro.cuttingtoolstest.data.turningDb.TurningReport
import com.sylatro.cuttingtoolstest.resetDatabases
import com.sylatro.cuttingtoolstest.ui.activity.MainActivity
import com.sylatro.cuttingtoolstest.ui.fragment.MachineCostPerHourFragment
import com.sylatro.cuttingtoolstest.ui.viewmodel.HolemakingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.MillingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.ThreadingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.TurningDatabaseViewModel
import com.sylatro.cuttingtoolstest.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@RunWith(RobolectricTestRunner::class)
class ReportScreensTest {

    @After
    fun tearDown() = resetDatabases()

    // A report screen as its list opens it: tab, list FAB and recycler, save FAB, its stored reports,
    // and how to store an "Old" report to edit
    private class Screen(
        val tab: Int, val newFab: Int, val recycler: Int, val saveFab: Int,
        val reports: (MainActivity) -> LiveData<out List<Report>>, val storeOld: (MainActivity) -> Unit
    )

    /**
     * Tab indexes 0 to 3 follow the pager order. storeOld writes a report named "Old" with
     * diameter 50.0 and OLD_DATE for the edit tests to open and change.
     */
    private val turning = Screen(0, R.id.turningNewFab, R.id.turningRecycler, R.id.turningSaveFab,
        { vm<TurningDatabaseViewModel>(it).turningLiveList },
        { vm<TurningDatabaseViewModel>(it).addTurningReport(TurningReport(name = "Old", date = OLD_DATE, diameter = "50.0")) })
    private val milling = Screen(1, R.id.millingNewFab, R.id.millingRecycler, R.id.millingSaveFab,
        { vm<MillingDatabaseViewModel>(it).millingLiveList },
        { vm<MillingDatabaseViewModel>(it).addMillingReport(MillingReport(name = "Old", date = OLD_DATE, diameter = "50.0")) })
    private val holemaking = Screen(2, R.id.holemakingNewFab, R.id.holemakingRecycler, R.id.holemakingSaveFab,
        { vm<HolemakingDatabaseViewModel>(it).holemakingLiveList },
        { vm<HolemakingDatabaseViewModel>(it).addHolemakingReport(HolemakingReport(name = "Old", date = OLD_DATE, diameter = "50.0")) })
    private val threading = Screen(3, R.id.threadingNewFab, R.id.threadingRecycler, R.id.threadingSaveFab,
        { vm<ThreadingDatabaseViewModel>(it).threadingLiveList },
        { vm<ThreadingDatabaseViewModel>(it).addThreadingReport(ThreadingReport(name = "Old", date = OLD_DATE, diameter = "50.0")) })

    // The stored field of each value the tests check
    private val stored: Map<Int, (Report) -> String> = mapOf(
        R.id.reportSpeed to Report::speed, R.id.reportRpm to Report::rpm, R.id.reportFeedRev to Report::feedRev,
        R.id.reportFeedTooth to Report::feedTooth, R.id.reportFeedMin to Report::feedMinute,
        R.id.reportToolLifeMinutes to Report::toolLifeMinutes, R.id.reportToolLifePieces to Report::toolLifePieces,
        R.id.reportMachiningTime to Report::machiningTime, R.id.reportMaterialRemovalRate to Report::materialRemovalRate,
        R.id.reportToolCost to Report::toolCost, R.id.reportToolCostPerPiece to Report::toolCostPerPiece,
        R.id.reportToolChangeCost to Report::toolChangeCost, R.id.reportMachiningCost to Report::machiningCost,
        R.id.reportTotalCost to Report::totalCost
    )

    /**
     * Set by start; shownScreen, snackbarText and name only work after a start.
     */
    private lateinit var activity: MainActivity

    /**
     * The reified T lets one helper fetch any operation's view model from the activity's provider.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> vm(a: MainActivity) = ViewModelProvider(a)[T::class.java]

    private fun start(screen: Screen) {
        // Each call builds a new activity, so a test that opens several screens gets a new
        // activity each time, while the databases keep their rows.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<ViewPager2>(R.id.pager).currentItem = screen.tab
        // The tab's page is created after the pager switch, so its FAB appears later.
        waitUntil { activity.findViewById<View>(screen.newFab) != null }
    }

    /**
     * Report screens and the machine-cost screen open in mainFragmentContainer; null means no
     * screen is shown, which the tests read as closed.
     */
    private fun shownScreen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)

    private fun openNew(screen: Screen): View {
        start(screen)
        activity.findViewById<View>(screen.newFab).performClick()
        waitUntil { shownScreen()?.view != null }
        return shownScreen()!!.requireView()
    }

    /**
     * A field widget holds its EditText as either isText or ibText; whichever is present is
     * returned.
     */
    private fun View.input(id: Int): EditText = findViewById<View>(id).let { it.findViewById(R.id.isText) ?: it.findViewById(R.id.ibText) }
    /**
     * Inside a TextInputLayout the EditText sits in an inner frame, so the layout that carries the
     * error text is two parents up.
     */
    private fun View.box(id: Int): TextInputLayout = input(id).parent.parent as TextInputLayout
    private fun View.press(id: Int) = findViewById<View>(id).findViewById<View>(R.id.iButton).performClick()
    /**
     * Null when the widget has no rValue view, which lets newReport skip the live check and check
     * that value only once stored.
     */
    private fun View.result(id: Int): String? = findViewById<View>(id).findViewById<TextView>(R.id.rValue)?.text?.toString()
    private fun View.save(screen: Screen) {
        findViewById<View>(screen.saveFab).performClick()
        // Runs the work the save posted to the main looper before the test checks the outcome.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Resource entry names label which value failed in assertion messages.
     */
    private fun name(id: Int) = activity.resources.getResourceEntryName(id)

    private fun snackbarText() = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun cardNames(screen: Screen): List<String> {
        val recycler = activity.findViewById<RecyclerView>(screen.recycler)
        // Reads the names of the bound cards in display order.
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.cardName).text.toString() }
    }

    // Types the inputs, presses the "=" buttons, checks the live result cards, saves: the report is stored with
    // the expected values, the screen closes and the list shows it
    private fun newReport(screen: Screen, inputs: List<Pair<Int, String>>, presses: List<Int>, expected: Map<Int, String>,
                          setUp: View.() -> Unit = {}): Report {
        val s = openNew(screen)
        // setUp runs before any typing, for switches, chips and drop-downs that change which
        // fields apply.
        s.setUp()
        inputs.forEach { (id, text) -> s.input(id).setText(text) }
        presses.forEach { s.press(it) }
        expected.forEach { (id, value) -> s.result(id)?.let { assertEquals("live " + name(id), value, it) } }
        s.save(screen)
        // Waits until exactly one report is stored; a second row would never satisfy the wait.
        val report = screen.reports(activity).await { it.size == 1 }.single()
        // The same expected strings are held against the saved Report, so the shown and stored
        // values must agree.
        expected.forEach { (id, value) -> assertEquals("stored " + name(id), value, stored.getValue(id)(report)) }
        // Saving must close the screen and leave one card with the report's name.
        waitUntil { shownScreen() == null && cardNames(screen) == listOf(report.name) }
        return report
    }

    @Test
    fun turningNewReportIsComputedSavedAndListed() {
        val report = newReport(turning,
            listOf(R.id.reportName to "Shaft", R.id.reportDiameter to "50", R.id.reportRpm to "1000", R.id.reportFeedRev to "0.2",
                R.id.reportCuttingDepth to "2", R.id.reportToolLifeMinutes to "30", R.id.reportMachiningTime to "1.5",
                R.id.reportMachineCostPerHour to "60", R.id.reportToolHolderPrice to "300", R.id.reportToolHolderDurability to "100",
                R.id.reportInsertPrice to "12", R.id.reportInsertEdges to "4", R.id.reportToolChangeTime to "2"),
            listOf(R.id.reportSpeed, R.id.reportFeedMin, R.id.reportToolLifePieces),
            // v = pi*50*1000/1000; vf = 1000*0.2; MRR = 2*0.2*157; pieces = 30/1.5; tool = 4*12/3/4 + 300/100;
            // per piece 7/20; change 60*2/60/20; machining 1.5*60/60; total 0.35+0.10+1.50
            mapOf(R.id.reportSpeed to "157", R.id.reportFeedMin to "200", R.id.reportMaterialRemovalRate to "62.8",
                R.id.reportToolLifePieces to "20.0", R.id.reportToolCost to "7.00", R.id.reportToolCostPerPiece to "0.35",
                R.id.reportToolChangeCost to "0.10", R.id.reportMachiningCost to "1.50", R.id.reportTotalCost to "1.95")
        ) {
            // Drop-down positions 2 and 1 end up stored as "K – Cast iron" and "Average".
            pick(R.id.reportWorkpieceMaterialGroup, 2)
            pick(R.id.reportSystemRigidity, 1)
        }
        assertEquals("K – Cast iron", report.workpieceMaterialGroup)
        assertEquals("Average", report.systemRigidity)
        assertFalse(report.toolIsSolid)
        // The typed machine cost "60" is stored as "60.00".
        assertEquals("60.00", report.machineCostPerHour)
    }

    // Chooses an item of a drop-down selector: what a tap on the open list's item calls
    private fun View.pick(id: Int, position: Int) =
        findViewById<View>(id).findViewById<AutoCompleteTextView>(R.id.iDropList).onItemClickListener
            .onItemClick(null, null, position, position.toLong())

    @Test
    fun millingNewReportIsComputedSavedAndListed() {
        newReport(milling,
            listOf(R.id.reportName to "Pocket", R.id.reportTeethNumber to "4", R.id.reportDiameter to "20", R.id.reportRpm to "1000",
                R.id.reportFeedTooth to "0.1", R.id.reportCuttingDepth to "2", R.id.reportCuttingWidth to "10",
                R.id.reportToolLifeMinutes to "60", R.id.reportMachiningTime to "2", R.id.reportMachineCostPerHour to "60",
                R.id.reportToolHolderPrice to "400", R.id.reportToolHolderDurability to "100", R.id.reportInsertPrice to "15",
                R.id.reportInsertEdges to "2", R.id.reportToolChangeTime to "3"),
            listOf(R.id.reportSpeed, R.id.reportFeedMin, R.id.reportToolLifePieces),
            // v = pi*20*1000/1000; vf = 1000*4*0.1; MRR = 2*10*400/1000; pieces = 60/2; tool = 4*15*4/3/2 + 400/100;
            // per piece 44/30; change 60*3*4/60/30; machining 2*60/60; total 1.47+0.40+2.00
            mapOf(R.id.reportSpeed to "63", R.id.reportFeedMin to "400", R.id.reportMaterialRemovalRate to "8.0",
                R.id.reportToolLifePieces to "30.0", R.id.reportToolCost to "44.00", R.id.reportToolCostPerPiece to "1.47",
                R.id.reportToolChangeCost to "0.40", R.id.reportMachiningCost to "2.00", R.id.reportTotalCost to "3.87"))
    }

    @Test
    fun holemakingNewReportFillsRpmFeedAndToolLifeOnSave() {
        val report = newReport(holemaking,
            listOf(R.id.reportName to "Bore", R.id.reportDiameter to "10", R.id.reportInnerDiameter to "6", R.id.reportSpeed to "80",
                R.id.reportFeedRev to "0.2", R.id.reportToolLifePieces to "400", R.id.reportMachiningTime to "0.5",
                R.id.reportMachineCostPerHour to "72", R.id.reportSolidToolPrice to "90", R.id.reportSolidToolRegrinding to "5",
                R.id.reportToolChangeTime to "10"),
            listOf(),
            // n = 1000*80/pi/10 and vf = 2546*0.2 and life = 400*0.5, filled on save; MRR = (10 - 6*6/10)*80*0.2/4;
            // solid tool = 4*90/3/(1 + 5*0.8); per piece 24/400; change 72*10/60/400; machining 0.5*72/60
            mapOf(R.id.reportRpm to "2546", R.id.reportFeedMin to "509", R.id.reportToolLifeMinutes to "200.0",
                R.id.reportMaterialRemovalRate to "25.6", R.id.reportToolCost to "24.00", R.id.reportToolCostPerPiece to "0.06",
                R.id.reportToolChangeCost to "0.03", R.id.reportMachiningCost to "0.60", R.id.reportTotalCost to "0.69")
        ) { findViewById<View>(R.id.reportDrillingSwitch).findViewById<View>(R.id.iSwitch).performClick() }
        // The switch clicked before typing leaves isDrilling false, and with solid-tool prices
        // entered toolIsSolid is true. The typed inner diameter "6" is stored as "6.0".
        assertTrue(report.toolIsSolid)
        assertFalse(report.isDrilling)
        assertEquals("6.0", report.innerDiameter)
    }

    @Test
    fun threadingNewReportInTpiIsComputedSavedAndListed() {
        val report = newReport(threading,
            listOf(R.id.reportName to "Thread", R.id.reportDiameter to "12", R.id.reportRpm to "500", R.id.reportThreadTpi to "20",
                R.id.reportToolLifeMinutes to "40", R.id.reportToolLifePieces to "100", R.id.reportMachineCostPerHour to "90",
                R.id.reportSolidToolPrice to "60", R.id.reportSolidToolRegrinding to "0", R.id.reportToolChangeTime to "2"),
            listOf(R.id.reportFeedMin, R.id.reportMachiningTime),
            // vf = 25.4*500/20; v = pi*12*500/1000 filled on save; time = 40/100; tool = 4*60/3/1; per piece 80/100;
            // change 90*2/60/100; machining 0.4*90/60; total 0.80+0.03+0.60
            mapOf(R.id.reportFeedMin to "635", R.id.reportSpeed to "19", R.id.reportMachiningTime to "0.40",
                R.id.reportToolCost to "80.00", R.id.reportToolCostPerPiece to "0.80", R.id.reportToolChangeCost to "0.03",
                R.id.reportMachiningCost to "0.60", R.id.reportTotalCost to "1.43")
        ) {
            // chipB of the metric selector switches to TPI input and hides the pitch field.
            findViewById<View>(R.id.reportThreadIsMetric).findViewById<View>(R.id.chipB).performClick()
            assertEquals(View.GONE, findViewById<View>(R.id.reportThreadPitch).visibility)
        }
        assertFalse(report.threadIsMetric)
        assertEquals("20", report.threadTpi)
    }

    // Taps the stored report's card, renames it, picks the date, saves: the same report is updated
    private fun editedInPlace(screen: Screen) {
        start(screen)
        // Storing after start lets the shown list pick the report up as a card.
        screen.storeOld(activity)
        // The stored row is kept so its id can be compared with the edited one.
        val before = screen.reports(activity).await { it.size == 1 }.single()
        waitUntil { cardNames(screen) == listOf("Old") }
        // Tapping a card opens its report for editing; waiting until the name field reads "Old"
        // ensures the stored values have been loaded.
        activity.findViewById<RecyclerView>(screen.recycler).getChildAt(0).findViewById<View>(R.id.reportListCard).performClick()
        waitUntil { shownScreen()?.view?.let { it.input(R.id.reportName).text.toString() == "Old" } == true }
        val s = shownScreen()!!.requireView()
        assertEquals("50.0", s.input(R.id.reportDiameter).text.toString())
        s.input(R.id.reportName).setText("New")

        s.findViewById<View>(R.id.change_date_button).performClick()
        // The date button shows a MaterialDatePicker tagged "tag"; waiting until it is resumed
        // ensures its dialog exists before requireDialog.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("tag")?.isResumed == true }
        @Suppress("UNCHECKED_CAST")
        val picker = activity.supportFragmentManager.findFragmentByTag("tag") as MaterialDatePicker<Long>
        // Confirming without choosing keeps the picker's default selection.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        // The expected text is that selection as a MEDIUM localized date in the system zone, which
        // must replace OLD_DATE.
        val date = Instant.ofEpochMilli(picker.selection!!).atZone(ZoneId.systemDefault()).toLocalDate()
            .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

        s.save(screen)
        // An insert instead of an update would leave two rows and never satisfy the wait; the
        // equal id confirms the row was updated.
        val after = screen.reports(activity).await { it.singleOrNull()?.name == "New" }.single()
        assertEquals(before.id, after.id)
        assertEquals(date, after.date)
        // The untouched diameter must survive the edit unchanged.
        assertEquals("50.0", after.diameter)
        waitUntil { shownScreen() == null && cardNames(screen) == listOf("New") }
    }

    @Test
    fun turningReportIsEditedInPlace() = editedInPlace(turning)

    @Test
    fun millingReportIsEditedInPlace() = editedInPlace(milling)

    @Test
    fun holemakingReportIsEditedInPlace() = editedInPlace(holemaking)

    @Test
    fun threadingReportIsEditedInPlace() = editedInPlace(threading)

    // Saving without a name marks the name, says why and keeps the screen; nothing is stored
    @Test
    fun emptyNameIsRefusedOnEveryScreen() {
        // Each pass opens a fresh activity on that operation's new-report screen.
        for (screen in listOf(turning, milling, holemaking, threading)) {
            val s = openNew(screen)
            s.input(R.id.reportDiameter).setText("50")
            // A name of two spaces is refused as empty, even though a diameter is typed.
            s.input(R.id.reportName).setText("  ")
            s.save(screen)
            // The warning is the name box's error text, and the snackbar says the report could not
            // be saved.
            assertEquals(activity.getString(R.string.warningNameEmpty), s.box(R.id.reportName).error)
            waitUntil { snackbarText() == activity.getString(R.string.warningUnableToSave) }
            // The screen stays open and no report is stored.
            assertNotNull(shownScreen())
            assertEquals(emptyList<Report>(), screen.reports(activity).await())
        }
    }

    // Inconsistent speed, feed or tool life values are each refused with their warning, then the report saves
    @Test
    fun inconsistentValuesAreRefusedWithTheirWarnings() {
        val s = openNew(turning)
        s.input(R.id.reportName).setText("Shaft")
        s.input(R.id.reportDiameter).setText("50")
        // Speed 100 disagrees with rpm 1000 on diameter 50, which gives about 157.
        s.input(R.id.reportSpeed).setText("100")
        s.input(R.id.reportRpm).setText("1000")
        s.save(turning)
        assertEquals(activity.getString(R.string.wrongSpeedRpmDiameter), s.box(R.id.reportSpeed).error)

        // Speed 157 now fits, but a per-minute feed of 300 disagrees with 1000*0.2 = 200.
        s.input(R.id.reportSpeed).setText("157")
        s.input(R.id.reportFeedRev).setText("0.2")
        s.input(R.id.reportFeedMin).setText("300")
        s.save(turning)
        assertEquals(activity.getString(R.string.wrongFeedRpm), s.box(R.id.reportFeedMin).error)

        s.input(R.id.reportFeedMin).setText("200")
        // A tool life of 30 minutes over 20 pieces means 1.5 minutes each, so a machining time of
        // 2 is refused on that field.
        s.input(R.id.reportToolLifeMinutes).setText("30")
        s.input(R.id.reportToolLifePieces).setText("20")
        s.input(R.id.reportMachiningTime).setText("2")
        s.save(turning)
        assertEquals(activity.getString(R.string.wrongToolLife), s.box(R.id.reportMachiningTime).error)
        assertNotNull(shownScreen())

        // With 1.5 every value agrees and the report saves.
        s.input(R.id.reportMachiningTime).setText("1.5")
        s.save(turning)
        assertEquals("Shaft", turning.reports(activity).await { it.size == 1 }.single().name)
    }

    // "=" without its data says what is missing; the info icons explain their field
    @Test
    fun missingDataAndInfoIconsAnswerTheUser() {
        val s = openNew(milling)
        // Pressing feed-per-tooth "=" on an empty screen names the missing data in the snackbar.
        s.press(R.id.reportFeedTooth)
        waitUntil { snackbarText() == activity.getString(R.string.notEnoughDataFeedTooth) }

        // The teeth-number box's end icon and the total-cost card's info icon each open a dialog
        // explaining their field.
        s.box(R.id.reportTeethNumber).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        assertEquals(activity.getString(R.string.infoTeethNumber), dialogMessage())
        s.findViewById<View>(R.id.reportTotalCost).findViewById<View>(R.id.rInfo).performClick()
        assertEquals(activity.getString(R.string.infoTotalCost), dialogMessage())
    }

    /**
     * Waits for a shown dialog, then reads the standard AlertDialog message view.
     */
    private fun dialogMessage(): String {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    // Machine cost per hour: opened from a report screen's machine-cost button, its accept FAB hands the cost back

    private fun View.openMachineCost(): View {
        // The machine-cost widget's button opens MachineCostPerHourFragment in the same container
        // as the report screen.
        press(R.id.reportMachineCostPerHour)
        waitUntil { (shownScreen() as? MachineCostPerHourFragment)?.view != null }
        return shownScreen()!!.requireView()
    }

    private fun View.accept(report: View, cost: String) {
        findViewById<View>(R.id.acceptValue).performClick()
        // The same view instance must come back, so the report screen's view was kept while the
        // machine screen was shown.
        waitUntil { shownScreen()?.view === report }
        assertEquals(cost, report.input(R.id.reportMachineCostPerHour).text.toString())
    }

    /**
     * Shared by two tests, so both accept the same cost of 46.64.
     */
    private val machineInputs = listOf(
        R.id.machinePrice to "120000", R.id.workingHours to "8", R.id.numberOfShifts to "2", R.id.workingDays to "250",
        R.id.utilizationRate to "80", R.id.amortizationPeriod to "10", R.id.creditPeriod to "5", R.id.creditInterest to "6",
        R.id.machineFloorArea to "20", R.id.rentPrice to "10", R.id.powerConsumption to "15", R.id.powerPrice to "0.2",
        R.id.salary to "3000", R.id.socialCharges to "20", R.id.administrativeExpenses to "5000", R.id.serviceExpenses to "5"
    )

    @Test
    fun machineInputsGiveYearlyCostsAndTheCostPerHourWhichAcceptWritesIntoTheReport() {
        val report = openNew(turning)
        val machine = report.openMachineCost()
        // The eight amounts summed per hour come to 149239.23, and 149239.23 / 3200 = 46.637,
        // shown as "46.64".
        machineInputs.forEach { (id, text) -> machine.input(id).setText(text) }
        // hours 250*8*2*80%; amortization 120000/10; credit 120000*6%*(1 + 1/(1.005^60 - 1)); rent 20*10*12;
        // power 15*0.2*3200; salary 3000*12*2; social 20%; service 5% of the price;
        // per hour (12000 + 27839.23 + 2400 + 9600 + 72000 + 14400 + 5000 + 6000) / 3200
        assertEquals(listOf("3200", "12000.00", "27839.23", "2400.00", "9600.00", "72000.00", "14400.00", "6000.00", "46.64"),
            listOf(R.id.resultWorkingHoursYear, R.id.resultAmortizationYear, R.id.resultCreditYear, R.id.resultRentYear,
                R.id.resultPowerYear, R.id.resultSalaryYear, R.id.resultSocialYear, R.id.resultServiceYear,
                R.id.resultMachineCost).map { machine.result(it) })

        machine.accept(report, "46.64")
        // Typing the machining time after the accept updates the machining cost at once, with no
        // save and no "=" press.
        report.input(R.id.reportMachiningTime).setText("3")
        assertEquals("2.33", report.result(R.id.reportMachiningCost)) // 3 min * 46.64/60
    }

    @Test
    fun acceptedMachineInputsComeBackWhenTheScreenOpensAgain() {
        val report = openNew(turning)
        val machine = report.openMachineCost()
        machineInputs.forEach { (id, text) -> machine.input(id).setText(text) }
        machine.accept(report, "46.64")

        // A new activity's turning screen reopens the machine-cost screen; the wait covers the
        // accepted inputs being filled in after the view exists.
        val again = openNew(turning).openMachineCost()
        waitUntil { again.input(R.id.machinePrice).text.toString() == "120000" }
        assertEquals(machineInputs, machineInputs.map { (id, _) -> id to again.input(id).text.toString() })
        // The restored inputs yield the same cost per hour.
        assertEquals("46.64", again.result(R.id.resultMachineCost))
    }

    @Test
    fun everyOtherReportScreenTakesTheAcceptedMachineCost() {
        // Only hours, shifts, days, utilisation and salary are typed, and the fields left empty
        // must add nothing to the cost each other screen receives.
        for (screen in listOf(milling, holemaking, threading)) {
            val report = openNew(screen)
            val machine = report.openMachineCost()
            listOf(R.id.workingHours to "8", R.id.numberOfShifts to "1", R.id.workingDays to "250", R.id.utilizationRate to "100",
                R.id.salary to "5000").forEach { (id, text) -> machine.input(id).setText(text) }
            machine.accept(report, "30.00") // 5000*12 / (250*8)
        }
    }

    private companion object {
        /**
         * A fixed stored date that the edit tests expect the picker's date to replace.
         */
        const val OLD_DATE = "1 Jan 2020"
    }
}
