/*
 * Runs the screen for creating or editing a milling report. It labels and configures the input
 * fields, then either starts with empty values or loads an existing MillingReport from the shared
 * database view model. When saving, it writes the fields back into a MillingReport, but only after
 * validation passes. Numeric helpers on the shared CalculationsViewModel fill single fields when a
 * button is pressed, and they also run live through text watchers. Results flow from raw inputs
 * into tool cost, cost per piece, tool change cost and machining cost, and from those three into
 * the total. Order matters: views are configured, then watchers are registered, then data is
 * loaded, because loading uses setText and relies on the watchers to recompute every result row.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.milling

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.millingDb.MillingReport
import com.sylatro.cuttingtoolstest.databinding.FragmentMillingReportBinding
import com.sylatro.cuttingtoolstest.ui.fragment.MachineCostPerHourFragment
import com.sylatro.cuttingtoolstest.ui.fragment.ViewBindingFragment
import com.sylatro.cuttingtoolstest.ui.viewmodel.CalculationsViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.CurrencyPreferences
import com.sylatro.cuttingtoolstest.ui.viewmodel.MillingDatabaseViewModel
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Fragment bound to FragmentMillingReportBinding through the inflate reference passed to
 * ViewBindingFragment. Every method below reaches its views through ui, so none of them may run
 * before onViewCreated.
 */
