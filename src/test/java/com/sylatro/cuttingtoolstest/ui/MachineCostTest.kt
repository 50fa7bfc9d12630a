package com.sylatro.cuttingtoolstest.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.resetDatabases
import com.sylatro.cuttingtoolstest.ui.activity.MainActivity
import com.sylatro.cuttingtoolstest.ui.fragment.MachineCostPerHourFragment
import com.sylatro.cuttingtoolstest.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MachineCostTest {

    // AndroidViewModelFactory keeps the first Application it met in a static, and with it that test's databases
    private fun forgetFirstApplication() = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)

    @Before
    fun setUp() = forgetFirstApplication()

    @After
    fun tearDown() {
        resetDatabases()
        forgetFirstApplication()
    }

    private lateinit var activity: MainActivity

    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)

    private fun View.input(id: Int): EditText = findViewById<View>(id).let { it.findViewById(R.id.isText) ?: it.findViewById(R.id.ibText) }
    private fun View.result(id: Int): String = findViewById<View>(id).findViewById<TextView>(R.id.rValue).text.toString()

    // Starts the app on the tab, opens a new report from its FAB, then the machine cost screen from its field's button
    private fun openFromReport(tab: Int, newFab: Int): Pair<View, View> {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<ViewPager2>(R.id.pager).currentItem = tab
        waitUntil { activity.findViewById<View>(newFab) != null }
        activity.findViewById<View>(newFab).performClick()
        waitUntil { shown()?.view != null }
        val report = shown()!!.requireView()
        report.findViewById<View>(R.id.reportMachineCostPerHour).findViewById<View>(R.id.iButton).performClick()
        waitUntil { (shown() as? MachineCostPerHourFragment)?.view != null }
        return report to shown()!!.requireView()
    }

    // Accept hands the cost to the report screen and closes the machine screen
    private fun accept(machine: View, report: View, cost: String) {
        machine.findViewById<View>(R.id.acceptValue).performClick()
        waitUntil { shown()?.view === report }
        assertEquals(cost, report.input(R.id.reportMachineCostPerHour).text.toString())
    }

    private val inputs = listOf(
        R.id.machinePrice to "120000", R.id.workingHours to "8", R.id.numberOfShifts to "2", R.id.workingDays to "250",
        R.id.utilizationRate to "80", R.id.amortizationPeriod to "10", R.id.creditPeriod to "5", R.id.creditInterest to "6",
        R.id.machineFloorArea to "20", R.id.rentPrice to "10", R.id.powerConsumption to "15", R.id.powerPrice to "0.2",
        R.id.salary to "3000", R.id.socialCharges to "20", R.id.administrativeExpenses to "5000", R.id.serviceExpenses to "5"
    )

    @Test
    fun machineInputsGiveYearlyCostsAndTheCostPerHourWhichAcceptWritesIntoTheReport() {
        val (report, machine) = openFromReport(0, R.id.turningNewFab)
        inputs.forEach { (id, text) -> machine.input(id).setText(text) }
        // hours 250*8*2*80%; amortization 120000/10; credit 120000*6%*(1 + 1/(1.005^60 - 1)); rent 20*10*12;
        // power 15*0.2*3200; salary 3000*12*2; social 20%; service 5% of the price;
        // per hour (12000 + 27839.23 + 2400 + 9600 + 72000 + 14400 + 5000 + 6000) / 3200
        assertEquals(listOf("3200", "12000.00", "27839.23", "2400.00", "9600.00", "72000.00", "14400.00", "6000.00", "46.64"),
            listOf(R.id.resultWorkingHoursYear, R.id.resultAmortizationYear, R.id.resultCreditYear, R.id.resultRentYear,
                R.id.resultPowerYear, R.id.resultSalaryYear, R.id.resultSocialYear, R.id.resultServiceYear,
                R.id.resultMachineCost).map { machine.result(it) })

        accept(machine, report, "46.64")
        report.input(R.id.reportMachiningTime).setText("3")
        assertEquals("2.33", report.result(R.id.reportMachiningCost)) // 3 min * 46.64/60
    }

    @Test
    fun acceptedInputsComeBackWhenTheScreenOpensAgain() {
        val (report, machine) = openFromReport(0, R.id.turningNewFab)
        inputs.forEach { (id, text) -> machine.input(id).setText(text) }
        accept(machine, report, "46.64")

        val (_, again) = openFromReport(0, R.id.turningNewFab)
        waitUntil { again.input(R.id.machinePrice).text.toString() == "120000" }
        assertEquals(inputs, inputs.map { (id, _) -> id to again.input(id).text.toString() })
        assertEquals("46.64", again.result(R.id.resultMachineCost))
    }

    @Test
    fun everyOtherReportScreenTakesTheAcceptedCost() {
        for ((tab, fab) in listOf(1 to R.id.millingNewFab, 2 to R.id.holemakingNewFab, 3 to R.id.threadingNewFab)) {
            val (report, machine) = openFromReport(tab, fab)
            machine.input(R.id.workingHours).setText("8")
            machine.input(R.id.numberOfShifts).setText("1")
            machine.input(R.id.workingDays).setText("250")
            machine.input(R.id.utilizationRate).setText("100")
            machine.input(R.id.salary).setText("5000")
            accept(machine, report, "30.00") // 5000*12 / (250*8)
        }
    }
}
