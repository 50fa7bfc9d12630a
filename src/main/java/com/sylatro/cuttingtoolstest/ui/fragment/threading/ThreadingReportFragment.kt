/*
 * Drives a form for recording a threading test. The user enters machine, workpiece, tool, cutting
 * and cost data, some values are computed from others, and the result is saved as a
 * ThreadingReport through the activity-shared ThreadingDatabaseViewModel. onViewCreated labels
 * every input and wires the listeners. It then either starts a blank report or fills the form from
 * db.selectedReportLive, in which case edits are saved back into that same object. Three linked
 * groups can be computed by button or completed during the save check: diameter/speed/rpm,
 * rpm/pitch or TPI/feed, and tool life/pieces/machining time. All arithmetic is delegated to
 * CalculationsViewModel, while a chain of TextWatchers carries input changes through the
 * intermediate cost results to the total.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.threading

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingReport
import com.sylatro.cuttingtoolstest.databinding.FragmentThreadingReportBinding
import com.sylatro.cuttingtoolstest.ui.fragment.MachineCostPerHourFragment
import com.sylatro.cuttingtoolstest.ui.fragment.ViewBindingFragment
import com.sylatro.cuttingtoolstest.ui.viewmodel.CalculationsViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.CurrencyPreferences
import com.sylatro.cuttingtoolstest.ui.viewmodel.ThreadingDatabaseViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Receives its binding through the base class, which exposes it here as ui. Every method below
 * reads and writes views only through ui, and all view work starts from onViewCreated.
 */