class MillingReportFragment: ViewBindingFragment<FragmentMillingReportBinding>(
    FragmentMillingReportBinding::inflate
) {

    /**
     * Factory used by callers that open this screen; it takes no arguments because which report to
     * show comes from db.isNewReport and db.selectedReportLive, not from fragment arguments.
     */
    companion object {
        fun newInstance() = MillingReportFragment()
    }

    /**
     * Scoped to the activity, so the machine cost set in MachineCostPerHourFragment, which uses
     * the same activity, reaches this screen through calc.machineCostIsUpdated and
     * calc.machineCostPerHour.
     */
    private val calc by lazy {
        ViewModelProvider(requireActivity())[CalculationsViewModel::class.java]
    }
    /**
     * Activity-scoped MillingDatabaseViewModel that supplies isNewReport and selectedReportLive
     * and receives saved reports through addMillingReport or updateMillingReport.
     */
    private val db by lazy {
        ViewModelProvider(requireActivity())[MillingDatabaseViewModel::class.java]
    }
    /**
     * Activity-scoped CurrencyPreferences whose currency, currencyHour and currencyPcs strings are
     * used only as unit suffixes and unit labels.
     */
    private val currency by lazy {
        ViewModelProvider(requireActivity())[CurrencyPreferences::class.java]
    }

    /**
     * Holds the chosen material group because the drop-down text is not read back on save. It is
     * lateinit and is first assigned in dropDownSelectorMaterial, which both branches of initView
     * reach before any save listener exists, so applyReport never reads it uninitialised.
     */
    private lateinit var workpieceMaterialGroupSelected: String
    /**
     * Same pattern as the material group: it is assigned first by dropDownSelectorRigidity with
     * the default and then by each item click, and applyReport copies it into the report.
     */
    private lateinit var systemRigiditySelected: String

    /**
     * Hints, suffixes and input types are set before initView, so values loaded in initView land
     * in fully configured fields. Info button listeners come last and do not depend on data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCustomViews()
        initView()
        initInfoButtons()
    }

    // Initialize all useful view texts using string resources
    private fun initCustomViews() {
        // Only static setup happens here: hints, unit suffixes and keyboard types for input boxes,
        // and names and units for the read-only result rows. No listener is attached and no value
        // is written, so no text watcher can fire at this point.
        val binding = ui

        // Main settings

        binding.reportName.isBox.hint = getString(R.string.reportName)
        // The InputType constants are separate bit flags, so adding them gives the same value as a
        // bitwise or. The result is a text keyboard that capitalises the first letter of each
        // sentence.
        binding.reportName.isText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        binding.reportMachineName.isBox.hint = getString(R.string.reportMachineName)
        binding.reportMachineName.isText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        binding.reportWorkpieceName.isBox.hint = getString(R.string.reportWorkpieceName)
        binding.reportWorkpieceName.isText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        binding.reportWorkpieceMaterial.isBox.hint = getString(R.string.reportWorkpieceMaterial)
        binding.reportWorkpieceMaterial.isText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        // Drop-down boxes get only a hint; their items and selection are set later by
        // dropDownSelectorMaterial and dropDownSelectorRigidity.
        binding.reportWorkpieceMaterialGroup.iBox.hint = getString(R.string.reportWorkpieceMaterialGroup)

        binding.reportWorkpieceHardness.isBox.hint = getString(R.string.reportWorkpieceHardness)
        binding.reportWorkpieceHardness.isText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        binding.reportSolidToolSwitch.iDescription.text = getString(R.string.reportSolidToolDescription)

        binding.reportToolProducer.isBox.hint = getString(R.string.reportToolProducer)
        binding.reportToolProducer.isText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        binding.reportToolHolderName.isBox.hint = getString(R.string.reportToolBodyName)
        binding.reportToolHolderName.isText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        binding.reportToolInsertName.isBox.hint = getString(R.string.reportToolInsertName)
        binding.reportToolInsertName.isText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        binding.reportToolSolidName.isBox.hint = getString(R.string.reportToolSolidName)
        binding.reportToolSolidName.isText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        binding.reportToolMaterial.isBox.hint = getString(R.string.reportToolMaterial)
        binding.reportToolMaterial.isText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        binding.reportTeethNumber.isBox.hint = getString(R.string.reportTeethNumber)
        // Plain TYPE_CLASS_NUMBER gives no decimal separator, so teeth, speed, rpm, feed per
        // minute, durability, edges and regrinding count are entered as whole numbers. Fields that
        // also carry TYPE_NUMBER_FLAG_DECIMAL accept fractions.
        binding.reportTeethNumber.isText.inputType = InputType.TYPE_CLASS_NUMBER

        binding.reportDiameter.isBox.hint = getString(R.string.reportDiameter)
        binding.reportDiameter.isBox.suffixText = getString(R.string.unitMillimeter)
        binding.reportDiameter.isText.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.reportSpeed.ibBox.hint = getString(R.string.reportSpeed)
        binding.reportSpeed.ibBox.suffixText = getString(R.string.unitSpeed)
        binding.reportSpeed.ibText.inputType = InputType.TYPE_CLASS_NUMBER

        binding.reportRpm.ibBox.hint = getString(R.string.reportRpm)
        binding.reportRpm.ibBox.suffixText = getString(R.string.unitRevolutions)
        binding.reportRpm.ibText.inputType = InputType.TYPE_CLASS_NUMBER

        binding.reportFeedTooth.ibBox.hint = getString(R.string.reportFeedTooth)
        binding.reportFeedTooth.ibBox.suffixText = getString(R.string.unitFeedTooth)
        binding.reportFeedTooth.ibText.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.reportFeedMin.ibBox.hint = getString(R.string.reportFeedMin)
        binding.reportFeedMin.ibBox.suffixText = getString(R.string.unitFeedMin)
        binding.reportFeedMin.ibText.inputType = InputType.TYPE_CLASS_NUMBER

        binding.reportCuttingDepth.isBox.hint = getString(R.string.reportCuttingDepth)
        binding.reportCuttingDepth.isBox.suffixText = getString(R.string.unitMillimeter)
        binding.reportCuttingDepth.isText.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.reportCuttingWidth.isBox.hint = getString(R.string.reportCuttingWidth)
        binding.reportCuttingWidth.isBox.suffixText = getString(R.string.unitMillimeter)
        binding.reportCuttingWidth.isText.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.reportSurfaceQuality.isBox.hint = getString(R.string.reportSurfaceQuality)
        binding.reportSurfaceQuality.isText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        binding.reportSystemRigidity.iBox.hint = getString(R.string.reportSystemRigidity)

        binding.reportToolLifeMinutes.ibBox.hint = getString(R.string.reportToolLifeMinutes)
        binding.reportToolLifeMinutes.ibBox.suffixText = getString(R.string.unitMinute)
        binding.reportToolLifeMinutes.ibText.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.reportToolLifePieces.ibBox.hint = getString(R.string.reportToolLifePieces)
        binding.reportToolLifePieces.ibBox.suffixText = getString(R.string.unitPieces)
        binding.reportToolLifePieces.ibText.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.reportMachiningTime.ibBox.hint = getString(R.string.reportMachiningTime)
        binding.reportMachiningTime.ibBox.suffixText = getString(R.string.unitMinute)
        binding.reportMachiningTime.ibText.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.reportComments.isBox.hint = getString(R.string.reportComments)
        // Comments is the only field with the multi-line flag, so Enter inserts a line break there
        // instead of ending input.
        binding.reportComments.isText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_MULTI_LINE +
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        // Cost calculation

        binding.reportMachineCostPerHour.ibBox.hint = getString(R.string.reportMachineCostPerHour)
        // Currency units come from the preferences view model, not from string resources, so they
        // follow whatever currency that object reports when this view is created.
        binding.reportMachineCostPerHour.ibBox.suffixText = currency.currencyHour
        binding.reportMachineCostPerHour.ibText.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.reportToolHolderPrice.isBox.hint = getString(R.string.reportToolBodyPrice)
        binding.reportToolHolderPrice.isBox.suffixText = currency.currency
        binding.reportToolHolderPrice.isText.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.reportToolHolderDurability.isBox.hint = getString(R.string.reportToolBodyDurability)
        binding.reportToolHolderDurability.isText.inputType = InputType.TYPE_CLASS_NUMBER

        binding.reportInsertPrice.isBox.hint = getString(R.string.reportInsertPrice)
        binding.reportInsertPrice.isBox.suffixText = currency.currency
        binding.reportInsertPrice.isText.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.reportInsertEdges.isBox.hint = getString(R.string.reportInsertEdges)
        binding.reportInsertEdges.isText.inputType = InputType.TYPE_CLASS_NUMBER

        binding.reportSolidToolPrice.isBox.hint = getString(R.string.reportSolidToolPrice)
        binding.reportSolidToolPrice.isBox.suffixText = currency.currency
        binding.reportSolidToolPrice.isText.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.reportSolidToolRegrinding.isBox.hint = getString(R.string.reportSolidToolRegrinding)
        binding.reportSolidToolRegrinding.isText.inputType = InputType.TYPE_CLASS_NUMBER

        binding.reportToolChangeTime.isBox.hint = getString(R.string.reportToolChangeTime)
        binding.reportToolChangeTime.isBox.suffixText = getString(R.string.unitMinute)
        binding.reportToolChangeTime.isText.inputType = InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL

        // Result rows are read-only TextViews. Their rValue text is written only by the calculate
        // methods below, and applyReport reads it back when saving.
        binding.reportMaterialRemovalRate.rName.text = getString(R.string.reportMaterialRemovalRate)
        binding.reportMaterialRemovalRate.rUnit.text = getString(R.string.unitMaterialRemovalRate)

        binding.reportToolCost.rName.text = getString(R.string.reportToolCost)
        binding.reportToolCost.rUnit.text = currency.currency

        binding.reportToolCostPerPiece.rName.text = getString(R.string.reportToolCostPerPiece)
        binding.reportToolCostPerPiece.rUnit.text = currency.currencyPcs

        binding.reportToolChangeCost.rName.text = getString(R.string.reportToolChangeCost)
        binding.reportToolChangeCost.rUnit.text = currency.currencyPcs

        binding.reportMachiningCost.rName.text = getString(R.string.reportMachiningCost)
        binding.reportMachiningCost.rUnit.text = currency.currencyPcs

        binding.reportTotalCost.rName.text = getString(R.string.reportTotalCost)
        binding.reportTotalCost.rUnit.text = currency.currencyPcs
    }

    // Initialize general view settings
    private fun initView() {
        // The order here is required. Calculator buttons and text watchers are wired first; the
        // new or existing branch then sets values, and those setText calls fire the watchers so
        // every result row is recalculated from the loaded data.
        val binding = ui

        // Common calculation methods

        toolTypeSelector()
        // Applies the visibility matching the switch's current state before any data arrives. An
        // existing solid-tool report flips the switch later, inside recreateReport.
        toolTypeVisibility(binding.reportSolidToolSwitch.iSwitch.isChecked)

        // These only attach click listeners to the calculator buttons; nothing is calculated until
        // a button is pressed.
        calculateSpeedRpm()
        calculateFeed()
        calculateToolLife()
        calculateMachineCostPerHour()

        // Auto calculations in cost fields

        textChangeMrr() // Calculate Material Removal Rate

        // Each textChange method runs its calculation once at once and then listens for changes.
        // This order matters for the cascade, because tool cost feeds cost per piece and the three
        // cost rows feed the total. Every initial calculation therefore sees the rows computed
        // before it.
        textChangeToolCost()
        textChangeToolCostPcs()

        textChangeToolChangeCost()
        textChangeMachiningCost()
        textChangeTotalCost()

        // Date will be changed in the callback if user pressed a change date button

        binding.changeDateButton.setOnClickListener { changeDate() } // Change date button pressed

        // db.isNewReport decides the mode. A new report has its empty defaults set here directly,
        // while an existing one is filled in only when selectedReportLive emits.
        if (db.isNewReport) {

            // New report

            binding.reportSolidToolSwitch.iSwitch.isChecked = false // Set indexable as default

            // An empty default leaves both drop-downs blank and sets the backing fields to the
            // empty string, which is what applyReport stores if the user never picks an item.
            dropDownSelectorMaterial("")
            dropDownSelectorRigidity("")

            // Passing null means that, unless the cost screen reports an update, the machine cost
            // field is set to empty text.
            setMachineCostPerHour(null)

            // checkReport may fill one missing value in each of its groups (speed/rpm, feed, tool
            // life), and it runs before applyReport. Those filled values are therefore included in
            // the saved report.
            binding.millingSaveFab.setOnClickListener { view ->
                if (checkReport()) {
                    // A fresh MillingReport is built here and every field shown on screen is
                    // copied into it. Its date is not set by applyReport.
                    val newReport = MillingReport()
                    applyReport(newReport)

                    // The report is handed over only after validation, so db never receives a
                    // report with a blank name or an inconsistent speed, feed or tool life group.
                    db.addMillingReport(newReport)

                    hideKeyboard(view)
                    // Closes this screen after saving by popping the activity's back stack; the
                    // keyboard is hidden first so it doesn't stay open over the previous screen.
                    requireActivity().supportFragmentManager.popBackStack()
                } else this@MillingReportFragment.view?.snackMessage(getString(R.string.warningUnableToSave))
            }

        } else {

            // Old report

            db.selectedReportLive.observe(viewLifecycleOwner) { existingReport ->
                recreateReport(existingReport)

                // For an existing report, the stored machine cost is the fallback shown whenever
                // the cost screen has not reported a new value.
                setMachineCostPerHour(existingReport.machineCostPerHour)

                // The save listener is set inside the observer so that it captures the report just
                // emitted and writes edits into that same object.
                binding.millingSaveFab.setOnClickListener { view ->
                    if (checkReport()) {
                        // applyReport overwrites the fields of the existing object in place, so
                        // updateMillingReport receives the same instance that selectedReportLive
                        // emitted, now holding the edited values.
                        applyReport(existingReport)

                        db.updateMillingReport(existingReport)

                        hideKeyboard(view)
                        requireActivity().supportFragmentManager.popBackStack()
                    } else this@MillingReportFragment.view?.snackMessage(getString(R.string.warningUnableToSave))
                }
            }

        }
    }

    // Separate fields for indexable and solid cutting tool
    private fun toolTypeSelector() {
        val binding = ui
        // Flipping the switch both swaps which tool fields are visible and restarts the tool cost
        // calculation for the newly chosen tool type.
        binding.reportSolidToolSwitch.iSwitch.setOnCheckedChangeListener { _, isChecked ->
            toolTypeVisibility(isChecked)
            textChangeToolCost()
        }
    }

    /**
     * Shows either the holder/insert fields or the solid tool fields, never both. GONE instead of
     * INVISIBLE makes hidden fields take no space. The hidden fields keep their text, and
     * applyReport still saves them.
     */
    private fun toolTypeVisibility(isChecked: Boolean) {
        val binding = ui
        if (isChecked) { // Solid tool
            binding.reportToolHolderName.isBox.visibility = View.GONE
            binding.reportToolInsertName.isBox.visibility = View.GONE
            binding.reportToolSolidName.isBox.visibility = View.VISIBLE

            binding.reportToolHolderPrice.isBox.visibility = View.GONE
            binding.reportToolHolderDurability.isBox.visibility = View.GONE
            binding.reportInsertPrice.isBox.visibility = View.GONE
            binding.reportInsertEdges.isBox.visibility = View.GONE
            binding.reportSolidToolPrice.isBox.visibility = View.VISIBLE
            binding.reportSolidToolRegrinding.isBox.visibility = View.VISIBLE
        } else { // Indexable tool
            binding.reportToolHolderName.isBox.visibility = View.VISIBLE
            binding.reportToolInsertName.isBox.visibility = View.VISIBLE
            binding.reportToolSolidName.isBox.visibility = View.GONE

            binding.reportToolHolderPrice.isBox.visibility = View.VISIBLE
            binding.reportToolHolderDurability.isBox.visibility = View.VISIBLE
            binding.reportInsertPrice.isBox.visibility = View.VISIBLE
            binding.reportInsertEdges.isBox.visibility = View.VISIBLE
            binding.reportSolidToolPrice.isBox.visibility = View.GONE
            binding.reportSolidToolRegrinding.isBox.visibility = View.GONE
        }
    }

    // Check if all data in report is acceptable. Display warning if not.
    private fun checkReport(): Boolean {
        val binding = ui

        // The pattern must match the whole string, so "" and "   " both count as empty, while " A
        // " passes. Empty-name is checked before every numeric group.
        if (binding.reportName.isText.viewToStr().matches("\\s*".toRegex())) {
            binding.reportName.isBox.error = getString(R.string.warningNameEmpty)
            return false
        } else if (!checkSpeedRpm()) {
            // The groups are checked in a fixed order and the first failure returns at once. Later
            // groups are then neither checked nor auto-filled, and only the failing group's boxes
            // get an error.
            binding.reportDiameter.isBox.error = getString(R.string.wrongSpeedRpmDiameter)
            binding.reportSpeed.ibBox.error = getString(R.string.wrongSpeedRpmDiameter)
            binding.reportRpm.ibBox.error = getString(R.string.wrongSpeedRpmDiameter)
            return false
        } else if (!checkFeedRpm()) {
            binding.reportRpm.ibBox.error = getString(R.string.wrongFeedRpm)
            binding.reportFeedTooth.ibBox.error = getString(R.string.wrongFeedRpm)
            binding.reportFeedMin.ibBox.error = getString(R.string.wrongFeedRpm)
            return false
        } else if (!checkToolLife()) {
            binding.reportToolLifeMinutes.ibBox.error = getString(R.string.wrongToolLife)
            binding.reportToolLifePieces.ibBox.error = getString(R.string.wrongToolLife)
            binding.reportMachiningTime.ibBox.error = getString(R.string.wrongToolLife)
            return false
        }

        // Reaching this point means every check function returned true, and each may already have
        // written one computed value into its group.
        return true
    }

    // Apply data from the existing report
    private fun recreateReport(existingReport: MillingReport) {
        // Each setText here fires the watchers registered earlier in initView. While the fields
        // load, MRR, tool cost, cost per piece, change cost, machining cost and total are
        // recalculated step by step and end up matching the loaded inputs.
        val binding = ui

        binding.reportName.isText.setText(existingReport.name)
        binding.reportMachineName.isText.setText(existingReport.machineName)
        binding.reportWorkpieceName.isText.setText(existingReport.workpieceName)
        binding.reportWorkpieceMaterial.isText.setText(existingReport.workpieceMaterial)
        // The drop-down is rebuilt with the stored group as its text, which also resets
        // workpieceMaterialGroupSelected to that stored value.
        dropDownSelectorMaterial(existingReport.workpieceMaterialGroup)
        binding.reportWorkpieceHardness.isText.setText(existingReport.workpieceHardness)

        // Only true is applied, because the switch starts unchecked. Setting it fires the listener
        // from toolTypeSelector, which shows the solid fields and runs the solid tool cost.
        if (existingReport.toolIsSolid) binding.reportSolidToolSwitch.iSwitch.isChecked = true
        binding.reportToolProducer.isText.setText(existingReport.toolProducer)
        binding.reportToolHolderName.isText.setText(existingReport.toolHolder)
        binding.reportToolInsertName.isText.setText(existingReport.toolInsert)
        binding.reportToolSolidName.isText.setText(existingReport.toolSolidName)
        binding.reportToolMaterial.isText.setText(existingReport.toolMaterial)

        // The tool fields are filled before the speed, feed and cost fields, but each watcher
        // reads the current text of every input when it fires. The final result rows therefore
        // reflect all loaded values regardless of this order.
        binding.reportTeethNumber.isText.setText(existingReport.toolTeethNumber)
        binding.reportDiameter.isText.setText(existingReport.diameter)

        binding.reportSpeed.ibText.setText(existingReport.speed)
        binding.reportRpm.ibText.setText(existingReport.rpm)
        binding.reportFeedTooth.ibText.setText(existingReport.feedTooth)
        binding.reportFeedMin.ibText.setText(existingReport.feedMinute)

        binding.reportCuttingDepth.isText.setText(existingReport.cuttingDepth)
        binding.reportCuttingWidth.isText.setText(existingReport.cuttingWidth)
        // Checkboxes are only turned on here; an unchecked stored value leaves them at their
        // layout default.
        if (existingReport.coolant) binding.reportCoolant.isChecked = true
        if (existingReport.surfaceSkin) binding.reportSurfaceSkin.isChecked = true
        if (existingReport.interruptedCut) binding.reportInterruptedCut.isChecked = true

        binding.reportSurfaceQuality.isText.setText(existingReport.surfaceQuality)
        dropDownSelectorRigidity(existingReport.systemRigidity)

        binding.reportToolLifeMinutes.ibText.setText(existingReport.toolLifeMinutes)
        binding.reportToolLifePieces.ibText.setText(existingReport.toolLifePieces)
        binding.reportMachiningTime.ibText.setText(existingReport.machiningTime)

        binding.reportComments.isText.setText(existingReport.comments)

        binding.reportToolHolderPrice.isText.setText(existingReport.toolHolderPrice)
        binding.reportToolHolderDurability.isText.setText(existingReport.toolHolderDurability)

        binding.reportInsertPrice.isText.setText(existingReport.insertPrice)
        binding.reportInsertEdges.isText.setText(existingReport.insertEdges)

        binding.reportSolidToolPrice.isText.setText(existingReport.solidToolPrice)
        binding.reportSolidToolRegrinding.isText.setText(existingReport.solidToolRegrinding)

        binding.reportToolChangeTime.isText.setText(existingReport.toolChangeTime)
    }

    // Apply current state of the interface to the report (same or new)
    private fun applyReport(report: MillingReport) {
        // Copies the screen into the given report object, whether new or existing. Text fields go
        // in verbatim. Numeric fields go through calc.numberFilter with a per-field second
        // argument: 0 for counts and speeds, 1 or 2 for sizes, times and money. The result rows
        // are read back from their displayed text rather than recalculated.
        val binding = ui

        report.name = binding.reportName.isText.viewToStr()
        report.machineName = binding.reportMachineName.isText.viewToStr()
        report.workpieceName = binding.reportWorkpieceName.isText.viewToStr()
        report.workpieceMaterial = binding.reportWorkpieceMaterial.isText.viewToStr()
        // The drop-down values come from the backing fields, not from the views, so only a value
        // set by a default or by an item click is stored.
        report.workpieceMaterialGroup = workpieceMaterialGroupSelected
        report.workpieceHardness = binding.reportWorkpieceHardness.isText.viewToStr()

        report.toolIsSolid = binding.reportSolidToolSwitch.iSwitch.isChecked
        report.toolProducer = binding.reportToolProducer.isText.viewToStr()
        report.toolHolder = binding.reportToolHolderName.isText.viewToStr()
        report.toolInsert = binding.reportToolInsertName.isText.viewToStr()
        report.toolSolidName = binding.reportToolSolidName.isText.viewToStr()
        report.toolMaterial = binding.reportToolMaterial.isText.viewToStr()
        // Teeth number and diameter are passed with 0 and 1 respectively. The same helper is used
        // for all numeric fields, and it receives raw text, which may be empty or use a comma.
        report.toolTeethNumber = calc.numberFilter(binding.reportTeethNumber.isText.viewToStr(), 0)
        report.diameter = calc.numberFilter(binding.reportDiameter.isText.viewToStr(), 1)

        report.speed = calc.numberFilter(binding.reportSpeed.ibText.viewToStr(), 0)
        report.rpm = calc.numberFilter(binding.reportRpm.ibText.viewToStr(), 0)
        report.feedTooth = calc.numberFilter(binding.reportFeedTooth.ibText.viewToStr(), 2)
        report.feedMinute = calc.numberFilter(binding.reportFeedMin.ibText.viewToStr(), 0)

        report.cuttingDepth = calc.numberFilter(binding.reportCuttingDepth.isText.viewToStr(), 1)
        report.cuttingWidth = calc.numberFilter(binding.reportCuttingWidth.isText.viewToStr(), 1)
        report.coolant = binding.reportCoolant.isChecked
        report.surfaceSkin = binding.reportSurfaceSkin.isChecked
        report.interruptedCut = binding.reportInterruptedCut.isChecked
        report.surfaceQuality = binding.reportSurfaceQuality.isText.viewToStr()
        report.systemRigidity = systemRigiditySelected

        report.toolLifeMinutes = calc.numberFilter(binding.reportToolLifeMinutes.ibText.viewToStr(), 1)
        report.toolLifePieces = calc.numberFilter(binding.reportToolLifePieces.ibText.viewToStr(), 1)
        report.machiningTime = calc.numberFilter(binding.reportMachiningTime.ibText.viewToStr(), 2)
        report.comments = binding.reportComments.isText.viewToStr()

        report.machineCostPerHour = calc.numberFilter(binding.reportMachineCostPerHour.ibText.viewToStr(), 2)

        report.toolHolderPrice = calc.numberFilter(binding.reportToolHolderPrice.isText.viewToStr(), 2)
        report.toolHolderDurability = calc.numberFilter(binding.reportToolHolderDurability.isText.viewToStr(), 0)

        report.insertPrice = calc.numberFilter(binding.reportInsertPrice.isText.viewToStr(), 2)
        report.insertEdges = calc.numberFilter(binding.reportInsertEdges.isText.viewToStr(), 0)

        report.solidToolPrice = calc.numberFilter(binding.reportSolidToolPrice.isText.viewToStr(), 2)
        report.solidToolRegrinding = calc.numberFilter(binding.reportSolidToolRegrinding.isText.viewToStr(), 0)

        report.toolChangeTime = calc.numberFilter(binding.reportToolChangeTime.isText.viewToStr(), 1)

        // Derived costs are saved as shown. If a result row holds a stale value, that value is
        // what gets stored.
        report.materialRemovalRate = calc.numberFilter(binding.reportMaterialRemovalRate.rValue.viewToStr(), 1)
        report.toolCost = calc.numberFilter(binding.reportToolCost.rValue.viewToStr(), 2)
        report.toolCostPerPiece = calc.numberFilter(binding.reportToolCostPerPiece.rValue.viewToStr(), 2)
        report.toolChangeCost = calc.numberFilter(binding.reportToolChangeCost.rValue.viewToStr(), 2)
        report.machiningCost = calc.numberFilter(binding.reportMachiningCost.rValue.viewToStr(), 2)
        report.totalCost = calc.numberFilter(binding.reportTotalCost.rValue.viewToStr(), 2)
    }

    // Workpiece material group drop-down list

    private fun dropDownSelectorMaterial(defaultItem: String) {
        // Builds the material group list from R.array.materialGroupsArray and shows defaultItem as
        // the current text. Calling it again replaces the adapter and the click listener.
        val binding = ui

        // The backing field is set even when defaultItem is not one of the array entries, so a
        // stored value that is no longer in the list still survives a save unchanged.
        workpieceMaterialGroupSelected = defaultItem

        val dropList = binding.reportWorkpieceMaterialGroup.iDropList

        val items = resources.getStringArray(R.array.materialGroupsArray)
        // R.layout.dropdown_item is the row layout for each entry; items is captured by the click
        // listener, so index positions map into this same array.
        val arrayAdapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, items)

        dropList.setAdapter(arrayAdapter)
        // Passing false as the second argument sets the text without filtering the list, so
        // opening the drop-down shows every entry, not only those matching defaultItem.
        dropList.setText(defaultItem, false)
        // Position indexes the same items array given to the adapter. For example, tapping the
        // third row stores items[2].
        dropList.setOnItemClickListener { _, _, position, _ ->
            workpieceMaterialGroupSelected = items[position]
        }
    }

    // System rigidity drop-down list

    private fun dropDownSelectorRigidity(defaultItem: String) {
        // Same structure as dropDownSelectorMaterial, using R.array.systemRigidityArray and
        // storing the choice in systemRigiditySelected.
        val binding = ui

        systemRigiditySelected = defaultItem

        val dropList = binding.reportSystemRigidity.iDropList

        val items = resources.getStringArray(R.array.systemRigidityArray)
        val arrayAdapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, items)

        dropList.setAdapter(arrayAdapter)
        dropList.setText(defaultItem, false)
        dropList.setOnItemClickListener { _, _, position, _ ->
            systemRigiditySelected = items[position]
        }
    }

    // SPEED and RPM calculation and verification

    private fun calculateSpeedRpm() {
        // Wires the speed and rpm calculator buttons. Each fills its own field from the other two
        // values and leaves the existing text in place if any input is missing.
        val binding = ui

        // Speed
        binding.reportSpeed.iButton.setOnClickListener {

            try { // Speed from diameter and rpm
                binding.reportSpeed.ibText.setText(
                    calc.calculateSpeed(
                        binding.reportDiameter.isText.textViewToDouble(),
                        binding.reportRpm.ibText.textViewToDouble()
                    )
                )
            } catch (e: Exception) {
                // view may be null if the listener fires after the view is gone; the safe call
                // then skips the message.
                view?.snackMessage(getString(R.string.notEnoughDataSpeed))
            }

        }

        // rpm
        binding.reportRpm.iButton.setOnClickListener {

            // Same scheme as speed but inverted: rpm comes from diameter and speed, and any
            // exception from parsing or from calc.calculateRpm shows notEnoughDataRpm.
            try { // rpm from speed and diameter
                binding.reportRpm.ibText.setText(
                    calc.calculateRpm(
                        binding.reportDiameter.isText.textViewToDouble(),
                        binding.reportSpeed.ibText.textViewToDouble()
                    )
                )
            } catch (e: Exception) {
                view?.snackMessage(getString(R.string.notEnoughDataRpm))
            }

        }
    }

    // Check if speed/rpm/diameter values are acceptable
    // If only speed or rpm is empty - calculate its value

    private fun checkSpeedRpm(): Boolean {
        // Decides by which fields are empty, not by their values. Text that does not parse still
        // counts as filled, but it enters the calculation as 0.0. For example, diameter 10 and
        // speed 100 with rpm empty sets rpm from calc.calculateRpm(10.0, 100.0) and returns true.
        val binding = ui

        // Values are parsed up front with a 0.0 fallback so that every branch below can use them;
        // only branches where the field is non-empty actually depend on them.
        val diameter = binding.reportDiameter.isText.textViewToDoubleOrNull() ?: 0.0
        val speed = binding.reportSpeed.ibText.textViewToDoubleOrNull() ?: 0.0
        val rpm = binding.reportRpm.ibText.textViewToDoubleOrNull() ?: 0.0

        // With all three filled, the result is whatever calc.checkSpeedRpm reports for the given
        // triple. Only the case of empty diameter with both speed and rpm present is rejected
        // outright; every other mix, including all three empty, returns true.
        return if (binding.reportDiameter.isText.length() != 0 &&
            binding.reportSpeed.ibText.length() != 0 &&
            binding.reportRpm.ibText.length() != 0 ) {
            calc.checkSpeedRpm(diameter, speed, rpm)
        }

        else if (binding.reportDiameter.isText.length() == 0 &&
            binding.reportSpeed.ibText.length() != 0 &&
            binding.reportRpm.ibText.length() != 0 ) false

        else if (
            binding.reportDiameter.isText.length() != 0 &&
            binding.reportSpeed.ibText.length() != 0 &&
            binding.reportRpm.ibText.length() == 0 ) {
                // setText here also fires the watchers on this field, and the filled rpm is later
                // copied into the report by applyReport.
                binding.reportRpm.ibText.setText(calc.calculateRpm(diameter, speed))
                true
            }

        else if (
            binding.reportDiameter.isText.length() != 0 &&
            binding.reportSpeed.ibText.length() == 0 &&
            binding.reportRpm.ibText.length() != 0 ) {
                // The mirror case: speed is filled from diameter and rpm when only speed is
                // missing.
                binding.reportSpeed.ibText.setText(calc.calculateSpeed(diameter, rpm))
                true
            }


        else true
    }

    // FEED calculation and verification

    private fun calculateFeed() {
        // Wires the feed per tooth and feed per minute calculator buttons. Both use teeth number
        // and rpm plus the other feed value, and report missing data through a snack message.
        val binding = ui

        // Feed/tooth
        binding.reportFeedTooth.iButton.setOnClickListener {

            // Three values are parsed; if any is empty or unreadable, textViewToDouble throws and
            // the catch shows notEnoughDataFeedTooth.
            try { // Feed/tooth from rpm and feed/min
                binding.reportFeedTooth.ibText.setText(
                    calc.calculateFeedTooth(
                        binding.reportTeethNumber.isText.textViewToDouble(),
                        binding.reportRpm.ibText.textViewToDouble(),
                        binding.reportFeedMin.ibText.textViewToDouble()
                    )
                )
            } catch (e: Exception) {
                view?.snackMessage(getString(R.string.notEnoughDataFeedTooth))
            }

        }

        // Feed/min
        binding.reportFeedMin.iButton.setOnClickListener {

            // Writing feed per minute fires its watcher, so MRR is recalculated right after the
            // button fills the field.
            try { // Feed/min from rpm and feed/tooth
                binding.reportFeedMin.ibText.setText(
                    calc.calculateFeedMinMilling(
                        binding.reportTeethNumber.isText.textViewToDouble(),
                        binding.reportRpm.ibText.textViewToDouble(),
                        binding.reportFeedTooth.ibText.textViewToDouble()
                    )
                )
            } catch (e: Exception) {
                view?.snackMessage(getString(R.string.notEnoughDataFeedMinMilling))
            }

        }
    }

    // Check if feed/tooth and feed/min values are acceptable
    // If only feed/tooth or feed/min is empty - calculate its value

    private fun checkFeedRpm(): Boolean {
        // Same pattern as checkSpeedRpm but over four fields: teeth number, rpm, feed per tooth
        // and feed per minute. Emptiness picks the branch, and unreadable text enters as 0.0.
        val binding = ui

        val teeth = binding.reportTeethNumber.isText.textViewToDoubleOrNull() ?: 0.0
        val rpm = binding.reportRpm.ibText.textViewToDoubleOrNull() ?: 0.0
        val feedTooth = binding.reportFeedTooth.ibText.textViewToDoubleOrNull() ?: 0.0
        val feedMin = binding.reportFeedMin.ibText.textViewToDoubleOrNull() ?: 0.0

        // All four filled means calc.checkFeedRpmMilling decides. Two combinations are rejected
        // outright: missing rpm, and missing teeth number, each when both feeds are present.
        // Exactly one missing feed is computed. Any other combination returns true.
        return if (binding.reportTeethNumber.isText.length() != 0 &&
            binding.reportFeedTooth.ibText.length() != 0 &&
            binding.reportFeedMin.ibText.length() != 0 &&
            binding.reportRpm.ibText.length() != 0) {
            calc.checkFeedRpmMilling(teeth, rpm, feedTooth, feedMin)
        }

        else if (binding.reportTeethNumber.isText.length() != 0 &&
            (binding.reportRpm.ibText.length() == 0 &&
            binding.reportFeedTooth.ibText.length() != 0 &&
            binding.reportFeedMin.ibText.length() != 0) ) false

        else if (binding.reportTeethNumber.isText.length() == 0 &&
            binding.reportRpm.ibText.length() != 0 &&
            binding.reportFeedTooth.ibText.length() != 0 &&
            binding.reportFeedMin.ibText.length() != 0) false

        else if (binding.reportTeethNumber.isText.length() != 0 &&
            binding.reportRpm.ibText.length() != 0 &&
            binding.reportFeedTooth.ibText.length() != 0 &&
            binding.reportFeedMin.ibText.length() == 0) {
                // Example: teeth 4, rpm 1000 and feed per tooth 0.1 with feed per minute empty
                // makes calc.calculateFeedMinMilling(4.0, 1000.0, 0.1) fill the empty field. Its
                // watcher then updates MRR.
                binding.reportFeedMin.ibText.setText(
                    calc.calculateFeedMinMilling(teeth, rpm, feedTooth)
                )
                true
            }

        else if (binding.reportTeethNumber.isText.length() != 0 &&
            binding.reportRpm.ibText.length() != 0 &&
            binding.reportFeedTooth.ibText.length() == 0 &&
            binding.reportFeedMin.ibText.length() != 0) {
                binding.reportFeedTooth.ibText.setText(
                    calc.calculateFeedTooth(teeth, rpm, feedMin)
                )
                true
            }

        else true
    }

    // TOOL LIFE calculation and verification

    private fun calculateToolLife() {
        // Wires the three tool life buttons. Minutes, pieces and machining time form a group in
        // which any one can be computed from the other two.
        val binding = ui

        // Tool life in minutes
        binding.reportToolLifeMinutes.iButton.setOnClickListener {

            // Minutes come from pieces and machining time. Any empty or unreadable input throws,
            // and the catch shows notEnoughDataToolLifeMin.
            try { // Minutes from pieces and time
                binding.reportToolLifeMinutes.ibText.setText(
                    calc.calculateToolLifeMin(
                        binding.reportToolLifePieces.ibText.textViewToDouble(),
                        binding.reportMachiningTime.ibText.textViewToDouble()
                    )
                )
            } catch (e: Exception) {
                view?.snackMessage(getString(R.string.notEnoughDataToolLifeMin))
            }

        }

        // Tool life pieces
        binding.reportToolLifePieces.iButton.setOnClickListener {

            // Pieces come from minutes and machining time. Writing this field fires two watchers,
            // one recalculating cost per piece and one recalculating tool change cost.
            try { // Pieces from minutes and time
                binding.reportToolLifePieces.ibText.setText(
                    calc.calculateToolLifePcs(
                        binding.reportToolLifeMinutes.ibText.textViewToDouble(),
                        binding.reportMachiningTime.ibText.textViewToDouble()
                    )
                )
            } catch (e: Exception) {
                view?.snackMessage(getString(R.string.notEnoughDataToolLifePcs))
            }

        }

        // Machining time
        binding.reportMachiningTime.iButton.setOnClickListener {

            // Machining time comes from minutes and pieces, and its watcher refreshes the
            // machining cost row.
            try { // Time from minutes and pieces
                binding.reportMachiningTime.ibText.setText(
                    calc.calculateMachiningTime(
                        binding.reportToolLifeMinutes.ibText.textViewToDouble(),
                        binding.reportToolLifePieces.ibText.textViewToDouble()
                    )
                )
            } catch (e: Exception) {
                view?.snackMessage(getString(R.string.notEnoughDataMachiningTime))
            }

        }
    }

    // Check if values are acceptable
    // If only one field is empty - calculate its value

    private fun checkToolLife(): Boolean {
        // Same emptiness-driven scheme as the other checks. With all three filled,
        // calc.checkToolLife decides. With exactly one empty, that one is computed and true is
        // returned. With two or three empty, nothing is checked and true is returned.
        val binding = ui

        val toolLifeMinutes = binding.reportToolLifeMinutes.ibText.textViewToDoubleOrNull() ?: 0.0
        val toolLifePieces = binding.reportToolLifePieces.ibText.textViewToDoubleOrNull() ?: 0.0
        val machiningTime = binding.reportMachiningTime.ibText.textViewToDoubleOrNull() ?: 0.0

        return if (binding.reportToolLifeMinutes.ibText.length() != 0 &&
            binding.reportToolLifePieces.ibText.length() != 0 &&
            binding.reportMachiningTime.ibText.length() != 0) {
                calc.checkToolLife(toolLifeMinutes, toolLifePieces, machiningTime)
            }

        else if (binding.reportToolLifeMinutes.ibText.length() == 0 &&
            binding.reportToolLifePieces.ibText.length() != 0 &&
            binding.reportMachiningTime.ibText.length() != 0) {
                // Example: pieces 50 and machining time 2 with minutes empty passes 50.0 and 2.0
                // to calc.calculateToolLifeMin and writes the result into minutes.
                binding.reportToolLifeMinutes.ibText.setText(
                    calc.calculateToolLifeMin(toolLifePieces, machiningTime)
                )
                true
            }

        else if (binding.reportToolLifeMinutes.ibText.length() != 0 &&
            binding.reportToolLifePieces.ibText.length() == 0 &&
            binding.reportMachiningTime.ibText.length() != 0) {
                binding.reportToolLifePieces.ibText.setText(
                    calc.calculateToolLifePcs(toolLifeMinutes, machiningTime)
                )
                true
            }

        else if (binding.reportToolLifeMinutes.ibText.length() != 0 &&
            binding.reportToolLifePieces.ibText.length() != 0 &&
            binding.reportMachiningTime.ibText.length() == 0) {
                binding.reportMachiningTime.ibText.setText(
                    calc.calculateMachiningTime(toolLifeMinutes, toolLifePieces)
                )
                true
            }

        else true
    }

    // Machine cost per hour: opens a separate calculation fragment

    private fun calculateMachineCostPerHour() {
        // Machine cost per hour is not computed here. Its button opens a separate screen, and the
        // value comes back through setMachineCostPerHour.
        val binding = ui

        // The keyboard is hidden before navigating so it doesn't stay over the new screen.
        binding.reportMachineCostPerHour.iButton.setOnClickListener {
            hideKeyboard(it)
            openFragment(MachineCostPerHourFragment.newInstance())
        }
    }

    /**
     * Observes calc.machineCostIsUpdated with this view's lifecycle. When it is true, the field
     * takes calc.machineCostPerHour; otherwise it takes defaultItem, which is null for a new
     * report or the stored value for an existing one.
     */
    private fun setMachineCostPerHour(defaultItem: String?) {
        val binding = ui

        // Every emission rewrites the field, and the setText fires the tool change cost and
        // machining cost watchers, so both rows follow the machine cost automatically.
        calc.machineCostIsUpdated.observe(viewLifecycleOwner) {
            when (it) {

                true -> binding.reportMachineCostPerHour.ibText.setText(calc.machineCostPerHour)
                else -> binding.reportMachineCostPerHour.ibText.setText(defaultItem)

            }
        }
        // Called only after the observer is registered, on the same CalculationsViewModel that
        // MachineCostPerHourFragment shares through the activity.
        calc.resetMachineCost()
    }

    // MATERIAL REMOVAL RATE realtime calculation, when depth, width, or feed changes

    private fun textChangeMrr() {
        // MRR depends on cutting depth, cutting width and feed per minute, so a watcher on each of
        // those fields keeps the MRR row current.
        val binding = ui

        // The first calculation runs before any watcher exists, so the row shows a value even if
        // no field ever changes.
        calculateMrr()

        // Only onTextChanged does work. It fires for user typing and for programmatic setText
        // alike, which is how loaded or auto-filled values reach the MRR row.
        binding.reportCuttingDepth.isText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateMrr() }
        })

        binding.reportCuttingWidth.isText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateMrr() }
        })

        binding.reportFeedMin.ibText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateMrr()}
        })
    }

    /**
     * Any empty or unreadable input counts as 0.0, so the calculation always runs and never throws
     * a parse error. For example, depth 2, width 10 and empty feed calls
     * calc.calculateMrrMilling(2.0, 10.0, 0.0).
     */
    private fun calculateMrr() {
        val binding = ui

        val depth = binding.reportCuttingDepth.isText.textViewToDoubleOrNull() ?: 0.0
        val width = binding.reportCuttingWidth.isText.textViewToDoubleOrNull() ?: 0.0
        val feed = binding.reportFeedMin.ibText.textViewToDoubleOrNull() ?: 0.0

        // The result is written to rValue, which applyReport reads back when saving the report.
        binding.reportMaterialRemovalRate.rValue.text = calc.calculateMrrMilling(depth, width, feed)
    }

    // TOOL COST calculation
    // Property selector for solid and indexable tool (price, durability) triggers a particular cost calculation
    // Different method triggers depending on the choice

    // Property selector determines what kind of tool (solid or indexable) is installed

    private fun textChangeToolCost() {
        // The switch state at call time picks the tool cost formula and the fields to watch. A
        // solid tool watches price and regrinding count. An indexable tool watches teeth number,
        // holder price, holder durability, insert price and insert edges. Both formulas write into
        // the same reportToolCost row.
        val binding = ui

        // reportSolidToolSwitch triggers calculation of cost
        // Depends on type of cutting tool
        if (binding.reportSolidToolSwitch.iSwitch.isChecked) {

            // Runs once at once so the tool cost row is correct right after a switch change, even
            // before the user edits anything.
            calculateToolCostSolid(); // Trigger a method for solid tool

            // Fields that triggers calculation with Solid active
            binding.reportSolidToolPrice.isText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateToolCostSolid() }
            })

            binding.reportSolidToolRegrinding.isText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateToolCostSolid() }
            })

        } else {

            // The indexable formula also depends on teeth number, which is why that field is
            // watched in this branch but not in the solid branch.
            calculateToolCostIndexable(); // Trigger a method for indexable tool

            // Fields that triggers calculation with Indexable active
            binding.reportTeethNumber.isText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateToolCostIndexable() }
            })

            binding.reportToolHolderPrice.isText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateToolCostIndexable() }
            })

            binding.reportToolHolderDurability.isText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateToolCostIndexable() }
            })

            binding.reportInsertPrice.isText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateToolCostIndexable() }
            })

            binding.reportInsertEdges.isText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateToolCostIndexable() }
            })
        }
    }

    /**
     * Parses all five inputs with a 0.0 fallback and passes them in the order holder price, holder
     * durability, insert price, insert edges and teeth. This differs from the order in which they
     * are read.
     */
    private fun calculateToolCostIndexable() {
        val binding = ui

        val teeth = binding.reportTeethNumber.isText.textViewToDoubleOrNull() ?: 0.0
        val holderPrice = binding.reportToolHolderPrice.isText.textViewToDoubleOrNull() ?: 0.0
        val holderDurability = binding.reportToolHolderDurability.isText.textViewToDoubleOrNull() ?: 0.0
        val insertPrice = binding.reportInsertPrice.isText.textViewToDoubleOrNull() ?: 0.0
        val insertEdges = binding.reportInsertEdges.isText.textViewToDoubleOrNull() ?: 0.0

        // Writing tool cost fires the watcher from textChangeToolCostPcs, so cost per piece and
        // then total cost follow.
        binding.reportToolCost.rValue.text = calc.calculateToolCostIndexable(
            holderPrice, holderDurability,
            insertPrice, insertEdges, teeth)
    }

    /**
     * The solid tool cost uses only the tool price and regrinding count, with empty fields read as
     * 0.0.
     */
    private fun calculateToolCostSolid() {
        val binding = ui

        val solidPrice = binding.reportSolidToolPrice.isText.textViewToDoubleOrNull() ?: 0.0
        val repairs = binding.reportSolidToolRegrinding.isText.textViewToDoubleOrNull() ?: 0.0

        binding.reportToolCost.rValue.text = calc.calculateToolCostSolid(solidPrice, repairs)
    }

    // TOOL COST PER PIECE calculation

    private fun textChangeToolCostPcs() {
        // Cost per piece depends on tool cost and tool life in pieces. It watches the tool cost
        // result row as well as the input, and this chains one calculation into the next.
        val binding = ui

        calculateToolCostPcs()

        // Watching a result TextView rather than an input is what links tool cost to cost per
        // piece without the tool cost methods knowing about it.
        binding.reportToolCost.rValue.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateToolCostPcs() }
        })

        binding.reportToolLifePieces.ibText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateToolCostPcs() }
        })
    }

    /**
     * Both values default to 0.0 when empty. For example, tool cost 120 with an empty pieces field
     * calls calc.calculateToolCostPcs(120.0, 0.0), and whatever it returns is shown.
     */
    private fun calculateToolCostPcs() {
        val binding = ui

        val toolCost = binding.reportToolCost.rValue.textViewToDoubleOrNull() ?: 0.0
        val toolLife = binding.reportToolLifePieces.ibText.textViewToDoubleOrNull() ?: 0.0

        binding.reportToolCostPerPiece.rValue.text = calc.calculateToolCostPcs(toolCost, toolLife)
    }

    // TOOL CHANGE COST calculation

    private fun textChangeToolChangeCost() {
        // Tool change cost depends on teeth number, machine cost per hour, tool change time and
        // tool life in pieces, and each of those four fields gets a watcher.
        val binding = ui

        // Initial calculation so the row has a value before any field changes; with a new report
        // all inputs are empty and enter as 0.0.
        calculateToolChangeCost()

        binding.reportTeethNumber.isText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateToolChangeCost() }
        })

        binding.reportMachineCostPerHour.ibText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateToolChangeCost() }
        })

        binding.reportToolChangeTime.isText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateToolChangeCost() }
        })

        binding.reportToolLifePieces.ibText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateToolChangeCost() }
        })
    }

    /**
     * The argument order differs from the read order: machine cost, change time, tool life, then
     * teeth. The value read from the tool change time field is held as changeHours.
     */
    private fun calculateToolChangeCost() {
        val binding = ui

        val teeth = binding.reportTeethNumber.isText.textViewToDoubleOrNull() ?: 0.0
        val machineCost = binding.reportMachineCostPerHour.ibText.textViewToDoubleOrNull() ?: 0.0
        val changeHours = binding.reportToolChangeTime.isText.textViewToDoubleOrNull() ?: 0.0
        val toolLife = binding.reportToolLifePieces.ibText.textViewToDoubleOrNull() ?: 0.0

        // Writing this row fires the total cost watcher, so the total always includes the latest
        // change cost.
        binding.reportToolChangeCost.rValue.text = calc.calculateToolChangeCost(
            machineCost, changeHours, toolLife, teeth
        )
    }

    // MACHINING COST calculation

    private fun textChangeMachiningCost() {
        // Machining cost depends only on machine cost per hour and machining time, so those two
        // fields get watchers.
        val binding = ui

        calculateMachiningCost()

        binding.reportMachineCostPerHour.ibText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateMachiningCost() }
        })

        binding.reportMachiningTime.ibText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateMachiningCost() }
        })
    }

    /**
     * Empty inputs become 0.0. For example, machine cost 60 and machining time 3 calls
     * calc.calculateMachiningCost(60.0, 3.0), and the result goes into the machining cost row.
     */
    private fun calculateMachiningCost() {
        val binding = ui

        val machineCost = binding.reportMachineCostPerHour.ibText.textViewToDoubleOrNull() ?: 0.0
        val machineHours = binding.reportMachiningTime.ibText.textViewToDoubleOrNull() ?: 0.0

        binding.reportMachiningCost.rValue.text = calc.calculateMachiningCost(machineCost, machineHours)
    }

    // TOTAL COST calculation

    private fun textChangeTotalCost() {
        // The total has no direct inputs. It watches the three cost result rows, so any change
        // anywhere upstream reaches it through the cascade.
        val binding = ui

        calculateTotalCost()

        binding.reportToolCostPerPiece.rValue.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateTotalCost() }
        })

        binding.reportToolChangeCost.rValue.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateTotalCost() }
        })

        binding.reportMachiningCost.rValue.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { calculateTotalCost() }
        })

    }

    /**
     * Reads the three displayed costs back from their TextViews; a row showing text that does not
     * parse contributes 0.0.
     */
    private fun calculateTotalCost() {
        val binding = ui

        val pieceCost = binding.reportToolCostPerPiece.rValue.textViewToDoubleOrNull() ?: 0.0
        val changeCost = binding.reportToolChangeCost.rValue.textViewToDoubleOrNull() ?: 0.0
        val machineCost = binding.reportMachiningCost.rValue.textViewToDoubleOrNull() ?: 0.0

        // The total row is the end of the chain and has no watcher of its own; applyReport reads
        // it when saving.
        binding.reportTotalCost.rValue.text = calc.calculateTotalCost(pieceCost, changeCost, machineCost)
    }

    // Date of the report - managed with Material Date Picker

    private fun changeDate() {
        // The picker opens on today's date, given in UTC milliseconds as MaterialDatePicker
        // expects.
        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.changeDateButton))
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .build()

        // The picker is shown through the parent fragment manager under the tag "tag"; listeners
        // added after show still run, because the callback only fires when the user confirms.
        datePicker.show(parentFragmentManager, "tag")

        // The selection arrives as epoch milliseconds. It is turned into a local date in the
        // device's default zone and formatted in the localized MEDIUM style. That text is written
        // to the date field of the report emitted by db.selectedReportLive.
        datePicker.addOnPositiveButtonClickListener { dateToLocalString ->
            db.selectedReportLive.observe(viewLifecycleOwner) { currentReport ->
                currentReport.date = Instant
                    .ofEpochMilli(dateToLocalString)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
                    .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            }
        }
    }

    // Info buttons callback methods

    private fun initInfoButtons() {
        // Attaches an info dialog to every input box end icon and every result row info image;
        // each dialog shows the matching R.string.info text.
        val binding = ui

        // with(binding) lets each line name the bound views directly. Input boxes use iconClickBox
        // and result rows use iconClickImage, because the two kinds of view take their click
        // listener differently.
        with(binding) {
            reportName.isBox.iconClickBox(getString(R.string.infoName))
            reportMachineName.isBox.iconClickBox(getString(R.string.infoMachineName))
            reportWorkpieceName.isBox.iconClickBox(getString(R.string.infoWorkpieceName))
            reportWorkpieceMaterial.isBox.iconClickBox(getString(R.string.infoWorkpieceMaterial))
            reportWorkpieceHardness.isBox.iconClickBox(getString(R.string.infoWorkpieceHardness))

            reportToolProducer.isBox.iconClickBox(getString(R.string.infoToolProducer))
            reportToolHolderName.isBox.iconClickBox(getString(R.string.infoToolHolderName))
            reportToolInsertName.isBox.iconClickBox(getString(R.string.infoToolInsertName))
            reportToolSolidName.isBox.iconClickBox(getString(R.string.infoToolSolidName))
            reportToolMaterial.isBox.iconClickBox(getString(R.string.infoToolMaterial))
            reportTeethNumber.isBox.iconClickBox(getString(R.string.infoTeethNumber))
            reportDiameter.isBox.iconClickBox(getString(R.string.infoDiameter))

            reportSpeed.ibBox.iconClickBox(getString(R.string.infoSpeed))
            reportRpm.ibBox.iconClickBox(getString(R.string.infoRpm))
            reportFeedTooth.ibBox.iconClickBox(getString(R.string.infoFeedTooth))
            reportFeedMin.ibBox.iconClickBox(getString(R.string.infoFeedMinMilling))

            reportCuttingDepth.isBox.iconClickBox(getString(R.string.infoCuttingDepth))
            reportCuttingWidth.isBox.iconClickBox(getString(R.string.infoCuttingWidth))
            reportSurfaceQuality.isBox.iconClickBox(getString(R.string.infoSurfaceQuality))

            reportToolLifeMinutes.ibBox.iconClickBox(getString(R.string.infoToolLifeMinutes))
            reportToolLifePieces.ibBox.iconClickBox(getString(R.string.infoToolLifePieces))
            reportMachiningTime.ibBox.iconClickBox(getString(R.string.infoMachiningTime))

            reportComments.isBox.iconClickBox(getString(R.string.infoComments))

            reportMachineCostPerHour.ibBox.iconClickBox(getString(R.string.infoMachineCostPerHour))

            reportToolHolderPrice.isBox.iconClickBox(getString(R.string.infoToolHolderPrice))
            reportToolHolderDurability.isBox.iconClickBox(getString(R.string.infoToolHolderDurability))
            reportInsertPrice.isBox.iconClickBox(getString(R.string.infoInsertPrice))
            reportInsertEdges.isBox.iconClickBox(getString(R.string.infoInsertEdges))

            reportSolidToolPrice.isBox.iconClickBox(getString(R.string.infoSolidToolPrice))
            reportSolidToolRegrinding.isBox.iconClickBox(getString(R.string.infoSolidToolRegrinding))

            reportToolChangeTime.isBox.iconClickBox(getString(R.string.infoToolChangeTime))

            reportMaterialRemovalRate.rInfo.iconClickImage(getString(R.string.infoMaterialRemovalRate))
            reportToolCost.rInfo.iconClickImage(getString(R.string.infoToolCost))
            reportToolCostPerPiece.rInfo.iconClickImage(getString(R.string.infoToolCostPerPiece))
            reportToolChangeCost.rInfo.iconClickImage(getString(R.string.infoToolChangeCost))
            reportMachiningCost.rInfo.iconClickImage(getString(R.string.infoMachiningCost))
            reportTotalCost.rInfo.iconClickImage(getString(R.string.infoTotalCost))
        }
    }

    // Simplify setting of the onClick listeners in info buttons (TextInputLayout and ImageView)
    private fun TextInputLayout.iconClickBox(info: String) {
        // Uses the TextInputLayout end icon click, so the info dialog opens from the icon at the
        // end of the box and not from the text itself.
        this.setEndIconOnClickListener { alertDialog(info) }
    }

    /**
     * Result rows use a plain ImageView, so an ordinary click listener opens the same dialog.
     */
    private fun ImageView.iconClickImage(info: String) {
        this.setOnClickListener { alertDialog(info) }
    }

    // Info dialog
    private fun alertDialog(info: String) {
        // A message-only dialog that can be dismissed by tapping outside or pressing back; the
        // neutral button cancels it as well.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(info)
            .setCancelable(true)
            .setNeutralButton(getString(R.string.ok)) { dialog, _ -> dialog.cancel() }
            .show()
    }

    // Fragment methods

    private fun openFragment(fragment: Fragment) {
        // Adds the fragment over the current one in R.id.mainFragmentContainer instead of
        // replacing it, with fade animations. addToBackStack(null) means Back removes it and shows
        // this screen again.
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .add(R.id.mainFragmentContainer, fragment)
            .addToBackStack(null)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    // Service methods

    // Get string from TextView (or EditText widget)
    private fun TextView.viewToStr() = this.text.toString()

    // Convert to double
    private fun TextView.textViewToDouble(): Double {
        // Throws NumberFormatException on empty or non-numeric text. The button listeners rely on
        // that exception to show their "not enough data" messages.
        val text = this.viewToStr()
        // Replacing the comma lets a comma-decimal entry parse. For example, "12,5" becomes "12.5"
        // and gives 12.5.
        return text.replace(',', '.').toDouble()
    }

    // Convert to double safely
    private fun TextView.textViewToDoubleOrNull(): Double? {
        // Same conversion without throwing: "" or "abc" give null, which callers turn into 0.0
        // with the elvis operator.
        val text = this.viewToStr()
        return text.replace(',', '.').toDoubleOrNull()
    }

    // Hide soft keyboard
    private fun hideKeyboard(view: View) {
        // The input method manager comes from the view's context, and the view's window token
        // tells it which window's keyboard to hide.
        val manager: InputMethodManager = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 asks for the keyboard to be hidden with no extra conditions.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Quickly call of snack bar
    private fun View.snackMessage(text: String, length: Int = Snackbar.LENGTH_SHORT) {
        // Short duration by default. Up to seven lines of text are allowed, so longer warnings are
        // not cut off after the default line limit.
        Snackbar.make(this, text, length)
            .setTextMaxLines(7)
            .show()
    }
}
