/*
 * Edit form for one turning report. It shows the report's fields, fills missing cutting values on
 * demand, derives cost figures as the user types, and saves through the shared
 * TurningDatabaseViewModel. onViewCreated sets hints and input types, wires calculators and text
 * watchers, then starts a blank form or loads selectedReportLive. Derived values form TextWatcher
 * chains ending at total cost: tool cost and tool life give cost per piece, and machine cost per
 * hour gives tool change and machining cost. Saving first runs checkReport, which validates or
 * completes each trio of related fields.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.turning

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
import com.sylatro.cuttingtoolstest.data.turningDb.TurningReport
import com.sylatro.cuttingtoolstest.databinding.FragmentTurningReportBinding
import com.sylatro.cuttingtoolstest.ui.fragment.MachineCostPerHourFragment
import com.sylatro.cuttingtoolstest.ui.fragment.ViewBindingFragment
import com.sylatro.cuttingtoolstest.ui.viewmodel.CalculationsViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.CurrencyPreferences
import com.sylatro.cuttingtoolstest.ui.viewmodel.TurningDatabaseViewModel
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Input type for whole numbers, with no decimal separator.
 */
const val NUMBER = InputType.TYPE_CLASS_NUMBER

/**
 * Input type for numbers that may contain a decimal separator.
 */
const val DEC_NUMBER = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

/**
 * Input type for text that capitalizes the start of each sentence.
 */
const val TEXT = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

/**
 * Sentence-capitalized text that may span several lines.
 */
const val TEXT_MULTILINE = TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

class TurningReportFragment : ViewBindingFragment<FragmentTurningReportBinding> (FragmentTurningReportBinding::inflate) {

