/*
 * Collects a machine's yearly cost inputs, turns them into yearly cost results and a machine cost
 * per hour, and passes that cost to the screen that opened it. Each input edit runs calculate(),
 * which reads every input as a number and calls CalculationsViewModel in a fixed order. The
 * working hours per year and the salary per year are read back from their result strings as inputs
 * to later steps. The machine stored through MachineDatabaseViewModel fills the form when its list
 * is observed. Accepting replaces the stored machine, sends the cost per hour string to
 * CalculationsViewModel and pops the back stack.
 */
package com.sylatro.cuttingtoolstest.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.machineDb.Machine
import com.sylatro.cuttingtoolstest.databinding.FragmentMachineCostPerHourBinding
import com.sylatro.cuttingtoolstest.databinding.InputSimpleBinding
import com.sylatro.cuttingtoolstest.databinding.SubresultCardBinding
import com.sylatro.cuttingtoolstest.ui.viewmodel.CalculationsViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.CurrencyPreferences
import com.sylatro.cuttingtoolstest.ui.viewmodel.MachineDatabaseViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Calculates the machine cost per hour from the yearly costs of the machine
 * and hands it back to the report screen that opened it.
 */
class MachineCostPerHourFragment :
    ViewBindingFragment<FragmentMachineCostPerHourBinding>(MachineCostPerHourFragmentClosure) {

    // View models shared with the report screens
    private val calc by lazy {
        // Scoped to the activity, so other fragments of the same activity get the same instance.
        // The lazy delegate defers requireActivity until first use, which comes after the view
        // exists.
        ViewModelProvider(requireActivity())[CalculationsViewModel::class.java]
    }
    private val db by lazy {
        ViewModelProvider(requireActivity())[MachineDatabaseViewModel::class.java]
    }
    private val currency by lazy {
        ViewModelProvider(requireActivity())[CurrencyPreferences::class.java]
    }

    /**
     * Static labels and units are set first; initView then computes the first results and attaches
     * the listeners and the observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCustomViews()
        initView()
    }

    /**
     * Sets hints, units, input types and info dialogs of inputs and names and units of results.
     */
    private fun initCustomViews() {
        // Shifts and working days take whole numbers only; every other input also allows a decimal
        // separator.
        val decimal = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        val integer = InputType.TYPE_CLASS_NUMBER
        with(ui) {
            title.text = getString(R.string.machineCostPerHour)

            machinePrice.setInput(R.string.machinePrice, currency.currency, decimal, R.string.infoMachinePrice)
            workingHours.setInput(R.string.machineWorkingHours, getString(R.string.unitHours), decimal,
                R.string.infoWorkingHours)
            // A null unit leaves the suffix empty for the two count inputs.
            numberOfShifts.setInput(R.string.machineNumberOfShifts, null, integer, R.string.infoNumberOfShifts)
            workingDays.setInput(R.string.machineWorkingDays, null, integer, R.string.infoWorkingDays)
            utilizationRate.setInput(R.string.machineUtilizationRate, getString(R.string.unitPercent), decimal,
                R.string.infoUtilizationRate)
            amortizationPeriod.setInput(R.string.machineAmortizationPeriod, getString(R.string.unitYears), decimal,
                R.string.infoAmortizationPeriod)
            creditPeriod.setInput(R.string.machineCreditPeriod, getString(R.string.unitYears), decimal,
                R.string.infoCreditPeriod)
            creditInterest.setInput(R.string.machineCreditInterest, getString(R.string.unitPercent), decimal,
                R.string.infoCreditInterest)
            machineFloorArea.setInput(R.string.machineMachineFloorArea, getString(R.string.unitArea), decimal,
                R.string.infoMachineFloorArea)
            rentPrice.setInput(R.string.machineRentPrice, currency.currencyMonth, decimal, R.string.infoRentPrice)
            powerConsumption.setInput(R.string.machinePowerConsumption, getString(R.string.unitPower), decimal,
                R.string.infoPowerConsumption)
            powerPrice.setInput(R.string.machinePowerPrice, currency.currencyKwh, decimal, R.string.infoPowerPrice)
            salary.setInput(R.string.machineSalary, currency.currencyMonth, decimal, R.string.infoSalary)
            socialCharges.setInput(R.string.machineSocialCharges, getString(R.string.unitPercent), decimal,
                R.string.infoSocialCharges)
            administrativeExpenses.setInput(R.string.machineAdministrativeCharges, currency.currencyYear, decimal,
                R.string.infoAdministrativeExpenses)
            serviceExpenses.setInput(R.string.machineServiceExpenses, getString(R.string.unitPercent), decimal,
                R.string.infoServiceExpenses)

            resultWorkingHoursYear.setResult(R.string.machineWorkingHoursYear, getString(R.string.unitHours))
            resultAmortizationYear.setResult(R.string.machineAmortizationYear, currency.currencyYear)
            resultCreditYear.setResult(R.string.machineCreditYear, currency.currencyYear)
            resultRentYear.setResult(R.string.machineRentYear, currency.currencyYear)
            resultPowerYear.setResult(R.string.machinePowerYear, currency.currencyYear)
            resultSalaryYear.setResult(R.string.machineSalaryYear, currency.currencyYear)
            resultSocialYear.setResult(R.string.machineSocialYear, currency.currencyYear)
            resultServiceYear.setResult(R.string.machineServiceYear, currency.currencyYear)
            // The cost per hour card is set up by hand rather than with setResult because it also
            // gets an info button; the yearly result cards get no info listener here.
            resultMachineCost.rName.text = getString(R.string.machineCostPerHour)
            resultMachineCost.rUnit.text = currency.currencyHour
            resultMachineCost.rInfo.setOnClickListener { alertDialog(getString(R.string.infoMachineCostPerHour)) }
        }
    }

    /**
     * Gives one input its hint, unit suffix and keyboard type, and makes its end icon open an info
     * dialog with the given string resource.
     */
    private fun InputSimpleBinding.setInput(hint: Int, unit: String?, type: Int, info: Int) {
        isBox.hint = getString(hint)
        isBox.suffixText = unit
        isText.inputType = type
        isBox.setEndIconOnClickListener { alertDialog(getString(info)) }
    }

    /**
     * Sets only the name and unit of a result card; its value is written later by calculate().
     */
    private fun SubresultCardBinding.setResult(name: Int, unit: String) {
        rName.text = getString(name)
        rUnit.text = unit
    }

    /**
     * These are the inputs whose edits trigger recalculation. An input left out of this list would
     * refresh the results only when some other input changed.
     */
    private fun inputs() = with(ui) {
        listOf(
            machinePrice, workingHours, numberOfShifts, workingDays, utilizationRate,
            amortizationPeriod, creditPeriod, creditInterest, machineFloorArea, rentPrice,
            powerConsumption, powerPrice, salary, socialCharges, administrativeExpenses, serviceExpenses
        )
    }

    private fun initView() {
        // Recalculate all results on any input change
        calculate()
        // calculate() runs once before the listeners exist, so the result cards show values even
        // before the user types anything.
        inputs().forEach { it.isText.doAfterTextChanged { calculate() } }

        // Show the stored machine
        db.machineLiveList.observe(viewLifecycleOwner, MachineCostPerHourFragmentSamAndroidxLifecycleObserverClosure0 {
            ((it as? List<*>)?.firstOrNull() as? Machine)?.let { machine -> recreateMachine(machine) }
        })

        // Keep the machine, hand the cost per hour to the report and go back
        ui.acceptValue.setOnClickListener {
            // A new Machine is filled from the current form. The stored one is deleted before this
            // one is added, and the observer above reads only the first entry of the list.
            val machine = Machine()
            applyMachine(machine)
            db.deleteMachine()
            db.addMachine(machine)
            // The displayed string is handed over as it stands, so the report receives exactly the
            // text shown in the card.
            calc.setMachineCost(ui.resultMachineCost.rValue.viewToStr())
            // Uses the button's window token to hide the soft keyboard before the screen is left.
            it.hideKeyboard()
            // Returns to the fragment that put this one on the back stack.
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Calculates and refreshes all yearly costs and the machine cost per hour.
     */
    private fun calculate() {
        // The order of steps matters. hoursYear feeds the power and cost-per-hour steps, and
        // salaryYear feeds the social and service steps. Each of these is parsed back from its
        // result string with toNumber, so a result that cannot be parsed counts as 0.0.
        with(ui) {
            // The price is read once and used by the amortization, credit and service steps.
            val price = machinePrice.value()
            // The arguments are passed as hours, days, shifts and utilization, which differs from
            // the order of the fields on screen.
            val hoursYear = calc.calculateWorkingHours(
                workingHours.value(), workingDays.value(), numberOfShifts.value(), utilizationRate.value()
            )
            val amortization = calc.calculateAmortization(price, amortizationPeriod.value())
            val credit = calc.calculateCredit(price, creditPeriod.value(), creditInterest.value())
            val rent = calc.calculateRent(machineFloorArea.value(), rentPrice.value())
            val power = calc.calculatePower(powerConsumption.value(), powerPrice.value(), hoursYear.toNumber())
            // The number of shifts is used a second time here, so a change to it moves both the
            // working hours and the salary results.
            val salaryYear = calc.calculateSalary(salary.value(), numberOfShifts.value())
            val social = calc.calculateSocial(salaryYear.toNumber(), socialCharges.value())
            val service = calc.calculateService(price, salaryYear.toNumber(), serviceExpenses.value())

            resultWorkingHoursYear.rValue.text = hoursYear
            resultAmortizationYear.rValue.text = amortization
            resultCreditYear.rValue.text = credit
            resultRentYear.rValue.text = rent
            resultPowerYear.rValue.text = power
            resultSalaryYear.rValue.text = salaryYear
            resultSocialYear.rValue.text = social
            resultServiceYear.rValue.text = service
            // All eight yearly figures go in as numbers. The administrative expenses come straight
            // from their input because they are already a yearly amount.
            resultMachineCost.rValue.text = calc.calculateMachineCost(
                amortization.toNumber(), credit.toNumber(), rent.toNumber(), power.toNumber(),
                salaryYear.toNumber(), social.toNumber(), administrativeExpenses.value(), service.toNumber(),
                hoursYear.toNumber()
            )
        }
    }

    /**
     * Fills the inputs from the stored [machine].
     */
    private fun recreateMachine(machine: Machine) {
        with(ui) {
            // Each setText fires the listener attached in initView. calculate() therefore runs
            // once per field, and only the last run sees every stored value.
            machinePrice.isText.setText(machine.machinePrice)
            workingHours.isText.setText(machine.workingHours)
            numberOfShifts.isText.setText(machine.numberOfShifts)
            workingDays.isText.setText(machine.workingDays)
            utilizationRate.isText.setText(machine.utilizationRate)
            amortizationPeriod.isText.setText(machine.amortizationPeriod)
            creditPeriod.isText.setText(machine.creditPeriod)
            creditInterest.isText.setText(machine.creditInterest)
            machineFloorArea.isText.setText(machine.machineFloorArea)
            rentPrice.isText.setText(machine.rentPrice)
            powerConsumption.isText.setText(machine.powerConsumption)
            powerPrice.isText.setText(machine.powerPrice)
            salary.isText.setText(machine.salary)
            socialCharges.isText.setText(machine.socialCharges)
            administrativeExpenses.isText.setText(machine.administrativeExpenses)
            serviceExpenses.isText.setText(machine.serviceExpenses)
        }
    }

    /**
     * Writes the inputs and results to [machine].
     */
    private fun applyMachine(machine: Machine) {
        with(ui) {
            // Both inputs and results are stored as the strings on screen. The results therefore
            // match what the last calculate() wrote.
            machine.machinePrice = machinePrice.isText.viewToStr()
            machine.workingHours = workingHours.isText.viewToStr()
            machine.numberOfShifts = numberOfShifts.isText.viewToStr()
            machine.workingDays = workingDays.isText.viewToStr()
            machine.utilizationRate = utilizationRate.isText.viewToStr()
            machine.resultWorkingHoursYear = resultWorkingHoursYear.rValue.viewToStr()
            machine.amortizationPeriod = amortizationPeriod.isText.viewToStr()
            machine.resultAmortizationYear = resultAmortizationYear.rValue.viewToStr()
            machine.creditPeriod = creditPeriod.isText.viewToStr()
            machine.creditInterest = creditInterest.isText.viewToStr()
            machine.resultCreditYear = resultCreditYear.rValue.viewToStr()
            machine.machineFloorArea = machineFloorArea.isText.viewToStr()
            machine.rentPrice = rentPrice.isText.viewToStr()
            machine.resultRentYear = resultRentYear.rValue.viewToStr()
            machine.powerConsumption = powerConsumption.isText.viewToStr()
            machine.powerPrice = powerPrice.isText.viewToStr()
            machine.resultPowerYear = resultPowerYear.rValue.viewToStr()
            machine.salary = salary.isText.viewToStr()
            machine.resultSalaryYear = resultSalaryYear.rValue.viewToStr()
            machine.socialCharges = socialCharges.isText.viewToStr()
            machine.resultSocialYear = resultSocialYear.rValue.viewToStr()
            machine.administrativeExpenses = administrativeExpenses.isText.viewToStr()
            machine.serviceExpenses = serviceExpenses.isText.viewToStr()
            machine.resultServiceYear = resultServiceYear.rValue.viewToStr()
            machine.resultMachineCost = resultMachineCost.rValue.viewToStr()
        }
    }

    /**
     * AlertDialog message with [arg] as a message.
     */
    private fun alertDialog(arg: String) {
        // Cancelable, so the back key closes the dialog as well as the neutral OK button, which
        // cancels it.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(arg)
            .setCancelable(true)
            .setNeutralButton(getString(R.string.ok)) { dialog, _ -> dialog.cancel() }
            .show()
    }

    /**
     * This also serves the EditText inputs, since EditText extends TextView.
     */
    private fun TextView.viewToStr(): String = this.text.toString()

    /**
     * String: a number written with a comma or a point, 0.0 if it is not a number.
     */
    private fun String.toNumber(): Double = replace(',', '.').toDoubleOrNull() ?: 0.0

    /**
     * Reads an input as a number, for example "3,5" gives 3.5, while "" or "abc" give 0.0.
     */
    private fun InputSimpleBinding.value(): Double = isText.viewToStr().toNumber()

    /**
     * View: Hides keyboard.
     */
    private fun View.hideKeyboard() {
        // The InputMethodManager is fetched from the view's own context and uses the view's window
        // token.
        val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(this.windowToken, 0)
    }

    companion object {
        /**
         * The constructor takes no arguments; the fragment takes its data from the activity-scoped
         * view models.
         */
        fun newInstance() = MachineCostPerHourFragment()
    }
}