class ThreadingReportFragment : ViewBindingFragment<FragmentThreadingReportBinding>(
    FragmentThreadingReportBinding::inflate
) {
    /**
     * Obtained from the activity's ViewModelProvider, so fragments under the same activity share
     * one instance. It does every numeric calculation and provides the numberFilter used on save.
     * It is lazy because requireActivity() only succeeds once the fragment is attached, and its
     * first use is in onViewCreated.
     */
    private val calc by lazy {
        ViewModelProvider(requireActivity())[CalculationsViewModel::class.java]
    }

    /**
     * Activity-scoped report store. isNewReport picks the create or edit path in initView,
     * selectedReportLive supplies the report being edited, and addThreadingReport or
     * updateThreadingReport persist the report on save.
     */
    private val db by lazy {
        ViewModelProvider(requireActivity())[ThreadingDatabaseViewModel::class.java]
    }

    /**
     * Supplies the currency strings currency, currencyHour and currencyPcs shown next to price
     * inputs and cost results. They are read once, in initCustomViews.
     */
    private val currency by lazy {
        ViewModelProvider(requireActivity())[CurrencyPreferences::class.java]
    }

    /**
     * Holds the chosen material group; systemRigiditySelected below does the same for rigidity.
     * Each is set from the default passed to its dropDownSelector method and then only by an item
     * click. applyReport reads both, so a dropdown initializer must have run before any save, or
     * the read throws UninitializedPropertyAccessException.
     */
    private lateinit var workpieceMaterialGroupSelected: String
    private lateinit var systemRigiditySelected: String

    /**
     * Order matters here. Labels and input types come first. initView then registers listeners and
     * fills or resets values, which fires those listeners. The info icons are wired last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCustomViews()
        initView()
        initInfoButtons()
    }

    /**
     * Sets the hint, unit suffix and soft-keyboard type for every field, plus the labels of the
     * five computed result rows. Text fields use capitalized sentences. Fields that take fractions
     * add TYPE_NUMBER_FLAG_DECIMAL, while speed, rpm, TPI, feed per minute, holder durability,
     * insert edges and regrinding use a plain number keyboard. The wrappers expose their views as
     * isBox/isText, ibBox/ibText (which also carry an iButton), iBox/iDropList, or
     * rName/rValue/rUnit/rInfo.
     */
    private fun initCustomViews() {
        ui.reportName.isBox.hint = getString(R.string.reportName)
        ui.reportName.isText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        ui.reportMachineName.isBox.hint = getString(R.string.reportMachineName)
        ui.reportMachineName.isText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        ui.reportWorkpieceName.isBox.hint = getString(R.string.reportWorkpieceName)
        ui.reportWorkpieceName.isText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        ui.reportWorkpieceMaterial.isBox.hint = getString(R.string.reportWorkpieceMaterial)
        ui.reportWorkpieceMaterial.isText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        ui.reportWorkpieceMaterialGroup.iBox.hint =
            getString(R.string.reportWorkpieceMaterialGroup)
        ui.reportWorkpieceHardness.isBox.hint = getString(R.string.reportWorkpieceHardness)
        ui.reportWorkpieceHardness.isText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        ui.reportSolidToolSwitch.iDescription.text = getString(R.string.reportSolidToolDescription)
        ui.reportToolProducer.isBox.hint = getString(R.string.reportToolProducer)
        ui.reportToolProducer.isText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        ui.reportToolHolderName.isBox.hint = getString(R.string.reportToolHolderName)
        ui.reportToolHolderName.isText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        ui.reportToolInsertName.isBox.hint = getString(R.string.reportToolInsertName)
        ui.reportToolInsertName.isText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        ui.reportToolSolidName.isBox.hint = getString(R.string.reportToolSolidName)
        ui.reportToolSolidName.isText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        ui.reportToolMaterial.isBox.hint = getString(R.string.reportToolMaterial)
        ui.reportToolMaterial.isText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        ui.reportDiameter.isBox.hint = getString(R.string.reportDiameter)
        ui.reportDiameter.isBox.suffixText = getString(R.string.unitMillimeter)
        // The decimal keyboard allows a point. The parsers at the end of the class also accept a
        // comma.
        ui.reportDiameter.isText.inputType = InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_FLAG_DECIMAL
        ui.reportSpeed.ibBox.hint = getString(R.string.reportSpeed)
        ui.reportSpeed.ibBox.suffixText = getString(R.string.unitSpeed)
        ui.reportSpeed.ibText.inputType = InputType.TYPE_CLASS_NUMBER
        ui.reportRpm.ibBox.hint = getString(R.string.reportRpm)
        ui.reportRpm.ibBox.suffixText = getString(R.string.unitRevolutions)
        ui.reportRpm.ibText.inputType = InputType.TYPE_CLASS_NUMBER
        ui.reportThreadIsMetric.isDescription.text =
            getString(R.string.reportThreadPitchType)
        ui.reportThreadPitch.isBox.hint = getString(R.string.reportThreadPitch)
        ui.reportThreadPitch.isBox.suffixText = getString(R.string.unitMillimeter)
        ui.reportThreadPitch.isText.inputType = InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_FLAG_DECIMAL
        ui.reportThreadTpi.isBox.hint = getString(R.string.reportThreadTpi)
        ui.reportThreadTpi.isText.inputType = InputType.TYPE_CLASS_NUMBER
        ui.reportFeedMin.ibBox.hint = getString(R.string.reportFeedMin)
        ui.reportFeedMin.ibBox.suffixText = getString(R.string.unitFeedMin)
        ui.reportFeedMin.ibText.inputType = InputType.TYPE_CLASS_NUMBER
        ui.reportSystemRigidity.iBox.hint = getString(R.string.reportSystemRigidity)
        ui.reportToolLifeMinutes.ibBox.hint = getString(R.string.reportToolLifeMinutes)
        ui.reportToolLifeMinutes.ibBox.suffixText = getString(R.string.unitMinute)
        ui.reportToolLifeMinutes.ibText.inputType = InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_FLAG_DECIMAL
        ui.reportToolLifePieces.ibBox.hint = getString(R.string.reportToolLifePieces)
        ui.reportToolLifePieces.ibBox.suffixText = getString(R.string.unitPieces)
        ui.reportToolLifePieces.ibText.inputType = InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_NUMBER_FLAG_DECIMAL
        ui.reportMachiningTime.ibBox.hint = getString(R.string.reportMachiningTime)
        ui.reportMachiningTime.ibBox.suffixText = getString(R.string.unitMinute)
        ui.reportMachiningTime.ibText.inputType = InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_FLAG_DECIMAL
        ui.reportComments.isBox.hint = getString(R.string.reportComments)
        ui.reportComments.isText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
            InputType.TYPE_TEXT_FLAG_MULTI_LINE
        ui.reportMachineCostPerHour.ibBox.hint = getString(R.string.reportMachineCostPerHour)
        // Units come from CurrencyPreferences at this moment. Cost per hour uses the per-hour
        // string, prices use the plain currency, and the per-piece results below use currencyPcs.
        ui.reportMachineCostPerHour.ibBox.suffixText = currency.currencyHour
        ui.reportMachineCostPerHour.ibText.inputType = InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_FLAG_DECIMAL
        ui.reportToolHolderPrice.isBox.hint = getString(R.string.reportToolHolderPrice)
        ui.reportToolHolderPrice.isBox.suffixText = currency.currency
        ui.reportToolHolderPrice.isText.inputType = InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_FLAG_DECIMAL
        ui.reportToolHolderDurability.isBox.hint =
            getString(R.string.reportToolHolderDurability)
        ui.reportToolHolderDurability.isText.inputType = InputType.TYPE_CLASS_NUMBER
        ui.reportInsertPrice.isBox.hint = getString(R.string.reportInsertPrice)
        ui.reportInsertPrice.isBox.suffixText = currency.currency
        ui.reportInsertPrice.isText.inputType = InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_FLAG_DECIMAL
        ui.reportInsertEdges.isBox.hint = getString(R.string.reportInsertEdges)
        ui.reportInsertEdges.isText.inputType = InputType.TYPE_CLASS_NUMBER
        ui.reportSolidToolPrice.isBox.hint = getString(R.string.reportSolidToolPrice)
        ui.reportSolidToolPrice.isBox.suffixText = currency.currency
        ui.reportSolidToolPrice.isText.inputType = InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_FLAG_DECIMAL
        ui.reportSolidToolRegrinding.isBox.hint = getString(R.string.reportSolidToolRegrinding)
        ui.reportSolidToolRegrinding.isText.inputType = InputType.TYPE_CLASS_NUMBER
        ui.reportToolChangeTime.isBox.hint = getString(R.string.reportToolChangeTime)
        ui.reportToolChangeTime.isBox.suffixText = getString(R.string.unitMinute)
        ui.reportToolChangeTime.isText.inputType = InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Result rows take no input. Their rValue text is written only by the calculate*Cost
        // helpers and read back by downstream watchers and by applyReport.
        ui.reportToolCost.rName.text = getString(R.string.reportToolCost)
        ui.reportToolCost.rUnit.text = currency.currency
        ui.reportToolCostPerPiece.rName.text = getString(R.string.reportToolCostPerPiece)
        ui.reportToolCostPerPiece.rUnit.text = currency.currencyPcs
        ui.reportToolChangeCost.rName.text = getString(R.string.reportToolChangeCost)
        ui.reportToolChangeCost.rUnit.text = currency.currencyPcs
        ui.reportMachiningCost.rName.text = getString(R.string.reportMachiningCost)
        ui.reportMachiningCost.rUnit.text = currency.currencyPcs
        ui.reportTotalCost.rName.text = getString(R.string.reportTotalCost)
        ui.reportTotalCost.rUnit.text = currency.currencyPcs
    }

    /**
     * Listener registration comes before any value is set. The switch, chip and text watchers must
     * already exist so that the defaults or the loaded report below trigger visibility changes and
     * cost recalculation.
     */
    private fun initView() {
        toolTypeSelector()
        // Called directly because setting isChecked to the state it already has fires no change
        // listener. Without this call the initial boxes would follow the layout rather than the
        // switch.
        toolTypeVisibility(ui.reportSolidToolSwitch.iSwitch.isChecked)
        pitchTypeSelector()
        calculateSpeedRpm()
        calculateFeed()
        calculateToolLife()
        calculateMachineCostPerHour()
        // Each textChange* computes its output once and then attaches watchers. They run in order
        // from the input costs toward the total.
        textChangeToolCost()
        textChangeToolCostPcs()
        textChangeToolChangeCost()
        textChangeMachiningCost()
        textChangeTotalCost()
        // The date button writes to the report held by selectedReportLive; see changeDate.
        ui.changeDateButton.setOnClickListener { changeDate() }
        // New report: defaults to a solid tool and metric pitch, empty dropdown choices and a null
        // machine cost, then saves into a fresh ThreadingReport.
        if (db.isNewReport) {
            // If this changes the switch state, the toolTypeSelector listener fires and switches
            // to the solid boxes and solid cost watchers.
            ui.reportSolidToolSwitch.iSwitch.isChecked = true
            // Checking chipA fires the chip-group listener, which shows the pitch box.
            ui.reportThreadIsMetric.chipA.isChecked = true
            dropDownSelectorMaterial("")
            dropDownSelectorRigidity("")
            // Null means the machine-cost field is left empty unless calc reports an updated
            // value. TextView.setText treats null as empty text.
            setMachineCostPerHour(null)
            // The lambda's view is the clicked button and is used to hide the keyboard. The
            // snackbar attaches to the fragment's root view instead, reached through the qualified
            // this because the parameter shadows it.
            ui.threadingSaveFab.setOnClickListener { view ->
                if (!checkReport()) {
                    this@ThreadingReportFragment.view?.let {
                        snackMessage(it, getString(R.string.warningUnableToSave))
                    }
                } else {
                    // applyReport fills every property, so a default-constructed report takes all
                    // its values from the form.
                    val newReport = ThreadingReport()
                    applyReport(newReport)
                    db.addThreadingReport(newReport)                // save to database
                    hideKeyboard(view)
                    // popBackStack is queued by the FragmentManager, so the screen leaves after
                    // this click handler returns.
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        } else {
            // Edit path. Every emission repopulates the form from the emitted report and rebinds
            // the save button to that same instance. applyReport mutates it in place before
            // updateThreadingReport is called.
            db.selectedReportLive
                .observe(viewLifecycleOwner) { existingReport ->
                    recreateReport(existingReport)
                    // The stored machine cost is the fallback used whenever
                    // calc.machineCostIsUpdated is not true.
                    setMachineCostPerHour(existingReport.machineCostPerHour)
                    ui.threadingSaveFab.setOnClickListener { view ->
                        if (!checkReport()) {
                            this@ThreadingReportFragment.view?.let {
                                snackMessage(it, getString(R.string.warningUnableToSave))
                            }
                        } else {
                            applyReport(existingReport)
                            db.updateThreadingReport(existingReport)     // save to database
                            hideKeyboard(view)
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    }
                }
        }
    }

    /**
     * Toggling the solid/indexable switch swaps which tool name and price fields are shown. It
     * then reruns textChangeToolCost, which recomputes the tool cost for the new mode and attaches
     * watchers to that mode's price inputs.
     */
    private fun toolTypeSelector() {
        ui.reportSolidToolSwitch.iSwitch.setOnCheckedChangeListener { _, isChecked ->
            toolTypeVisibility(isChecked)
            textChangeToolCost()
        }
    }

    /**
     * Solid mode shows the solid tool name, price and regrinding count. Indexable mode shows
     * holder name, insert name, holder price, holder durability, insert price and edge count. GONE
     * removes hidden boxes from the layout, but their text stays and is still stored by
     * applyReport.
     */
    private fun toolTypeVisibility(isSolid: Boolean) {
        if (isSolid) {
            ui.apply {
                reportToolHolderName.isBox.visibility = GONE
                reportToolInsertName.isBox.visibility = GONE
                reportToolSolidName.isBox.visibility = VISIBLE
                reportToolHolderPrice.isBox.visibility = GONE
                reportToolHolderDurability.isBox.visibility = GONE
                reportInsertPrice.isBox.visibility = GONE
                reportInsertEdges.isBox.visibility = GONE
                reportSolidToolPrice.isBox.visibility = VISIBLE
                reportSolidToolRegrinding.isBox.visibility = VISIBLE
            }
        } else {
            ui.apply {
                reportToolHolderName.isBox.visibility = VISIBLE
                reportToolInsertName.isBox.visibility = VISIBLE
                reportToolSolidName.isBox.visibility = GONE
                reportToolHolderPrice.isBox.visibility = VISIBLE
                reportToolHolderDurability.isBox.visibility = VISIBLE
                reportInsertPrice.isBox.visibility = VISIBLE
                reportInsertEdges.isBox.visibility = VISIBLE
                reportSolidToolPrice.isBox.visibility = GONE
                reportSolidToolRegrinding.isBox.visibility = GONE
            }
        }
    }

    /**
     * Reacts to any check-state change in the chip group by re-reading chipA, so visibility
     * follows chipA alone. With chipA unchecked the TPI box shows whether or not chipB is checked.
     */
    private fun pitchTypeSelector() {
        ui.reportThreadIsMetric.chipGroup.setOnCheckedStateChangeListener { group, _ ->
            pitchTypeVisibility(group.findViewById<Chip>(R.id.chipA).isChecked)
        }
    }

    /**
     * True shows the pitch box (millimetre suffix) and hides TPI; false does the reverse. Only the
     * listener above calls this, so the initial visibility comes from the layout until a chip
     * change fires, such as the chip selection in initView or recreateReport.
     */
    private fun pitchTypeVisibility(isPitch: Boolean) {
        if (isPitch) {
            ui.apply {
                reportThreadPitch.isBox.visibility = VISIBLE
                reportThreadTpi.isBox.visibility = GONE
            }
        } else {
            ui.apply {
                reportThreadPitch.isBox.visibility = GONE
                reportThreadTpi.isBox.visibility = VISIBLE
            }
        }
    }

//    UTILITIES

    private fun checkReport(): Boolean {
        // Checks run in this order: name, speed/rpm/diameter, feed, tool life. The first failure
        // sets error text on the involved boxes and returns, so later groups are neither checked
        // nor completed. The regex must match the whole text, so an empty name or "   " fails,
        // while " a " passes.
        if ("\\s*".toRegex().matches(ui.reportName.isText.viewToStr()) ) {
            ui.reportName.isBox.error = getString(R.string.warningNameEmpty)
            return false
        }
        // Runs before the feed check, so an rpm computed here from diameter and speed is already
        // in the field when feed is checked against it.
        if (!checkSpeedRpm()) {
            ui.apply {
                reportDiameter.isBox.error = getString(R.string.wrongSpeedRpmDiameter)
                reportSpeed.ibBox.error = getString(R.string.wrongSpeedRpmDiameter)
                reportRpm.ibBox.error = getString(R.string.wrongSpeedRpmDiameter)
            }
            return false
        }
        // The feed group is validated against rpm, which the previous step may just have filled.
        if (!checkFeedRpm()) {
            ui.apply {
                reportRpm.ibBox.error = getString(R.string.wrongFeedRpm)
                reportThreadPitch.isBox.error = getString(R.string.wrongFeedRpm)
                reportThreadTpi.isBox.error = getString(R.string.wrongFeedRpm)
                reportFeedMin.ibBox.error = getString(R.string.wrongFeedRpm)
            }
            return false
        }
        // This group can only fail when all three values are present and calc rejects them.
        if (!checkToolLife()) {
            ui.apply {
                reportToolLifeMinutes.ibBox.error = getString(R.string.wrongToolLife)
                reportToolLifePieces.ibBox.error = getString(R.string.wrongToolLife)
                reportMachiningTime.ibBox.error = getString(R.string.wrongToolLife)
            }
            return false
        }
        return true
    }

    /**
     * Writes each stored value back into its view. setText fires the TextWatchers attached in
     * initView, so the cost results recompute as the fields fill. The switch and coolant are only
     * ever set to true here, so a false value leaves whatever state the view already had. The
     * thread type is the exception: chipB is checked when threadIsMetric is false.
     */
    private fun recreateReport(existingReport: ThreadingReport) {
        ui.apply {
            reportName.isText.setText(existingReport.name)
            reportMachineName.isText.setText(existingReport.machineName)
            reportWorkpieceName.isText.setText(existingReport.workpieceName)
            reportWorkpieceMaterial.isText.setText(existingReport.workpieceMaterial)
            // Sets workpieceMaterialGroupSelected to the stored group, so saving without touching
            // the dropdown keeps it.
            dropDownSelectorMaterial(existingReport.workpieceMaterialGroup)
            reportWorkpieceHardness.isText.setText(existingReport.workpieceHardness)
            // Checking the switch fires the toolTypeSelector listener, which moves the visibility
            // and cost watchers to solid mode.
            if (existingReport.toolIsSolid) reportSolidToolSwitch.iSwitch.isChecked = true
            reportToolProducer.isText.setText(existingReport.toolProducer)
            reportToolHolderName.isText.setText(existingReport.toolHolder)
            reportToolInsertName.isText.setText(existingReport.toolInsert)
            reportToolSolidName.isText.setText(existingReport.toolSolidName)
            reportToolMaterial.isText.setText(existingReport.toolMaterial)
            reportDiameter.isText.setText(existingReport.diameter)
            reportSpeed.ibText.setText(existingReport.speed)
            reportRpm.ibText.setText(existingReport.rpm)
            if (existingReport.threadIsMetric) reportThreadIsMetric.chipA.isChecked = true
            else reportThreadIsMetric.chipB.isChecked = true
            reportThreadPitch.isText.setText(existingReport.threadPitch)
            reportThreadTpi.isText.setText(existingReport.threadTpi)
            reportFeedMin.ibText.setText(existingReport.feedMinute)
            if (existingReport.coolant) reportCoolant.isChecked = true
            dropDownSelectorRigidity(existingReport.systemRigidity)
            reportToolLifeMinutes.ibText.setText(existingReport.toolLifeMinutes)
            reportToolLifePieces.ibText.setText(existingReport.toolLifePieces)
            reportMachiningTime.ibText.setText(existingReport.machiningTime)
            reportComments.isText.setText(existingReport.comments)
            reportToolHolderPrice.isText.setText(existingReport.toolHolderPrice)
            reportToolHolderDurability.isText.setText(existingReport.toolHolderDurability)
            reportInsertPrice.isText.setText(existingReport.insertPrice)
            reportInsertEdges.isText.setText(existingReport.insertEdges)
            reportSolidToolPrice.isText.setText(existingReport.solidToolPrice)
            reportSolidToolRegrinding.isText.setText(existingReport.solidToolRegrinding)
            reportToolChangeTime.isText.setText(existingReport.toolChangeTime)
        }
    }

    /**
     * Copies every view into the report regardless of visibility, so values in hidden tool fields
     * are stored too. Text fields are stored as typed. Numeric ones go through calc.numberFilter
     * with a per-field integer argument of 0, 1 or 2. The five costs are read back from the result
     * rows rather than recalculated.
     */
    private fun applyReport(report: ThreadingReport) {
        ui.apply {
            report.name = reportName.isText.viewToStr()
            report.machineName = reportMachineName.isText.viewToStr()
            report.workpieceName = reportWorkpieceName.isText.viewToStr()
            report.workpieceMaterial = reportWorkpieceMaterial.isText.viewToStr()
            // The dropdown values come from the selection fields, not from the dropdown text.
            report.workpieceMaterialGroup = workpieceMaterialGroupSelected
            report.workpieceHardness = reportWorkpieceHardness.isText.viewToStr()
            report.toolIsSolid = reportSolidToolSwitch.iSwitch.isChecked
            report.toolProducer = reportToolProducer.isText.viewToStr()
            report.toolHolder = reportToolHolderName.isText.viewToStr()
            report.toolInsert = reportToolInsertName.isText.viewToStr()
            report.toolSolidName = reportToolSolidName.isText.viewToStr()
            report.toolMaterial = reportToolMaterial.isText.viewToStr()
            report.diameter = calc.numberFilter(reportDiameter.isText.viewToStr(), 1)
            report.speed = calc.numberFilter(reportSpeed.ibText.viewToStr(), 0)
            report.rpm = calc.numberFilter(reportRpm.ibText.viewToStr(), 0)
            // True means the pitch mode (chipA, millimetres), false the TPI mode, matching how
            // recreateReport restores it.
            report.threadIsMetric = reportThreadIsMetric.chipA.isChecked
            report.threadPitch = calc.numberFilter(reportThreadPitch.isText.viewToStr(), 2)
            report.threadTpi = calc.numberFilter(reportThreadTpi.isText.viewToStr(), 0)
            report.feedMinute = calc.numberFilter(reportFeedMin.ibText.viewToStr(), 0)
            report.coolant = reportCoolant.isChecked
            report.systemRigidity = systemRigiditySelected
            report.toolLifeMinutes = calc.numberFilter(reportToolLifeMinutes.ibText.viewToStr(), 1)
            report.toolLifePieces = calc.numberFilter(reportToolLifePieces.ibText.viewToStr(), 1)
            report.machiningTime = calc.numberFilter(reportMachiningTime.ibText.viewToStr(), 2)
            report.comments = reportComments.isText.viewToStr()
            // Stored with the report so that setMachineCostPerHour can offer it as the fallback
            // when the report is edited.
            report.machineCostPerHour = calc.numberFilter(reportMachineCostPerHour.ibText.viewToStr(), 2)
            report.toolHolderPrice = calc.numberFilter(reportToolHolderPrice.isText.viewToStr(), 2)
            report.toolHolderDurability = calc.numberFilter(reportToolHolderDurability.isText.viewToStr(), 0)
            report.insertPrice = calc.numberFilter(reportInsertPrice.isText.viewToStr(), 2)
            report.insertEdges = calc.numberFilter(reportInsertEdges.isText.viewToStr(), 0)
            report.solidToolPrice = calc.numberFilter(reportSolidToolPrice.isText.viewToStr(), 2)
            report.solidToolRegrinding = calc.numberFilter(reportSolidToolRegrinding.isText.viewToStr(), 0)
            report.toolChangeTime = calc.numberFilter(reportToolChangeTime.isText.viewToStr(), 1)
            // Taken as displayed, so the saved costs are the ones last shown on screen.
            report.toolCost = calc.numberFilter(reportToolCost.rValue.viewToStr(), 2)
            report.toolCostPerPiece = calc.numberFilter(reportToolCostPerPiece.rValue.viewToStr(), 2)
            report.toolChangeCost = calc.numberFilter(reportToolChangeCost.rValue.viewToStr(), 2)
            report.machiningCost = calc.numberFilter(reportMachiningCost.rValue.viewToStr(), 2)
            report.totalCost = calc.numberFilter(reportTotalCost.rValue.viewToStr(), 2)
        }
    }

    /**
     * Resets the selection to defaultItem and shows it with filtering off (the false argument), so
     * the list is not narrowed to that text. It binds an adapter over R.array.materialGroupsArray,
     * and a click stores the array entry at the clicked position. Called with an empty string for
     * a new report and with the stored group when editing.
     */
    private fun dropDownSelectorMaterial(defaultItem: String) {
        workpieceMaterialGroupSelected = defaultItem
        val textView = ui.reportWorkpieceMaterialGroup.iDropList
        val materialsArray = resources.getStringArray(R.array.materialGroupsArray)
        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, materialsArray)
        textView.setAdapter(adapter)
        textView.setText(defaultItem, false)
        textView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            workpieceMaterialGroupSelected = materialsArray[position]
        }
    }

    /**
     * Same pattern as the material selector, for R.array.systemRigidityArray and
     * systemRigiditySelected.
     */
    private fun dropDownSelectorRigidity(defaultItem: String) {
        systemRigiditySelected = defaultItem
        val textView = ui.reportSystemRigidity.iDropList
        val rigidityArray = resources.getStringArray(R.array.systemRigidityArray)
        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, rigidityArray)
        textView.setAdapter(adapter)
        textView.setText(defaultItem, false)
        textView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            systemRigiditySelected = rigidityArray[position]
        }
    }

    /**
     * Button-driven calculations: the speed button computes speed from diameter and rpm, and the
     * rpm button computes rpm from diameter and speed. textViewToDouble throws on empty or
     * unparsable text, for example an empty rpm field. Any exception becomes a snackbar naming the
     * missing data, and the field is left unchanged.
     */
    private fun calculateSpeedRpm() {
        ui.reportSpeed.iButton.setOnClickListener {
            try {
                val diameter = textViewToDouble(ui.reportDiameter.isText)
                val rpm = textViewToDouble(ui.reportRpm.ibText)
                ui.reportSpeed.ibText.setText(calc.calculateSpeed(diameter, rpm))
            } catch (e: Exception) {
                view?.let {
                    snackMessage(it, getString(R.string.notEnoughDataSpeed))
                }
            }
        }
        ui.reportRpm.iButton.setOnClickListener {
            try {
                val diameter = textViewToDouble(ui.reportDiameter.isText)
                val speed = textViewToDouble(ui.reportSpeed.ibText)
                ui.reportRpm.ibText.setText(calc.calculateRpm(diameter, speed))
            } catch (e: Exception) {
                view?.let {
                    snackMessage(it, getString(R.string.notEnoughDataRpm))
                }
            }
        }
    }

    /**
     * Returns whether the diameter/speed/rpm trio is acceptable, and completes it when exactly one
     * of speed or rpm is missing. With all three filled, calc.checkSpeedRpm decides. With diameter
     * empty but speed and rpm filled, it fails. With rpm or speed empty and the other two filled,
     * the missing value is computed, written, and the check passes. Any other combination, such as
     * two or more empty fields, passes unchanged.
     */
    private fun checkSpeedRpm(): Boolean {
        // Emptiness below tests the raw text, while the numbers fall back to 0.0 when unparsable.
        // Text such as "." therefore counts as filled but enters the calculation as 0.0.
        val diameter = textViewToDoubleOrNull(ui.reportDiameter.isText) ?: 0.0
        val speed = textViewToDoubleOrNull(ui.reportSpeed.ibText) ?: 0.0
        val rpm = textViewToDoubleOrNull(ui.reportRpm.ibText) ?: 0.0
        when {
            (ui.reportDiameter.isText.text.isNullOrEmpty().not()
                && ui.reportSpeed.ibText.text.isNullOrEmpty().not()
                && ui.reportRpm.ibText.text.isNullOrEmpty().not()) -> {
                // All three given: nothing is completed, and calc gives the verdict.
                return calc.checkSpeedRpm(diameter, speed, rpm)
            }
            (ui.reportDiameter.isText.text.isNullOrEmpty()
                && ui.reportSpeed.ibText.text.isNullOrEmpty().not()
                && ui.reportRpm.ibText.text.isNullOrEmpty().not()) -> {
                // Diameter is never derived here, so speed and rpm without a diameter fail.
                return false
            }
            (ui.reportRpm.ibText.text.isNullOrEmpty()
                && ui.reportDiameter.isText.text.isNullOrEmpty().not()
                && ui.reportSpeed.ibText.text.isNullOrEmpty().not()) -> {
                // Example: diameter 20 and speed 100 with rpm empty writes calc.calculateRpm(20.0,
                // 100.0) into the rpm field. The branch then falls through to return true, so that
                // value is saved.
                ui.reportRpm.ibText.setText(calc.calculateRpm(diameter, speed))
            }
            (ui.reportSpeed.ibText.text.isNullOrEmpty()
                && ui.reportDiameter.isText.text.isNullOrEmpty().not()
                && ui.reportRpm.ibText.text.isNullOrEmpty().not()) -> {
                ui.reportSpeed.ibText.setText(calc.calculateSpeed(diameter, rpm))
            }
        }
        return true
    }

    /**
     * Feed-per-minute button: with chipA checked it uses rpm and pitch, with chipB checked it uses
     * rpm and TPI, and with neither checked the click does nothing. Parse failures in both modes
     * show the same snackbar.
     */
    private fun calculateFeed() {
        ui.apply {
            reportFeedMin.iButton.setOnClickListener {
                if (reportThreadIsMetric.chipA.isChecked) {
                    try {
                        val rpm = textViewToDouble(reportRpm.ibText)
                        val pitch = textViewToDouble(reportThreadPitch.isText)
                        reportFeedMin.ibText.setText(calc.calculateFeedMinThreadingPitch(rpm, pitch))
                    } catch (e: Exception) {
                        view?.let {
                            snackMessage(it, getString(R.string.notEnoughDataFeedMinThreading))
                        }
                    }
                } else if (reportThreadIsMetric.chipB.isChecked) {
                    try {
                        val rpm = textViewToDouble(reportRpm.ibText)
                        val tpi = textViewToDouble(reportThreadTpi.isText)
                        reportFeedMin.ibText.setText(calc.calculateFeedMinThreadingTpi(rpm, tpi))
                    } catch (e: Exception) {
                        view?.let {
                            snackMessage(it, getString(R.string.notEnoughDataFeedMinThreading))
                        }
                    }
                }
            }
        }
    }

    /**
     * Same scheme as checkSpeedRpm, for rpm, feed and whichever of pitch or TPI the chips select.
     * With all three filled, calc decides. If rpm or the pitch/TPI value is missing while the
     * other two are filled, the check fails, since neither is computed here. If only feed is
     * missing, feed is computed and the check passes. Other combinations pass, and with neither
     * chip checked the method returns false.
     */
    private fun checkFeedRpm(): Boolean {
        val rpm = textViewToDoubleOrNull(ui.reportRpm.ibText) ?: 0.0
        val feedMin = textViewToDoubleOrNull(ui.reportFeedMin.ibText) ?: 0.0
        when {
            (ui.reportThreadIsMetric.chipA.isChecked) -> {
                // Pitch is read only on the metric branch, so a value left in the hidden TPI box
                // is ignored here.
                val pitch = textViewToDoubleOrNull(ui.reportThreadPitch.isText) ?: 0.0
                when {
                    (ui.reportRpm.ibText.text.isNullOrEmpty().not()
                        && ui.reportThreadPitch.isText.text.isNullOrEmpty().not()
                        && ui.reportFeedMin.ibText.text.isNullOrEmpty().not()) -> {
                        return calc.checkFeedRpmThreadingPitch(rpm, pitch, feedMin)
                    }
                    (ui.reportRpm.ibText.text.isNullOrEmpty()
                        && ui.reportThreadPitch.isText.text.isNullOrEmpty().not()
                        && ui.reportFeedMin.ibText.text.isNullOrEmpty().not()) -> {
                        return false
                    }
                    (ui.reportThreadPitch.isText.text.isNullOrEmpty()
                        && ui.reportRpm.ibText.text.isNullOrEmpty().not()
                        && ui.reportFeedMin.ibText.text.isNullOrEmpty().not()) -> {
                        return false
                    }
                    (ui.reportFeedMin.ibText.text.isNullOrEmpty()
                        && ui.reportRpm.ibText.text.isNullOrEmpty().not()
                        && ui.reportThreadPitch.isText.text.isNullOrEmpty().not()) -> {
                        // No watcher is attached to the feed field, so writing it here changes no
                        // cost result.
                        ui.reportFeedMin.ibText.setText(
                            calc.calculateFeedMinThreadingPitch(rpm, pitch)
                        )
                    }
                }
                return true
            }
            (ui.reportThreadIsMetric.chipB.isChecked) -> {
                // TPI counterpart; any value left in the hidden pitch box is ignored.
                val tpi = textViewToDoubleOrNull(ui.reportThreadTpi.isText) ?: 0.0
                when {
                    (ui.reportRpm.ibText.text.isNullOrEmpty().not()
                        && ui.reportThreadTpi.isText.text.isNullOrEmpty().not()
                        && ui.reportFeedMin.ibText.text.isNullOrEmpty().not()) -> {
                        return calc.checkFeedRpmThreadingTpi(rpm, tpi, feedMin)
                    }
                    (ui.reportRpm.ibText.text.isNullOrEmpty()
                        && ui.reportThreadTpi.isText.text.isNullOrEmpty().not()
                        && ui.reportFeedMin.ibText.text.isNullOrEmpty().not()) -> {
                        return false
                    }
                    (ui.reportThreadTpi.isText.text.isNullOrEmpty()
                        && ui.reportRpm.ibText.text.isNullOrEmpty().not()
                        && ui.reportFeedMin.ibText.text.isNullOrEmpty().not()) -> {
                        return false
                    }
                    (ui.reportFeedMin.ibText.text.isNullOrEmpty()
                        && ui.reportRpm.ibText.text.isNullOrEmpty().not()
                        && ui.reportThreadTpi.isText.text.isNullOrEmpty().not()) -> {
                        ui.reportFeedMin.ibText.setText(
                            calc.calculateFeedMinThreadingTpi(rpm, tpi)
                        )
                    }
                }
                return true
            }
        }
        // Neither chip checked: checkReport then marks rpm, pitch, TPI and feed with the error.
        return false
    }

    /**
     * Three buttons, each solving for one of tool life minutes, tool life pieces and machining
     * time from the other two. Exceptions from empty or unparsable inputs turn into a snackbar
     * specific to the button.
     */
    private fun calculateToolLife() {
        ui.apply {
            reportToolLifeMinutes.iButton.setOnClickListener {
                try {
                    val pieces = textViewToDouble(reportToolLifePieces.ibText)
                    val time = textViewToDouble(reportMachiningTime.ibText)
                    reportToolLifeMinutes.ibText.setText(
                        calc.calculateToolLifeMin(pieces, time)
                    )
                } catch (e: Exception) {
                    view?.let { snackMessage(it, getString(R.string.notEnoughDataToolLifeMin)) }
                }
            }
            reportToolLifePieces.iButton.setOnClickListener {
                try {
                    val lifeTime = textViewToDouble(reportToolLifeMinutes.ibText)
                    val time = textViewToDouble(reportMachiningTime.ibText)
                    reportToolLifePieces.ibText.setText(
                        calc.calculateToolLifePcs(lifeTime, time)
                    )
                } catch (e: Exception) {
                    view?.let { snackMessage(it, getString(R.string.notEnoughDataToolLifePcs)) }
                }
            }
            reportMachiningTime.iButton.setOnClickListener {
                try {
                    val lifeTime = textViewToDouble(reportToolLifeMinutes.ibText)
                    val pieces = textViewToDouble(reportToolLifePieces.ibText)
                    reportMachiningTime.ibText.setText(
                        calc.calculateMachiningTime(lifeTime, pieces)
                    )
                } catch (e: Exception) {
                    view?.let { snackMessage(it, getString(R.string.notEnoughDataMachiningTime)) }
                }
            }
        }
    }
    
    /**
     * Completes any single missing value among tool life minutes, tool life pieces and machining
     * time from the other two, then passes. With all three filled, calc.checkToolLife decides. Any
     * other pattern, including all three empty, passes unchanged.
     */
    private fun checkToolLife(): Boolean {
        val toolLifeTime = textViewToDoubleOrNull(ui.reportToolLifeMinutes.ibText) ?: 0.0
        val toolLifePcs = textViewToDoubleOrNull(ui.reportToolLifePieces.ibText) ?: 0.0
        val machiningTime = textViewToDoubleOrNull(ui.reportMachiningTime.ibText) ?: 0.0
        when {
            (ui.reportToolLifeMinutes.ibText.text.isNullOrEmpty().not() &&
                ui.reportToolLifePieces.ibText.text.isNullOrEmpty().not() &&
                ui.reportMachiningTime.ibText.text.isNullOrEmpty().not()) -> {
                // Only path in this method that can return false.
                return calc.checkToolLife(toolLifeTime, toolLifePcs, machiningTime)
            }
            (ui.reportToolLifeMinutes.ibText.text.isNullOrEmpty() &&
                ui.reportToolLifePieces.ibText.text.isNullOrEmpty().not() &&
                ui.reportMachiningTime.ibText.text.isNullOrEmpty().not()) -> {
                ui.reportToolLifeMinutes.ibText.setText(
                    calc.calculateToolLifeMin(toolLifePcs, machiningTime)
                )
            }
            (ui.reportToolLifeMinutes.ibText.text.isNullOrEmpty().not() &&
                    ui.reportToolLifePieces.ibText.text.isNullOrEmpty() &&
                    ui.reportMachiningTime.ibText.text.isNullOrEmpty().not()) -> {
                // Writing pieces fires its watchers, so tool cost per piece, tool change cost and
                // the total update before applyReport reads the result rows.
                ui.reportToolLifePieces.ibText.setText(
                    calc.calculateToolLifePcs(toolLifeTime, machiningTime)
                )
            }
            (ui.reportToolLifeMinutes.ibText.text.isNullOrEmpty().not() &&
                    ui.reportToolLifePieces.ibText.text.isNullOrEmpty().not() &&
                    ui.reportMachiningTime.ibText.text.isNullOrEmpty()) -> {
                // Writing machining time likewise refreshes the machining cost and, through it,
                // the total.
                ui.reportMachiningTime.ibText.setText(
                    calc.calculateMachiningTime(toolLifeTime, toolLifePcs)
                )
            }
        }
        return true
    }

    /**
     * Opens the machine-cost screen over this one, hiding the keyboard first using the clicked
     * button's window token.
     */
    private fun calculateMachineCostPerHour() {
        ui.reportMachineCostPerHour.iButton.setOnClickListener {
            hideKeyboard(it)
            openFragment(MachineCostPerHourFragment.newInstance())
        }
    }

    /**
     * Observes calc.machineCostIsUpdated for this view's lifetime. On true the field takes
     * calc.machineCostPerHour; on anything else it takes value, which is the stored cost when
     * editing and null for a new report. Either write fires the machine-cost watchers, so the tool
     * change and machining costs update.
     */
    private fun setMachineCostPerHour(value: String?) {
        val observer = calc.machineCostIsUpdated
        observer.observe(viewLifecycleOwner) {
            when (it) {
                true -> ui.reportMachineCostPerHour.ibText.setText(calc.machineCostPerHour)
                else -> ui.reportMachineCostPerHour.ibText.setText(value)
            }
        }
        calc.resetMachineCost()
    }

    /**
     * Computes the tool cost once for the current switch mode, then attaches watchers that
     * recompute it whenever that mode's inputs change. The other mode's inputs get no watcher from
     * this call. The output goes to reportToolCost.rValue, whose own watcher passes it on to the
     * per-piece cost.
     */
    private fun textChangeToolCost() {
        if (ui.reportSolidToolSwitch.iSwitch.isChecked) {
            calculateToolCostSolid()
            ui.reportSolidToolPrice.isText.addTextChangedListener(
                object : TextWatcher {
                    // Only onTextChanged does work in these watchers; the before and after
                    // callbacks are required by TextWatcher and stay empty.
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateToolCostSolid()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
            ui.reportSolidToolRegrinding.isText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateToolCostSolid()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
        } else {
            calculateToolCostIndexable()
            ui.reportToolHolderPrice.isText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateToolCostIndexable()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
            ui.reportToolHolderDurability.isText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateToolCostIndexable()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
            ui.reportInsertPrice.isText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateToolCostIndexable()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
            ui.reportInsertEdges.isText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateToolCostIndexable()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
        }
    }

    /**
     * Missing or unparsable inputs count as 0.0, so the cost is recomputed even when the form is
     * only partly filled. For example, with only the insert price filled, holder price, durability
     * and edges all enter as 0.0. The constant 1.0 is passed as the last argument.
     */
    private fun calculateToolCostIndexable() {
        val toolHolderPrice = textViewToDoubleOrNull(ui.reportToolHolderPrice.isText) ?: 0.0
        val toolHolderDurability = textViewToDoubleOrNull(ui.reportToolHolderDurability.isText) ?: 0.0
        val insertPrice = textViewToDoubleOrNull(ui.reportInsertPrice.isText) ?: 0.0
        val insertEdges = textViewToDoubleOrNull(ui.reportInsertEdges.isText) ?: 0.0
        ui.reportToolCost.rValue.setText(calc.calculateToolCostIndexable(
            toolHolderPrice,
            toolHolderDurability,
            insertPrice,
            insertEdges,
            1.0
        ))
    }

    /**
     * Solid-tool counterpart using price and regrinding count, each 0.0 when empty or unparsable.
     */
    private fun calculateToolCostSolid() {
        val solidToolPrice = textViewToDoubleOrNull(ui.reportSolidToolPrice.isText) ?: 0.0
        val solidToolRegrinding = textViewToDoubleOrNull(ui.reportSolidToolRegrinding.isText) ?: 0.0
        ui.reportToolCost.rValue.setText(calc.calculateToolCostSolid(
            solidToolPrice, solidToolRegrinding
        ))
    }

    /**
     * Tool cost per piece depends on the tool cost result and on tool life in pieces, so watchers
     * sit on both. The pieces field also gets a tool-change-cost watcher later in initView.
     */
    private fun textChangeToolCostPcs() {
        calculateToolCostPcs()
        ui.apply {
            // A tool cost change from either solid or indexable inputs reaches the per-piece cost
            // through this watcher.
            reportToolCost.rValue.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateToolCostPcs()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
            reportToolLifePieces.ibText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateToolCostPcs()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
        }
    }

    /**
     * Example: tool cost text "" and pieces "50" pass 0.0 and 50.0 to calc.calculateToolCostPcs.
     */
    private fun calculateToolCostPcs() {
        val toolCost = textViewToDoubleOrNull(ui.reportToolCost.rValue) ?: 0.0
        val pieces = textViewToDoubleOrNull(ui.reportToolLifePieces.ibText) ?: 0.0
        ui.reportToolCostPerPiece.rValue.setText(calc.calculateToolCostPcs(
            toolCost, pieces
        ))
    }

    /**
     * Tool change cost follows machine cost per hour, tool change time and tool life in pieces.
     * The machine-cost field thus carries watchers from here and from textChangeMachiningCost, and
     * both fire on each change.
     */
    private fun textChangeToolChangeCost() {
        calculateToolChangeCost()
        ui.apply {
            reportMachineCostPerHour.ibText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateToolChangeCost()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
            reportToolChangeTime.isText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateToolChangeCost()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
            reportToolLifePieces.ibText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateToolChangeCost()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
        }
    }

    /**
     * Inputs default to 0.0 when blank or unparsable; 1.0 is passed as the final argument.
     */
    private fun calculateToolChangeCost() {
        val machineCostPerHour = textViewToDoubleOrNull(ui.reportMachineCostPerHour.ibText) ?: 0.0
        val toolChangeTime = textViewToDoubleOrNull(ui.reportToolChangeTime.isText) ?: 0.0
        val toolLifePieces = textViewToDoubleOrNull(ui.reportToolLifePieces.ibText) ?: 0.0
        ui.reportToolChangeCost.rValue.setText(calc.calculateToolChangeCost(
            machineCostPerHour, toolChangeTime, toolLifePieces, 1.0
        ))
    }

    /**
     * Machining cost follows machine cost per hour and machining time.
     */
    private fun textChangeMachiningCost() {
        calculateMachiningCost()
        ui.apply {
            reportMachineCostPerHour.ibText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateMachiningCost()

                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
            reportMachiningTime.ibText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateMachiningCost()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
        }
    }

    /**
     * Same 0.0 fallback as the other cost helpers. For example, machine cost "60" with an empty
     * machining time passes 60.0 and 0.0.
     */
    private fun calculateMachiningCost() {
        val machineCostPerHour = textViewToDoubleOrNull(ui.reportMachineCostPerHour.ibText) ?: 0.0
        val machiningTime = textViewToDoubleOrNull(ui.reportMachiningTime.ibText) ?: 0.0
        ui.reportMachiningCost.rValue.setText(calc.calculateMachiningCost(
            machineCostPerHour, machiningTime
        ))
    }

    /**
     * The total listens to the three intermediate results, so any input change reaches it through
     * one or two watcher hops. For example, an insert price edit updates tool cost, which updates
     * cost per piece, which updates the total.
     */
    private fun textChangeTotalCost() {
        calculateTotalCost()
        ui.apply {
            reportToolCostPerPiece.rValue.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateTotalCost()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
            reportToolChangeCost.rValue.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateTotalCost()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
            reportMachiningCost.rValue.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        calculateTotalCost()
                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }
                }
            )
        }
    }

    /**
     * Reads the three result rows rather than recomputing them, so it is only as current as they
     * are. Blank or unparsable rows count as 0.0.
     */
    private fun calculateTotalCost() {
        val toolCostPerPiece = textViewToDoubleOrNull(ui.reportToolCostPerPiece.rValue) ?: 0.0
        val toolChangeCost = textViewToDoubleOrNull(ui.reportToolChangeCost.rValue) ?: 0.0
        val machiningCost = textViewToDoubleOrNull(ui.reportMachiningCost.rValue) ?: 0.0
        ui.reportTotalCost.rValue.setText(calc.calculateTotalCost(
            toolCostPerPiece, toolChangeCost, machiningCost
        ))
    }

    /**
     * Shows a date picker preset to today as MaterialDatePicker gives it, in UTC milliseconds. On
     * confirm, the selected epoch milliseconds are converted in the device's time zone to a local
     * date and formatted in the locale's medium style. That string is then written to the date of
     * the report held by db.selectedReportLive.
     */
    private fun changeDate() {
        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.changeDateButton))
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
        val picker = datePicker.build()
        picker.show(parentFragmentManager, "tag")
        picker.addOnPositiveButtonClickListener {
            // The date is applied inside an observer callback, so it is set when
            // selectedReportLive dispatches to this view's lifecycle owner.
            db.selectedReportLive
                .observe(viewLifecycleOwner) { report ->
                    report.date = Instant.ofEpochMilli(it)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                        .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            }
        }
    }

    /**
     * Creates the fragment without arguments; the report to show comes from db rather than from a
     * Bundle.
     */
    companion object {
        fun newInstance() = ThreadingReportFragment()
    }

    //    INFO BUTTONS
    private fun initInfoButtons() {
        // Attaches an info dialog to the end icon of each input box and to the info image of each
        // result row. Each message string is resolved once, here.
        ui.apply {
            iconClickBox(reportName.isBox, getString(R.string.infoName))
            iconClickBox(reportMachineName.isBox, getString(R.string.infoMachineName))
            iconClickBox(reportWorkpieceName.isBox, getString(R.string.infoWorkpieceName))
            iconClickBox(reportWorkpieceMaterial.isBox, getString(R.string.infoWorkpieceMaterial))
            iconClickBox(reportWorkpieceHardness.isBox, getString(R.string.infoWorkpieceHardness))
            iconClickBox(reportToolProducer.isBox, getString(R.string.infoToolProducer))
            iconClickBox(reportToolHolderName.isBox, getString(R.string.infoToolHolderName))
            iconClickBox(reportToolInsertName.isBox, getString(R.string.infoToolInsertName))
            iconClickBox(reportToolSolidName.isBox, getString(R.string.infoToolSolidName))
            iconClickBox(reportToolMaterial.isBox, getString(R.string.infoToolMaterial))
            iconClickBox(reportDiameter.isBox, getString(R.string.infoDiameter))
            iconClickBox(reportSpeed.ibBox, getString(R.string.infoSpeed))
            iconClickBox(reportRpm.ibBox, getString(R.string.infoRpm))
            iconClickBox(reportThreadPitch.isBox, getString(R.string.infoThreadPitch))
            iconClickBox(reportThreadTpi.isBox, getString(R.string.infoRpmThreadTpi))
            iconClickBox(reportFeedMin.ibBox, getString(R.string.infoFeedMin))
            iconClickBox(reportToolLifeMinutes.ibBox, getString(R.string.infoToolLifeMinutes))
            iconClickBox(reportToolLifePieces.ibBox, getString(R.string.infoToolLifePieces))
            iconClickBox(reportMachiningTime.ibBox, getString(R.string.infoMachiningTime))
            iconClickBox(reportComments.isBox, getString(R.string.infoComments))
            iconClickBox(reportMachineCostPerHour.ibBox, getString(R.string.infoMachineCostPerHour))
            iconClickBox(reportToolHolderPrice.isBox, getString(R.string.infoToolHolderPrice))
            iconClickBox(reportToolHolderDurability.isBox, getString(R.string.infoToolHolderDurability))
            iconClickBox(reportInsertPrice.isBox, getString(R.string.infoInsertPrice))
            iconClickBox(reportInsertEdges.isBox, getString(R.string.infoInsertEdges))
            iconClickBox(reportSolidToolPrice.isBox, getString(R.string.infoSolidToolPrice))
            iconClickBox(reportSolidToolRegrinding.isBox, getString(R.string.infoSolidToolRegrinding))
            iconClickBox(reportToolChangeTime.isBox, getString(R.string.infoToolChangeTime))
            iconClickImage(reportToolCost.rInfo, getString(R.string.infoToolCost))
            iconClickImage(reportToolCostPerPiece.rInfo, getString(R.string.infoToolCostPerPiece))
            iconClickImage(reportToolChangeCost.rInfo, getString(R.string.infoToolChangeCost))
            iconClickImage(reportMachiningCost.rInfo, getString(R.string.infoMachiningCost))
            iconClickImage(reportTotalCost.rInfo, getString(R.string.infoTotalCost))
        }
    }

    /**
     * Clicking the box's end icon opens the dialog with the given text.
     */
    private fun iconClickBox(box: TextInputLayout, info: String) {
        box.setEndIconOnClickListener {
            alertDialog(info)
        }
    }

    /**
     * Result rows use a plain ImageView, so an ordinary click listener serves the same purpose.
     */
    private fun iconClickImage(image: ImageView, info: String) {
        image.setOnClickListener {
            alertDialog(info)
        }
    }

    /**
     * Adds rather than replaces inside mainFragmentContainer, so this fragment and its view stay
     * in place underneath and its view-lifecycle observers stay registered. The back-stack entry
     * lets Back remove the added fragment. Both custom fade animations and a fade transition are
     * set.
     */
    private fun openFragment(fragment: Fragment) {
        requireActivity().supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .add(R.id.mainFragmentContainer, fragment)
            .addToBackStack(null)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    /**
     * Cancelable informational dialog whose only button cancels it.
     */
    private fun alertDialog(info: String) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setMessage(info)
            .setCancelable(true)
            .setNeutralButton(getString(R.string.ok)) { dialog, _ -> dialog.cancel() }
            .show()
    }

//    ANCIL UTILITIES

    private fun TextView.viewToStr() = this.text.toString()

    /**
     * Accepts a comma as the decimal separator by swapping it for a dot, so "12,5" becomes 12.5.
     * Empty or otherwise unparsable text throws NumberFormatException, which the button handlers
     * catch.
     */
    private fun textViewToDouble(textView: TextView): Double =
        textView.viewToStr().replace(',', '.').toDouble()

    /**
     * Non-throwing variant used by the checks and cost helpers; callers map null to 0.0.
     */
    private fun textViewToDoubleOrNull(textView: TextView): Double? =
        textView.viewToStr().replace(',', '.').toDoubleOrNull()

    /**
     * Hides the soft keyboard of the window holding the given view.
     */
    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Defaults to a short duration and allows up to seven lines of text.
     */
    @Suppress("SameParameterValue")
    private fun snackMessage(view: View, text: String, length: Int = Snackbar.LENGTH_SHORT) {
        Snackbar.make(view, text, length)
            .setTextMaxLines(7)
            .show()
    }

}