    /**
     * Does the arithmetic and number formatting for every calculator and derived field. It is
     * activity-scoped, so a value such as machineCostPerHour set on another screen of this
     * activity is visible here.
     */
    private val calc: CalculationsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CalculationsViewModel::class.java)
    }
    /**
     * Same activity-scoped instance the list screen uses. It carries isNewReport and the selected
     * report into this form and receives the saved result.
     */
    private val db: TurningDatabaseViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TurningDatabaseViewModel::class.java)
    }
    /**
     * Supplies the currency unit labels shown as suffixes on price fields and result rows.
     */
    private val currency: CurrencyPreferences by lazy {
        ViewModelProvider(requireActivity()).get(CurrencyPreferences::class.java)
    }
    /**
     * Current rigidity choice. dropDownSelectorRigidity assigns it in both the new and the edit
     * path, a picked item changes it, and applyReport reads it. If the user never opens the list,
     * it keeps the default passed in.
     */
    private lateinit var systemRigiditySelected: String
    /**
     * Current material group choice, maintained the same way by dropDownSelectorMaterial.
     */
    private lateinit var workpieceMaterialGroupSelected: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hints and input types go first. initView then wires listeners and loads data, and
        // initInfoButtons attaches the help dialogs.
        initCustomViews()
        initView()
        initInfoButtons()
    }

    /**
     * Sets hint, unit suffix and input type on each composite field. Views with isBox and isText
     * are plain inputs; those with ibBox and ibText also carry an iButton used by the calculators.
     * iBox views are dropdowns, and rows with rName, rUnit and rValue show derived results written
     * by the calculations below.
     */
    private fun initCustomViews() = ui.apply {
        reportName.apply {
            isBox.hint = getString(R.string.reportName)
            isText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        reportMachineName.apply {
            isBox.hint = getString(R.string.reportMachineName)
            isText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        reportWorkpieceName.apply {
            isBox.hint = getString(R.string.reportWorkpieceName)
            isText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        reportWorkpieceMaterial.apply {
            isBox.hint = getString(R.string.reportWorkpieceMaterial)
            isText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        // Only the hint is set here; the items and selection come from dropDownSelectorMaterial.
        reportWorkpieceMaterialGroup.iBox.hint = getString(R.string.reportWorkpieceMaterialGroup)
        reportWorkpieceHardness.apply {
            isBox.hint = getString(R.string.reportWorkpieceHardness)
            isText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        // The switch chooses between a solid tool and a holder with inserts; toolTypeVisibility
        // shows the matching fields.
        reportSolidToolSwitch.iDescription.text = getString(R.string.reportSolidToolDescription)
        reportToolProducer.apply {
            isBox.hint = getString(R.string.reportToolProducer)
            isText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        reportToolHolderName.apply {
            isBox.hint = getString(R.string.reportToolHolderName)
            isText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        reportToolInsertName.apply {
            isBox.hint = getString(R.string.reportToolInsertName)
            isText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        reportToolSolidName.apply {
            isBox.hint = getString(R.string.reportToolSolidName)
            isText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        reportToolMaterial.apply {
            isBox.hint = getString(R.string.reportToolMaterial)
            isText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        // The decimal flag lets the keyboard offer a separator. Parsing later turns a comma into a
        // dot, so either separator works.
        reportDiameter.apply {
            isBox.hint = getString(R.string.reportDiameter)
            isBox.suffixText = getString(R.string.unitMillimeter)
            isText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        // Speed, rpm and feed per minute accept whole numbers only, since the decimal flag is
        // absent.
        reportSpeed.apply {
            ibBox.hint = getString(R.string.reportSpeed)
            ibBox.suffixText = getString(R.string.unitSpeed)
            ibText.inputType = InputType.TYPE_CLASS_NUMBER
        }
        reportRpm.apply {
            ibBox.hint = getString(R.string.reportRpm)
            ibBox.suffixText = getString(R.string.unitRevolutions)
            ibText.inputType = InputType.TYPE_CLASS_NUMBER
        }
        reportFeedRev.apply {
            ibBox.hint = getString(R.string.reportFeedRev)
            ibBox.suffixText = getString(R.string.unitFeedRev)
            ibText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        reportFeedMin.apply {
            ibBox.hint = getString(R.string.reportFeedMin)
            ibBox.suffixText = getString(R.string.unitFeedMin)
            ibText.inputType = InputType.TYPE_CLASS_NUMBER
        }
        reportCuttingDepth.apply {
            isBox.hint = getString(R.string.reportCuttingDepth)
            isBox.suffixText = getString(R.string.unitMillimeter)
            isText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        reportSurfaceQuality.apply {
            isBox.hint = getString(R.string.reportSurfaceQuality)
            isText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        // Rigidity is also a dropdown; its items come from dropDownSelectorRigidity.
        reportSystemRigidity.iBox.hint = getString(R.string.reportSystemRigidity)
        reportToolLifeMinutes.apply {
            ibBox.hint = getString(R.string.reportToolLifeMinutes)
            ibBox.suffixText = getString(R.string.unitMinute)
            ibText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        reportToolLifePieces.apply {
            ibBox.hint = getString(R.string.reportToolLifePieces)
            ibBox.suffixText = getString(R.string.unitPieces)
            ibText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        reportMachiningTime.apply {
            ibBox.hint = getString(R.string.reportMachiningTime)
            ibBox.suffixText = getString(R.string.unitMinute)
            ibText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        reportComments.apply {
            isBox.hint = getString(R.string.reportComments)
            isText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        // The suffix is currencyHour from CurrencyPreferences rather than a fixed string resource.
        reportMachineCostPerHour.apply {
            ibBox.hint = getString(R.string.reportMachineCostPerHour)
            ibBox.suffixText = currency.currencyHour
            ibText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        reportToolHolderPrice.apply {
            isBox.hint = getString(R.string.reportToolHolderPrice)
            isBox.suffixText = currency.currency
            isText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        // Holder durability and insert edges are counts, so no decimal separator is offered.
        reportToolHolderDurability.apply {
            isBox.hint = getString(R.string.reportToolHolderDurability)
            isText.inputType = InputType.TYPE_CLASS_NUMBER
        }
        reportInsertPrice.apply {
            isBox.hint = getString(R.string.reportInsertPrice)
            isBox.suffixText = currency.currency
            isText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        reportInsertEdges.apply {
            isBox.hint = getString(R.string.reportInsertEdges)
            isText.inputType = InputType.TYPE_CLASS_NUMBER
        }
        reportSolidToolPrice.apply {
            isBox.hint = getString(R.string.reportSolidToolPrice)
            isBox.suffixText = currency.currency
            isText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        reportSolidToolRegrinding.apply {
            isBox.hint = getString(R.string.reportSolidToolRegrinding)
            isText.inputType = InputType.TYPE_CLASS_NUMBER
        }
        reportToolChangeTime.apply {
            isBox.hint = getString(R.string.reportToolChangeTime)
            isBox.suffixText = getString(R.string.unitMinute)
            isText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        // Result rows: tool cost uses the plain currency label, while the per-piece costs use
        // currencyPcs.
        reportMaterialRemovalRate.rName.text = getString(R.string.reportMaterialRemovalRate)
        reportMaterialRemovalRate.rUnit.text = getString(R.string.unitMaterialRemovalRate)
        reportToolCost.rName.text = getString(R.string.reportToolCost)
        reportToolCost.rUnit.text = currency.currency
        reportToolCostPerPiece.rName.text = getString(R.string.reportToolCostPerPiece)
        reportToolCostPerPiece.rUnit.text = currency.currencyPcs
        reportToolChangeCost.rName.text = getString(R.string.reportToolChangeCost)
        reportToolChangeCost.rUnit.text = currency.currencyPcs
        reportMachiningCost.rName.text = getString(R.string.reportMachiningCost)
        reportMachiningCost.rUnit.text = currency.currencyPcs
        reportTotalCost.rName.text = getString(R.string.reportTotalCost)
        reportTotalCost.rUnit.text = currency.currencyPcs
    }

    /**
     * Order matters here. Calculators, text watchers and the date button are wired before any
     * values load, so the setText calls made while loading an existing report fire the watchers
     * and fill every derived row. toolTypeVisibility runs with the switch's current state, so the
     * right fields show before the first toggle.
     */
    private fun initView() {
        toolTypeSelector()
        toolTypeVisibility(ui.reportSolidToolSwitch.iSwitch.isChecked)
        calculateSpeedRpm()
        calculateFeed()
        calculateToolLife()
        calculateMachineCostPerHour()
        textChangeMrr()
        textChangeToolCost()
        textChangeToolCostPcs()
        textChangeToolChangeCost()
        textChangeMachiningCost()
        textChangeTotalCost()
        ui.changeDateButton.setOnClickListener { changeDate() }
        // New report: the switch is unchecked and both dropdown choices are empty. With no stored
        // machine cost, that field stays empty unless machineCostIsUpdated supplies a value.
        if (db.isNewReport) {
            ui.reportSolidToolSwitch.iSwitch.isChecked = false
            dropDownSelectorMaterial("")
            dropDownSelectorRigidity("")
            setMachineCostPerHour(null)
            ui.turningSaveFab.setOnClickListener {
                // Saving is refused with a snackbar when checkReport fails; checkReport has
                // already marked the fields involved.
                if (!checkReport()) {
                    view?.let { snackMessage(it, getString(R.string.warningUnableToSave)) }
                } else {
                    // A fresh TurningReport is filled from the form and added, then the form
                    // closes back to the list.
                    val report = TurningReport().apply { applyReport(this) }
                    db.addTurningReport(report)
                    hideKeyboard(it)
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        } else {
            // Edit path: every emission of the selected report reloads the form and rebinds save
            // to that emission's report object.
            db.selectedReportLive.observe(viewLifecycleOwner) { report ->
                recreateReport(report)
                setMachineCostPerHour(report.machineCostPerHour)
                ui.turningSaveFab.setOnClickListener {
                    if (!checkReport()) {
                        view?.let { snackMessage(it, getString(R.string.warningUnableToSave)) }
                    } else {
                        // applyReport writes into the observed report object itself, which is then
                        // passed to updateTurningReport.
                        applyReport(report)
                        db.updateTurningReport(report)
                        hideKeyboard(it)
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
            }
        }
    }

    /**
     * A toggle swaps the visible tool fields. textChangeToolCost then recomputes tool cost from
     * the fields of the newly chosen tool type and adds watchers on them.
     */
    private fun toolTypeSelector() {
        ui.reportSolidToolSwitch.iSwitch.setOnCheckedChangeListener { _, isChecked ->
            toolTypeVisibility(isChecked)
            textChangeToolCost()
        }
    }

    /**
     * Shows either the solid tool fields (name, price, regrinding) or the holder-and-insert fields
     * (holder name, insert name, prices, durability, edges). Hidden fields keep their text, and
     * applyReport still saves them.
     */
    private fun toolTypeVisibility(isSolid: Boolean) {
        if (isSolid) {
            ui.reportToolHolderName.isBox.visibility = View.GONE
            ui.reportToolInsertName.isBox.visibility = View.GONE
            ui.reportToolSolidName.isBox.visibility = View.VISIBLE
            ui.reportToolHolderPrice.isBox.visibility = View.GONE
            ui.reportToolHolderDurability.isBox.visibility = View.GONE
            ui.reportInsertPrice.isBox.visibility = View.GONE
            ui.reportInsertEdges.isBox.visibility = View.GONE
            ui.reportSolidToolPrice.isBox.visibility = View.VISIBLE
            ui.reportSolidToolRegrinding.isBox.visibility = View.VISIBLE
        } else {
            ui.reportToolHolderName.isBox.visibility = View.VISIBLE
            ui.reportToolInsertName.isBox.visibility = View.VISIBLE
            ui.reportToolSolidName.isBox.visibility = View.GONE
            ui.reportToolHolderPrice.isBox.visibility = View.VISIBLE
            ui.reportToolHolderDurability.isBox.visibility = View.VISIBLE
            ui.reportInsertPrice.isBox.visibility = View.VISIBLE
            ui.reportInsertEdges.isBox.visibility = View.VISIBLE
            ui.reportSolidToolPrice.isBox.visibility = View.GONE
            ui.reportSolidToolRegrinding.isBox.visibility = View.GONE
        }
    }

    /**
     * Runs the checks in order and stops at the first failure: blank name, then speed, rpm and
     * diameter, then feed, then tool life. Each failing check puts an error on the fields
     * involved. The three trio checks may also fill one missing field as a side effect, so a
     * passing check can change the form before saving.
     */
    private fun checkReport(): Boolean {
        ui.apply {
            // The pattern matches an empty name or one made only of whitespace.
            if (viewToStr(reportName.isText).matches("\\s*".toRegex())) {
                reportName.isBox.error = getString(R.string.warningNameEmpty)
                return false
            }
            if (!checkSpeedRpm()) {
                reportDiameter.isBox.error = getString(R.string.wrongSpeedRpmDiameter)
                reportSpeed.ibBox.error = getString(R.string.wrongSpeedRpmDiameter)
                reportRpm.ibBox.error = getString(R.string.wrongSpeedRpmDiameter)
                return false
            }
            if (!checkFeedRpm()) {
                reportRpm.ibBox.error = getString(R.string.wrongFeedRpm)
                reportFeedRev.ibBox.error = getString(R.string.wrongFeedRpm)
                reportFeedMin.ibBox.error = getString(R.string.wrongFeedRpm)
                return false
            }
            if (!checkToolLife()) {
                reportToolLifeMinutes.ibBox.error = getString(R.string.wrongToolLife)
                reportToolLifePieces.ibBox.error = getString(R.string.wrongToolLife)
                reportMachiningTime.ibBox.error = getString(R.string.wrongToolLife)
                return false
            }
        }
        return true
    }

    /**
     * Fills every input from the stored report. The switch and the three checkboxes are set only
     * when true, since a fresh view starts unchecked. Watchers are already attached, so each
     * setText recomputes the derived rows; the stored result values themselves are not loaded into
     * the rows.
     */
    private fun recreateReport(existingReport: TurningReport) = ui.apply {
        reportName.isText.setText(existingReport.name)
        reportMachineName.isText.setText(existingReport.machineName)
        reportWorkpieceName.isText.setText(existingReport.workpieceName)
        reportWorkpieceMaterial.isText.setText(existingReport.workpieceMaterial)
        dropDownSelectorMaterial(existingReport.workpieceMaterialGroup)
        reportWorkpieceHardness.isText.setText(existingReport.workpieceHardness)
        // Checking the switch fires toolTypeSelector's listener, which shows the solid fields and
        // switches tool cost to the solid formula.
        if (existingReport.toolIsSolid) reportSolidToolSwitch.iSwitch.isChecked = true
        reportToolProducer.isText.setText(existingReport.toolProducer)
        reportToolHolderName.isText.setText(existingReport.toolHolder)
        reportToolInsertName.isText.setText(existingReport.toolInsert)
        reportToolSolidName.isText.setText(existingReport.toolSolidName)
        reportToolMaterial.isText.setText(existingReport.toolMaterial)
        reportDiameter.isText.setText(existingReport.diameter)
        reportSpeed.ibText.setText(existingReport.speed)
        reportRpm.ibText.setText(existingReport.rpm)
        reportFeedRev.ibText.setText(existingReport.feedRev)
        reportFeedMin.ibText.setText(existingReport.feedMinute)
        reportCuttingDepth.isText.setText(existingReport.cuttingDepth)
        if (existingReport.coolant) reportCoolant.isChecked = true
        if (existingReport.surfaceSkin) reportSurfaceSkin.isChecked = true
        if (existingReport.interruptedCut) reportInterruptedCut.isChecked = true
        reportSurfaceQuality.isText.setText(existingReport.surfaceQuality)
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

    /**
     * Copies the form into the given report. Text fields are stored as typed. Numeric inputs and
     * derived result rows pass through calc.numberFilter with a per-field integer argument of 0, 1
     * or 2. Dropdown values come from the selected-value fields, not from the views' text. Returns
     * the report itself.
     */
    private fun applyReport(report: TurningReport) = report.apply {
        name = viewToStr(ui.reportName.isText)
        machineName = viewToStr(ui.reportMachineName.isText)
        workpieceName = viewToStr(ui.reportWorkpieceName.isText)
        workpieceMaterial = viewToStr(ui.reportWorkpieceMaterial.isText)
        workpieceMaterialGroup = workpieceMaterialGroupSelected
        workpieceHardness = viewToStr(ui.reportWorkpieceHardness.isText)
        toolIsSolid = ui.reportSolidToolSwitch.iSwitch.isChecked
        toolProducer = viewToStr(ui.reportToolProducer.isText)
        toolHolder = viewToStr(ui.reportToolHolderName.isText)
        toolInsert = viewToStr(ui.reportToolInsertName.isText)
        toolSolidName = viewToStr(ui.reportToolSolidName.isText)
        toolMaterial = viewToStr(ui.reportToolMaterial.isText)
        diameter = calc.numberFilter(viewToStr(ui.reportDiameter.isText), 1)
        speed = calc.numberFilter(viewToStr(ui.reportSpeed.ibText), 0)
        rpm = calc.numberFilter(viewToStr(ui.reportRpm.ibText), 0)
        feedRev = calc.numberFilter(viewToStr(ui.reportFeedRev.ibText), 2)
        feedMinute = calc.numberFilter(viewToStr(ui.reportFeedMin.ibText), 0)
        cuttingDepth = calc.numberFilter(viewToStr(ui.reportCuttingDepth.isText), 1)
        coolant = ui.reportCoolant.isChecked
        surfaceSkin = ui.reportSurfaceSkin.isChecked
        interruptedCut = ui.reportInterruptedCut.isChecked
        surfaceQuality = viewToStr(ui.reportSurfaceQuality.isText)
        systemRigidity = systemRigiditySelected
        toolLifeMinutes = calc.numberFilter(viewToStr(ui.reportToolLifeMinutes.ibText), 1)
        toolLifePieces = calc.numberFilter(viewToStr(ui.reportToolLifePieces.ibText), 1)
        machiningTime = calc.numberFilter(viewToStr(ui.reportMachiningTime.ibText), 2)
        comments = viewToStr(ui.reportComments.isText)
        machineCostPerHour = calc.numberFilter(viewToStr(ui.reportMachineCostPerHour.ibText), 2)
        toolHolderPrice = calc.numberFilter(viewToStr(ui.reportToolHolderPrice.isText), 2)
        toolHolderDurability = calc.numberFilter(viewToStr(ui.reportToolHolderDurability.isText), 0)
        insertPrice = calc.numberFilter(viewToStr(ui.reportInsertPrice.isText), 2)
        insertEdges = calc.numberFilter(viewToStr(ui.reportInsertEdges.isText), 0)
        solidToolPrice = calc.numberFilter(viewToStr(ui.reportSolidToolPrice.isText), 2)
        solidToolRegrinding = calc.numberFilter(viewToStr(ui.reportSolidToolRegrinding.isText), 0)
        toolChangeTime = calc.numberFilter(viewToStr(ui.reportToolChangeTime.isText), 1)
        materialRemovalRate = calc.numberFilter(viewToStr(ui.reportMaterialRemovalRate.rValue), 1)
        toolCost = calc.numberFilter(viewToStr(ui.reportToolCost.rValue), 2)
        toolCostPerPiece = calc.numberFilter(viewToStr(ui.reportToolCostPerPiece.rValue), 2)
        toolChangeCost = calc.numberFilter(viewToStr(ui.reportToolChangeCost.rValue), 2)
        machiningCost = calc.numberFilter(viewToStr(ui.reportMachiningCost.rValue), 2)
        totalCost = calc.numberFilter(viewToStr(ui.reportTotalCost.rValue), 2)
    }

    /**
     * Resets the stored material group to defaultItem, fills the dropdown from
     * materialGroupsArray, and updates the stored value only when an item is picked. setText with
     * false shows the value without filtering the list.
     */
    private fun dropDownSelectorMaterial(defaultItem: String) = ui.reportWorkpieceMaterialGroup.apply {
        workpieceMaterialGroupSelected = defaultItem
        val items = resources.getStringArray(R.array.materialGroupsArray)
        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, items)
        iDropList.setAdapter(adapter)
        iDropList.setText(defaultItem, false)
        iDropList.setOnItemClickListener { _, _, position, _ -> workpieceMaterialGroupSelected = items[position] }
    }

    /**
     * Same pattern for system rigidity, using systemRigidityArray.
     */
    private fun dropDownSelectorRigidity(defaultItem: String) = ui.reportSystemRigidity.apply {
        systemRigiditySelected = defaultItem
        val items = resources.getStringArray(R.array.systemRigidityArray)
        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, items)
        iDropList.setAdapter(adapter)
        iDropList.setText(defaultItem, false)
        iDropList.setOnItemClickListener { _, _, position, _ -> systemRigiditySelected = items[position] }
    }

    /**
     * Calculator buttons: speed from diameter and rpm, and rpm from diameter and speed.
     * textViewToDouble throws on empty or non-numeric input, and the catch then shows the matching
     * not-enough-data snackbar instead of a result.
     */
    private fun calculateSpeedRpm() {
        ui.reportSpeed.iButton.setOnClickListener {
            try {
                val diameter = textViewToDouble(ui.reportDiameter.isText)
                val rpm = textViewToDouble(ui.reportRpm.ibText)
                ui.reportSpeed.ibText.setText(calc.calculateSpeed(diameter, rpm))
            } catch (e: Exception) {
                view?.let { snackMessage(it, getString(R.string.notEnoughDataSpeed)) }
            }
        }
        ui.reportRpm.iButton.setOnClickListener {
            try {
                val diameter = textViewToDouble(ui.reportDiameter.isText)
                val speed = textViewToDouble(ui.reportSpeed.ibText)
                ui.reportRpm.ibText.setText(calc.calculateRpm(diameter, speed))
            } catch (e: Exception) {
                view?.let { snackMessage(it, getString(R.string.notEnoughDataRpm)) }
            }
        }
    }

    // Validates diameter, speed and rpm together, or fills in the missing one when two are given
    private fun checkSpeedRpm(): Boolean {
        // Blank or unparsable fields count as 0.0 here, but each branch below uses only values
        // whose fields are not empty.
        val d = textViewToDoubleOrNull(ui.reportDiameter.isText) ?: 0.0
        val s = textViewToDoubleOrNull(ui.reportSpeed.ibText) ?: 0.0
        val n = textViewToDoubleOrNull(ui.reportRpm.ibText) ?: 0.0
        // All three filled: calc.checkSpeedRpm decides whether they agree. Diameter plus one of
        // speed or rpm: the other is computed and written, and the check passes. Speed and rpm
        // without diameter: the check fails. Any other combination, including all empty, passes
        // with no change. For example, diameter 40 and a speed with rpm empty fills rpm from
        // calc.calculateRpm(40.0, speed).
        when {
            ui.reportDiameter.isText.text?.isNotEmpty() == true && ui.reportSpeed.ibText.text?.isNotEmpty() == true && ui.reportRpm.ibText.text?.isNotEmpty() == true -> {
                return calc.checkSpeedRpm(d, s, n)
            }
            ui.reportDiameter.isText.text?.isNotEmpty() == true && ui.reportSpeed.ibText.text?.isNotEmpty() == true && ui.reportRpm.ibText.text.isNullOrEmpty() -> ui.reportRpm.ibText.setText(calc.calculateRpm(d, s))
            ui.reportDiameter.isText.text?.isNotEmpty() == true && ui.reportSpeed.ibText.text.isNullOrEmpty() && ui.reportRpm.ibText.text?.isNotEmpty() == true -> ui.reportSpeed.ibText.setText(calc.calculateSpeed(d, n))
            ui.reportDiameter.isText.text.isNullOrEmpty() && ui.reportSpeed.ibText.text?.isNotEmpty() == true && ui.reportRpm.ibText.text?.isNotEmpty() == true -> return false
        }
        return true
    }

    /**
     * Calculator buttons: feed per revolution from rpm and feed per minute, and feed per minute
     * from rpm and feed per revolution. Missing input ends in a snackbar.
     */
    private fun calculateFeed() {
        ui.reportFeedRev.iButton.setOnClickListener {
            try {
                val n = textViewToDouble(ui.reportRpm.ibText)
                val vf = textViewToDouble(ui.reportFeedMin.ibText)
                ui.reportFeedRev.ibText.setText(calc.calculateFeedRev(n, vf))
            } catch (e: Exception) {
                view?.let { snackMessage(it, getString(R.string.notEnoughDataFeedRev)) }
            }
        }
        ui.reportFeedMin.iButton.setOnClickListener {
            try {
                val n = textViewToDouble(ui.reportRpm.ibText)
                val f = textViewToDouble(ui.reportFeedRev.ibText)
                ui.reportFeedMin.ibText.setText(calc.calculateFeedMin(n, f))
            } catch (e: Exception) {
                view?.let { snackMessage(it, getString(R.string.notEnoughDataFeedMin)) }
            }
        }
    }

    // Validates rpm and both feeds together, or fills in the missing feed when rpm is given
    private fun checkFeedRpm(): Boolean {
        val n = textViewToDoubleOrNull(ui.reportRpm.ibText) ?: 0.0
        val f = textViewToDoubleOrNull(ui.reportFeedRev.ibText) ?: 0.0
        val vf = textViewToDoubleOrNull(ui.reportFeedMin.ibText) ?: 0.0
        // All three filled: calc.checkFeedRpm decides. Both feeds without rpm: the check fails.
        // Rpm plus one feed: the other feed is computed and written. Every other combination, such
        // as rpm alone or one feed alone, passes with no change.
        when {
            ui.reportFeedRev.ibText.text?.isNotEmpty() == true && ui.reportFeedMin.ibText.text?.isNotEmpty() == true && ui.reportRpm.ibText.text?.isNotEmpty() == true -> {
                return calc.checkFeedRpm(n, f, vf)
            }
            ui.reportRpm.ibText.text.isNullOrEmpty() && ui.reportFeedRev.ibText.text?.isNotEmpty() == true && ui.reportFeedMin.ibText.text?.isNotEmpty() == true -> return false
            ui.reportRpm.ibText.text?.isNotEmpty() == true && ui.reportFeedRev.ibText.text?.isNotEmpty() == true && ui.reportFeedMin.ibText.text.isNullOrEmpty() -> ui.reportFeedMin.ibText.setText(calc.calculateFeedMin(n, f))
            ui.reportRpm.ibText.text?.isNotEmpty() == true && ui.reportFeedRev.ibText.text.isNullOrEmpty() && ui.reportFeedMin.ibText.text?.isNotEmpty() == true -> ui.reportFeedRev.ibText.setText(calc.calculateFeedRev(n, vf))
        }
        return true
    }

    /**
     * Each of the three buttons computes one tool life value from the other two. Minutes come from
     * pieces and machining time, pieces from minutes and machining time, and machining time from
     * minutes and pieces.
     */
    private fun calculateToolLife() {
        ui.reportToolLifeMinutes.iButton.setOnClickListener {
            try {
                val nt = textViewToDouble(ui.reportToolLifePieces.ibText)
                val tm = textViewToDouble(ui.reportMachiningTime.ibText)
                ui.reportToolLifeMinutes.ibText.setText(calc.calculateToolLifeMin(nt, tm))
            } catch (e: Exception) {
                view?.let { snackMessage(it, getString(R.string.notEnoughDataToolLifeMin)) }
            }
        }
        ui.reportToolLifePieces.iButton.setOnClickListener {
            try {
                val t = textViewToDouble(ui.reportToolLifeMinutes.ibText)
                val tm = textViewToDouble(ui.reportMachiningTime.ibText)
                ui.reportToolLifePieces.ibText.setText(calc.calculateToolLifePcs(t, tm))
            } catch (e: Exception) {
                view?.let { snackMessage(it, getString(R.string.notEnoughDataToolLifePcs)) }
            }
        }
        ui.reportMachiningTime.iButton.setOnClickListener {
            try {
                val t = textViewToDouble(ui.reportToolLifeMinutes.ibText)
                val nt = textViewToDouble(ui.reportToolLifePieces.ibText)
                ui.reportMachiningTime.ibText.setText(calc.calculateMachiningTime(t, nt))
            } catch (e: Exception) {
                view?.let { snackMessage(it, getString(R.string.notEnoughDataMachiningTime)) }
            }
        }
    }

    // Validates tool life values together, or fills in the missing one when two are given
    private fun checkToolLife(): Boolean {
        val t = textViewToDoubleOrNull(ui.reportToolLifeMinutes.ibText) ?: 0.0
        val nt = textViewToDoubleOrNull(ui.reportToolLifePieces.ibText) ?: 0.0
        val tm = textViewToDoubleOrNull(ui.reportMachiningTime.ibText) ?: 0.0
        // All three filled: calc.checkToolLife decides. Exactly one empty: it is computed from the
        // other two. No combination fails outright, so one filled field or none passes unchanged.
        when {
            ui.reportToolLifeMinutes.ibText.text?.isNotEmpty() == true && ui.reportToolLifePieces.ibText.text?.isNotEmpty() == true && ui.reportMachiningTime.ibText.text?.isNotEmpty() == true -> {
                return calc.checkToolLife(t, nt, tm)
            }
            ui.reportToolLifeMinutes.ibText.text.isNullOrEmpty() && ui.reportToolLifePieces.ibText.text?.isNotEmpty() == true && ui.reportMachiningTime.ibText.text?.isNotEmpty() == true -> ui.reportToolLifeMinutes.ibText.setText(calc.calculateToolLifeMin(nt, tm))
            ui.reportToolLifeMinutes.ibText.text?.isNotEmpty() == true && ui.reportToolLifePieces.ibText.text.isNullOrEmpty() && ui.reportMachiningTime.ibText.text?.isNotEmpty() == true -> ui.reportToolLifePieces.ibText.setText(calc.calculateToolLifePcs(t, tm))
            ui.reportToolLifeMinutes.ibText.text?.isNotEmpty() == true && ui.reportToolLifePieces.ibText.text?.isNotEmpty() == true && ui.reportMachiningTime.ibText.text.isNullOrEmpty() -> ui.reportMachiningTime.ibText.setText(calc.calculateMachiningTime(t, nt))
        }
        return true
    }

    /**
     * The keyboard is hidden before the machine cost screen is added on top of this form.
     */
    private fun calculateMachineCostPerHour() {
        ui.reportMachineCostPerHour.iButton.setOnClickListener {
            hideKeyboard(it)
            openFragment(MachineCostPerHourFragment.newInstance())
        }
    }

    /**
     * When machineCostIsUpdated is true, the machine cost field is filled from
     * calc.machineCostPerHour. Otherwise it gets value: the stored cost when editing, or null,
     * shown as empty, for a new report. openFragment adds rather than replaces, so this view and
     * observer stay alive while the machine cost screen is open. A change to the flag during that
     * time therefore reaches this field.
     */
    private fun setMachineCostPerHour(value: String?) {
        calc.machineCostIsUpdated.observe(viewLifecycleOwner) {
            if (it == true) ui.reportMachineCostPerHour.ibText.setText(calc.machineCostPerHour)
            else ui.reportMachineCostPerHour.ibText.setText(value)
        }
        // Called after the observer is registered, each time the form is set up.
        calc.resetMachineCost()
    }

    /**
     * Removal rate is computed once now, then again whenever cutting depth, feed per revolution or
     * speed changes.
     */
    private fun textChangeMrr() {
        calculateMrr()
        ui.reportCuttingDepth.isText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateMrr()
            override fun afterTextChanged(s: Editable?) {}
        })
        ui.reportFeedRev.ibText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateMrr()
            override fun afterTextChanged(s: Editable?) {}
        })
        ui.reportSpeed.ibText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateMrr()
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Missing or unparsable inputs count as 0.0, so partial input still calls calc, with zeros in
     * place of the gaps.
     */
    private fun calculateMrr() {
        val ap = textViewToDoubleOrNull(ui.reportCuttingDepth.isText) ?: 0.0
        val f = textViewToDoubleOrNull(ui.reportFeedRev.ibText) ?: 0.0
        val vc = textViewToDoubleOrNull(ui.reportSpeed.ibText) ?: 0.0
        ui.reportMaterialRemovalRate.rValue.setText(calc.calculateMrrTurning(ap, f, vc))
    }

    /**
     * Picks the formula by the switch state at the time of the call. Solid tools use price and
     * regrinding count; the other type uses holder price, holder durability, insert price and edge
     * count. Tool cost is computed once immediately, then watchers on those inputs keep it
     * current.
     */
    private fun textChangeToolCost() {
        if (ui.reportSolidToolSwitch.iSwitch.isChecked) {
            calculateToolCostSolid()
            ui.reportSolidToolPrice.isText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateToolCostSolid()
                override fun afterTextChanged(s: Editable?) {}
            })
            ui.reportSolidToolRegrinding.isText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateToolCostSolid()
                override fun afterTextChanged(s: Editable?) {}
            })
        } else {
            calculateToolCostIndexable()
            ui.reportToolHolderPrice.isText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateToolCostIndexable()
                override fun afterTextChanged(s: Editable?) {}
            })
            ui.reportToolHolderDurability.isText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateToolCostIndexable()
                override fun afterTextChanged(s: Editable?) {}
            })
            ui.reportInsertPrice.isText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateToolCostIndexable()
                override fun afterTextChanged(s: Editable?) {}
            })
            ui.reportInsertEdges.isText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateToolCostIndexable()
                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    /**
     * Missing or unparsable fields count as 0.0; the last argument is fixed at 1.0.
     */
    private fun calculateToolCostIndexable() {
        val tH = textViewToDoubleOrNull(ui.reportToolHolderPrice.isText) ?: 0.0
        val lH = textViewToDoubleOrNull(ui.reportToolHolderDurability.isText) ?: 0.0
        val tI = textViewToDoubleOrNull(ui.reportInsertPrice.isText) ?: 0.0
        val nE = textViewToDoubleOrNull(ui.reportInsertEdges.isText) ?: 0.0
        ui.reportToolCost.rValue.setText(calc.calculateToolCostIndexable(tH, lH, tI, nE, 1.0))
    }

    /**
     * Solid tool cost from price and regrinding count, with gaps counted as 0.0.
     */
    private fun calculateToolCostSolid() {
        val t = textViewToDoubleOrNull(ui.reportSolidToolPrice.isText) ?: 0.0
        val nr = textViewToDoubleOrNull(ui.reportSolidToolRegrinding.isText) ?: 0.0
        ui.reportToolCost.rValue.setText(calc.calculateToolCostSolid(t, nr))
    }

    /**
     * Cost per piece listens to the tool cost result row as well as to tool life in pieces, so
     * updates run as a chain. For example, editing insert price rewrites tool cost. Its watcher
     * rewrites cost per piece, whose watcher in turn rewrites total cost.
     */
    private fun textChangeToolCostPcs() {
        calculateToolCostPcs()
        ui.reportToolCost.rValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateToolCostPcs()
            override fun afterTextChanged(s: Editable?) {}
        })
        ui.reportToolLifePieces.ibText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateToolCostPcs()
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Passes tool cost and tool life in pieces to calc, with gaps as 0.0.
     */
    private fun calculateToolCostPcs() {
        val c = textViewToDoubleOrNull(ui.reportToolCost.rValue) ?: 0.0
        val nt = textViewToDoubleOrNull(ui.reportToolLifePieces.ibText) ?: 0.0
        ui.reportToolCostPerPiece.rValue.setText(calc.calculateToolCostPcs(c, nt))
    }

    /**
     * Tool change cost depends on machine cost per hour, tool change time and tool life in pieces,
     * and is recomputed when any of them changes.
     */
    private fun textChangeToolChangeCost() {
        calculateToolChangeCost()
        ui.reportMachineCostPerHour.ibText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateToolChangeCost()
            override fun afterTextChanged(s: Editable?) {}
        })
        ui.reportToolChangeTime.isText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateToolChangeCost()
            override fun afterTextChanged(s: Editable?) {}
        })
        ui.reportToolLifePieces.ibText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateToolChangeCost()
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * The last argument is fixed at 1.0; gaps count as 0.0.
     */
    private fun calculateToolChangeCost() {
        val cM = textViewToDoubleOrNull(ui.reportMachineCostPerHour.ibText) ?: 0.0
        val tI = textViewToDoubleOrNull(ui.reportToolChangeTime.isText) ?: 0.0
        val nt = textViewToDoubleOrNull(ui.reportToolLifePieces.ibText) ?: 0.0
        ui.reportToolChangeCost.rValue.setText(calc.calculateToolChangeCost(cM, tI, nt, 1.0))
    }

    /**
     * Machining cost follows machine cost per hour and machining time. A machine cost written by
     * setMachineCostPerHour also triggers this watcher.
     */
    private fun textChangeMachiningCost() {
        calculateMachiningCost()
        ui.reportMachineCostPerHour.ibText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateMachiningCost()
            override fun afterTextChanged(s: Editable?) {}
        })
        ui.reportMachiningTime.ibText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateMachiningCost()
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun calculateMachiningCost() {
        val cM = textViewToDoubleOrNull(ui.reportMachineCostPerHour.ibText) ?: 0.0
        val tC = textViewToDoubleOrNull(ui.reportMachiningTime.ibText) ?: 0.0
        ui.reportMachiningCost.rValue.setText(calc.calculateMachiningCost(cM, tC))
    }

    /**
     * Total cost listens to the three cost result rows, so it is the last link of every cost
     * chain.
     */
    private fun textChangeTotalCost() {
        calculateTotalCost()
        ui.reportToolCostPerPiece.rValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateTotalCost()
            override fun afterTextChanged(s: Editable?) {}
        })
        ui.reportToolChangeCost.rValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateTotalCost()
            override fun afterTextChanged(s: Editable?) {}
        })
        ui.reportMachiningCost.rValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = calculateTotalCost()
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Passes the three cost rows to calc, with gaps as 0.0.
     */
    private fun calculateTotalCost() {
        val cT1pcs = textViewToDoubleOrNull(ui.reportToolCostPerPiece.rValue) ?: 0.0
        val cTI = textViewToDoubleOrNull(ui.reportToolChangeCost.rValue) ?: 0.0
        val cC = textViewToDoubleOrNull(ui.reportMachiningCost.rValue) ?: 0.0
        ui.reportTotalCost.rValue.setText(calc.calculateTotalCost(cT1pcs, cTI, cC))
    }

    /**
     * Opens a date picker preset to today. On confirmation, the selected epoch milliseconds become
     * a date in the device's time zone, formatted in the locale's medium style. The result is
     * written into the date of the report held by selectedReportLive, obtained by observing it.
     */
    private fun changeDate() {
        val materialDatePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.changeDateButton))
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .build()
        materialDatePicker.show(parentFragmentManager, "tag")
        val onDate = { selection: Long ->
            db.selectedReportLive.observe(viewLifecycleOwner) { report ->
                report.date = Instant.ofEpochMilli(selection)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
                    .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            }
        }
        materialDatePicker.addOnPositiveButtonClickListener { onDate(it) }
    }

    /**
     * Hooks the end icon of every input box, and the info image of every result row, to a dialog
     * that shows its help text.
     */
    private fun initInfoButtons() = ui.apply {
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
        iconClickBox(reportFeedRev.ibBox, getString(R.string.infoFeedRev))
        iconClickBox(reportFeedMin.ibBox, getString(R.string.infoFeedMin))
        iconClickBox(reportCuttingDepth.isBox, getString(R.string.infoCuttingDepth))
        iconClickBox(reportSurfaceQuality.isBox, getString(R.string.infoSurfaceQuality))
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
        iconClickImage(reportMaterialRemovalRate.rInfo, getString(R.string.infoMaterialRemovalRate))
        iconClickImage(reportToolCost.rInfo, getString(R.string.infoToolCost))
        iconClickImage(reportToolCostPerPiece.rInfo, getString(R.string.infoToolCostPerPiece))
        iconClickImage(reportToolChangeCost.rInfo, getString(R.string.infoToolChangeCost))
        iconClickImage(reportMachiningCost.rInfo, getString(R.string.infoMachiningCost))
        iconClickImage(reportTotalCost.rInfo, getString(R.string.infoTotalCost))
    }

    private fun iconClickBox(box: TextInputLayout, info: String) = box.setEndIconOnClickListener { alertDialog(info) }

    private fun iconClickImage(image: ImageView, info: String) = image.setOnClickListener { alertDialog(info) }

    /**
     * Adds the new screen over this one instead of replacing it, so this form's view, entered
     * values and observers survive. Back removes the added screen and shows the form as it was.
     */
    private fun openFragment(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .add(R.id.mainFragmentContainer, fragment)
            .addToBackStack(null)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    /**
     * Shows a help text with a single OK button that just closes the dialog.
     */
    private fun alertDialog(info: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(info)
            .setCancelable(true)
            .setNeutralButton(getString(R.string.ok)) { dialogInterface, _ -> dialogInterface.cancel() }
            .show()
    }

    private fun viewToStr(textView: TextView): String = textView.text.toString()

    /**
     * Turns a comma into a dot before parsing, so 12,5 and 12.5 both read as 12.5. Empty or
     * non-numeric text throws NumberFormatException, which the calculator buttons catch.
     */
    private fun textViewToDouble(textView: TextView): Double = viewToStr(textView).replace(',', '.').toDouble()

    /**
     * Same parsing, but it returns null instead of throwing; callers replace null with 0.0.
     */
    private fun textViewToDoubleOrNull(textView: TextView): Double? = viewToStr(textView).replace(',', '.').toDoubleOrNull()

    /**
     * Hides the soft keyboard for the window that holds the given view; called before leaving the
     * form.
     */
    private fun hideKeyboard(view: View) {
        val imm: InputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Allows up to seven lines so that long warnings are not cut off.
     */
    private fun snackMessage(view: View, text: String, length: Int = Snackbar.LENGTH_SHORT) = Snackbar.make(view, text, length).setTextMaxLines(7).show()

    companion object {
        fun newInstance() = TurningReportFragment()
    }
}
