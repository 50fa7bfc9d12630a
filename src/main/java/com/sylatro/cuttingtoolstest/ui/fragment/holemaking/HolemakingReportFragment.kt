/*
 * Shows an editable form for one holemaking report, either a new one or the report held by the
 * activity-scoped database view model, and saves it back through that view model. onViewCreated
 * first sets hints, suffixes and input types, then wires switches, calculation buttons and text
 * watchers, loads defaults or stored values, and finally attaches info dialogs. Edits flow one way
 * through watchers: input fields recompute the material removal rate and the tool, tool change and
 * machining costs, and each written result fires its own watcher until the total cost per piece is
 * refreshed. On save, checkReport validates the form and may fill in a missing speed, rpm, feed or
 * tool life value, after which applyReport copies the views, the two dropdown selections and the
 * shown results into a HolemakingReport. Formulas and number formatting come from the shared
 * CalculationsViewModel, which also carries the machine cost per hour back from the screen opened
 * for it.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.holemaking

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingReport
import com.sylatro.cuttingtoolstest.databinding.FragmentHolemakingReportBinding
import com.sylatro.cuttingtoolstest.ui.fragment.MachineCostPerHourFragment
import com.sylatro.cuttingtoolstest.ui.fragment.ViewBindingFragment
import com.sylatro.cuttingtoolstest.ui.viewmodel.CalculationsViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.CurrencyPreferences
import com.sylatro.cuttingtoolstest.ui.viewmodel.HolemakingDatabaseViewModel
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The binding type is handed to ViewBindingFragment as FragmentHolemakingReportBinding::inflate,
 * and every helper below reaches the form's views through the with blocks rather than through
 * fields of its own.
 */
class HolemakingReportFragment
    : ViewBindingFragment<FragmentHolemakingReportBinding>(FragmentHolemakingReportBinding::inflate) {

    // View models
    private val calc by lazy {
        // All three view models are requested with the host activity as owner, so any fragment of
        // the same activity that asks for the same class receives the same instance. Because of
        // lazy, each is created on first use, and that first use must happen while the fragment is
        // attached, since requireActivity throws otherwise.
        ViewModelProvider(requireActivity() as ViewModelStoreOwner)[CalculationsViewModel::class.java]
    }
    // Decides the start state through isNewReport and selectedReportLive, and receives
    // addHolemakingReport or updateHolemakingReport when a save passes validation.
    private val db by lazy {
        ViewModelProvider(requireActivity() as ViewModelStoreOwner)[HolemakingDatabaseViewModel::class.java]
    }
    // Supplies the currency suffixes for price boxes and cost rows; they are read once in
    // initCustomViews, so the labels show the values present when the view was built.
    private val currency: CurrencyPreferences by lazy {
        ViewModelProvider(requireActivity() as ViewModelStoreOwner)[CurrencyPreferences::class.java]
    }

    // Holds the chosen material group; applyReport saves this value rather than the dropdown text.
    // It is lateinit and first assigned in dropDownSelectorMaterial, so reading it before that
    // call throws UninitializedPropertyAccessException.
    private lateinit var workpieceMaterialGroupSelected : String
    // Same contract as the material group: assigned by dropDownSelectorRigidity and read by
    // applyReport, so both selectors must have run before any save listener can fire.
    private lateinit var systemRigiditySelected : String

    // The order of the three calls matters: input types and suffixes come first, then initView
    // attaches listeners and loads values, and the info dialogs, which depend on neither, are
    // wired last.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCustomViews()
        initView()
        initInfoButtons()
    }

    /**
     * Initializes all custom views with their initial values.
     */
    private fun initCustomViews() {
        // Most plain text boxes below copy reportName's input type, so reportName must be set
        // first, and changing its flags changes every box that copies them.
        with(ui) {
            reportName.isBox.hint = getString(R.string.reportName)
            reportName.isText.inputType =
                InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

            reportMachineName.isBox.hint = getString(R.string.reportMachineName)
            reportMachineName.isText.inputType = reportName.isText.inputType
            reportWorkpieceName.isBox.hint = getString(R.string.reportWorkpieceName)
            reportWorkpieceName.isText.inputType = reportName.isText.inputType
            reportWorkpieceMaterial.isBox.hint = getString(R.string.reportWorkpieceMaterial)
            reportWorkpieceMaterial.isText.inputType = reportName.isText.inputType
            reportWorkpieceMaterialGroup.iBox.hint = getString(R.string.reportWorkpieceMaterialGroup)

            reportWorkpieceHardness.isBox.hint = getString(R.string.reportWorkpieceHardness)
            reportWorkpieceHardness.isText.inputType = reportName.isText.inputType

            reportSolidToolSwitch.iDescription.text = getString(R.string.reportSolidToolDescription)
            reportToolProducer.isBox.hint = getString(R.string.reportToolProducer)
            reportToolProducer.isText.inputType = reportName.isText.inputType
            reportToolHolderName.isBox.hint = getString(R.string.reportToolBodyName)
            reportToolHolderName.isText.inputType = reportName.isText.inputType
            reportToolInsertName.isBox.hint = getString(R.string.reportToolInsertName)
            reportToolInsertName.isText.inputType = reportName.isText.inputType
            reportToolSolidName.isBox.hint = getString(R.string.reportToolSolidName)
            reportToolSolidName.isText.inputType = reportName.isText.inputType
            reportToolMaterial.isBox.hint = getString(R.string.reportToolMaterial)
            reportToolMaterial.isText.inputType = reportName.isText.inputType

            reportDrillingSwitch.iDescription.text = getString(R.string.reportDrilling)
            reportDiameter.isBox.hint = getString(R.string.reportDiameter)
            reportDiameter.isBox.suffixText = getString(R.string.unitMillimeter)
            // Boxes with TYPE_NUMBER_FLAG_DECIMAL accept a fraction, while those given
            // TYPE_CLASS_NUMBER alone, such as speed, rpm and feed per minute, get an integer-only
            // keyboard.
            reportDiameter.isText.inputType =
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
            reportInnerDiameter.isBox.hint = getString(R.string.reportInnerDiameter)
            reportInnerDiameter.isBox.suffixText = getString(R.string.unitMillimeter)
            reportInnerDiameter.isText.inputType =
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
            // The speed, rpm, both feed, tool life, machining time and machine cost rows use the
            // ibBox and ibText pair, and each of them also gets an iButton click listener later in
            // initView.
            reportSpeed.ibBox.hint = getString(R.string.reportSpeed)
            reportSpeed.ibBox.suffixText = getString(R.string.unitSpeed)
            reportSpeed.ibText.inputType = InputType.TYPE_CLASS_NUMBER
            reportRpm.ibBox.hint = getString(R.string.reportRpm)
            reportRpm.ibBox.suffixText = getString(R.string.unitRevolutions)
            reportRpm.ibText.inputType = InputType.TYPE_CLASS_NUMBER
            reportFeedRev.ibBox.hint = getString(R.string.reportFeedRev)
            reportFeedRev.ibBox.suffixText = getString(R.string.unitFeedRev)
            reportFeedRev.ibText.inputType =
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
            reportFeedMin.ibBox.hint = getString(R.string.reportFeedMin)
            reportFeedMin.ibBox.suffixText = getString(R.string.unitFeedMin)
            reportFeedMin.ibText.inputType = InputType.TYPE_CLASS_NUMBER
            reportHoleDepth.isBox.hint = getString(R.string.reportHoleDepth)
            reportHoleDepth.isBox.suffixText = getString(R.string.unitMillimeter)
            reportHoleDepth.isText.inputType =
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
            reportSurfaceQuality.isBox.hint = getString(R.string.reportSurfaceQuality)
            reportSurfaceQuality.isText.inputType = reportName.isText.inputType

            // Rigidity and material group are dropdowns, so only the hint is set here; their items
            // and current selection are loaded later by the two dropDownSelector functions.
            reportSystemRigidity.iBox.hint = getString(R.string.reportSystemRigidity)
            reportToolLifeMinutes.ibBox.hint = getString(R.string.reportToolLifeMinutes)
            reportToolLifeMinutes.ibBox.suffixText = getString(R.string.unitMinute)
            reportToolLifeMinutes.ibText.inputType =
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
            reportToolLifePieces.ibBox.hint = getString(R.string.reportToolLifePieces)
            reportToolLifePieces.ibBox.suffixText = getString(R.string.unitPieces)
            reportToolLifePieces.ibText.inputType =
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
            reportMachiningTime.ibBox.hint = getString(R.string.reportMachiningTime)
            reportMachiningTime.ibBox.suffixText = getString(R.string.unitMinute)
            reportMachiningTime.ibText.inputType =
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL

            reportComments.isBox.hint = getString(R.string.reportComments)
            // The comments box adds the multi-line flag so the text can wrap and the Enter key
            // inserts line breaks instead of finishing input.
            reportComments.isText.inputType =
                InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE

            reportMachineCostPerHour.ibBox.hint = getString(R.string.reportMachineCostPerHour)
            // The hourly suffix goes on the machine rate, the plain currency on prices and total
            // tool cost, and currencyPcs on every per-piece result row.
            reportMachineCostPerHour.ibBox.suffixText = currency.currencyHour
            reportMachineCostPerHour.ibText.inputType =
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL

            reportToolHolderPrice.isBox.hint = getString(R.string.reportToolBodyPrice)
            reportToolHolderPrice.isBox.suffixText = currency.currency
            reportToolHolderPrice.isText.inputType =
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL

            reportToolHolderDurability.isBox.hint = getString(R.string.reportToolBodyDurability)
            reportToolHolderDurability.isText.inputType = InputType.TYPE_CLASS_NUMBER

            reportInsertPrice.isBox.hint = getString(R.string.reportInsertPrice)
            reportInsertPrice.isBox.suffixText = currency.currency
            reportInsertPrice.isText.inputType =
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL

            reportInsertEdges.isBox.hint = getString(R.string.reportInsertEdges)
            reportInsertEdges.isText.inputType = InputType.TYPE_CLASS_NUMBER

            reportSolidToolPrice.isBox.hint = getString(R.string.reportSolidToolPrice)
            reportSolidToolPrice.isBox.suffixText = currency.currency
            reportSolidToolPrice.isText.inputType =
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL

            reportSolidToolRegrinding.isBox.hint = getString(R.string.reportSolidToolRegrinding)
            reportSolidToolRegrinding.isText.inputType = InputType.TYPE_CLASS_NUMBER

            reportToolChangeTime.isBox.hint = getString(R.string.reportToolChangeTime)
            reportToolChangeTime.isBox.suffixText = getString(R.string.unitMinute)
            reportToolChangeTime.isText.inputType =
                InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL

            // Result rows are display-only: the calculate functions write their rValue text,
            // downstream calculations read it back, and applyReport saves it as shown.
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
    }

    // Listeners are registered before any values are loaded, so values written by the default
    // switch states or by recreateReport pass through the watchers and fill the result rows.
    private fun initView() {
        with(ui) {
            // Set up selectors, calculation buttons and text change listeners
            toolTypeSelector()
            // Brings visibility in line with the switch state from the layout, because a
            // checked-change listener fires only on a later change, not for the state the switch
            // already has.
            toolTypeVisibility(reportSolidToolSwitch.iSwitch.isChecked)
            drillingSelector()
            innerDiameterVisibility(reportDrillingSwitch.iSwitch.isChecked)
            // The calculate functions only attach button listeners, while the textChange functions
            // also compute once immediately and attach watchers. Upstream results are computed
            // first (tool cost before per-piece cost, and all three per-piece parts before the
            // total), so each initial computation reads results that are already filled.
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

            // The picker writes the chosen date into the report emitted by selectedReportLive; see
            // changeDate.
            changeDateButton.setOnClickListener { changeDate() }

            // Check if new report or existing
            // For new report
            if (db.isNewReport) {
                // Set default values
                reportSolidToolSwitch.iSwitch.isChecked = true
                // Setting a switch to true fires its listener only if the layout left it off,
                // which then updates visibility and, for the solid switch, the tool cost watchers.
                reportDrillingSwitch.iSwitch.isChecked = true
                // Empty defaults initialise both lateinit selections, so a new report saved
                // without picking a group or rigidity stores an empty string for them.
                dropDownSelectorMaterial("")
                dropDownSelectorRigidity("")
                // With null, the machine cost box is left empty unless the shared flag in the
                // calculations view model says a computed rate is available.
                setMachineCostPerHour(null)

                // Listen to SaveFab button
                holemakingSaveFab.setOnClickListener {
                    // checkReport can write computed speed, rpm, feed or tool life values into the
                    // form, so it has to run before applyReport reads the views, or the filled-in
                    // values would not be saved.
                    if (checkReport()) {
                        // A freshly constructed report; applyReport overwrites every field it
                        // handles, and any field it does not touch keeps whatever the constructor
                        // sets.
                        val newReport = HolemakingReport()
                        applyReport(newReport)

                        db.addHolemakingReport(newReport)
                        it.hideKeyboard()
                        // After a successful save the form closes by popping the back stack, which
                        // returns to the previous screen.
                        requireActivity().supportFragmentManager.popBackStack()
                    } else {
                        // Field errors are already set by checkReport; the snackbar only adds a
                        // general notice that nothing was saved.
                        view?.snackMessage(getString(R.string.warningUnableToSave))
                    }
                }
            }
            // For existing report
            else {
                // Runs on each emission of the selected report: the form is refilled from it and
                // the save listener is set again to capture that emission's object.
                // setOnClickListener replaces the previous listener, so a save always applies to
                // the most recently emitted report.
                db.selectedReportLive.observe(viewLifecycleOwner) { report ->
                    recreateReport(report)
                    setMachineCostPerHour(report.machineCostPerHour)

                    // Listen to SaveFab button
                    holemakingSaveFab.setOnClickListener {
                        if (checkReport()) {
                            // The emitted object itself is changed in place by applyReport and
                            // then passed to updateHolemakingReport, so its other fields stay as
                            // loaded.
                            applyReport(report)
                            db.updateHolemakingReport(report)
                            it.hideKeyboard()
                            requireActivity().supportFragmentManager.popBackStack()
                        } else {
                            view?.snackMessage(getString(R.string.warningUnableToSave))
                        }
                    }
                }
            }
        }
    }

    // Listens to change of isSolid Switch
    private fun toolTypeSelector() {
        with(ui) {
            // On every toggle, swaps which tool fields are visible and calls textChangeToolCost,
            // which recomputes tool cost at once for the new tool type and attaches watchers to
            // that type's price fields.
            reportSolidToolSwitch.iSwitch.setOnCheckedChangeListener { _, isSolid ->
                toolTypeVisibility(isSolid)
                textChangeToolCost()
            }
        }
    }

    // Change isSolid parameters visibility
    private fun toolTypeVisibility(isSolid: Boolean) {
        with(ui) {
            // Solid tools show the solid name, price and regrinding boxes and hide the holder and
            // insert boxes; indexable tools are the reverse. Hidden boxes keep their text, and
            // applyReport still saves all of them.
            if (isSolid) {
                reportToolHolderName.isBox.visibility = View.GONE
                reportToolInsertName.isBox.visibility = View.GONE
                reportToolSolidName.isBox.visibility = View.VISIBLE
                reportToolHolderPrice.isBox.visibility = View.GONE
                reportToolHolderDurability.isBox.visibility = View.GONE
                reportInsertPrice.isBox.visibility = View.GONE
                reportInsertEdges.isBox.visibility = View.GONE
                reportSolidToolPrice.isBox.visibility = View.VISIBLE
                reportSolidToolRegrinding.isBox.visibility = View.VISIBLE
            } else {
                reportToolHolderName.isBox.visibility = View.VISIBLE
                reportToolInsertName.isBox.visibility = View.VISIBLE
                reportToolSolidName.isBox.visibility = View.GONE
                reportToolHolderPrice.isBox.visibility = View.VISIBLE
                reportToolHolderDurability.isBox.visibility = View.VISIBLE
                reportInsertPrice.isBox.visibility = View.VISIBLE
                reportInsertEdges.isBox.visibility = View.VISIBLE
                reportSolidToolPrice.isBox.visibility = View.GONE
                reportSolidToolRegrinding.isBox.visibility = View.GONE
            }
        }
    }

    // Listens to change of isDrilling Switch
    private fun drillingSelector() {
        with(ui) {
            // Only the inner diameter box depends on this switch. Toggling it does not recompute
            // the material removal rate; the next edit of diameter, inner diameter, speed or feed
            // per revolution does.
            reportDrillingSwitch.iSwitch.setOnCheckedChangeListener { _, isDrilling ->
                innerDiameterVisibility(isDrilling)
            }
        }
    }

    // Change isDrilling parameters visibility
    private fun innerDiameterVisibility(isDrilling: Boolean) {
        with(ui) {
            // While drilling is on, the inner diameter is hidden, and calculateMrr passes 0.0 in
            // its place regardless of the text still in the box.
            if (isDrilling) {
                reportInnerDiameter.isBox.visibility = View.GONE
            } else {
                reportInnerDiameter.isBox.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Checks report for an empty name and for consistent speed, feed and tool life values.
     */
    private fun checkReport() : Boolean {
        // The checks run in a fixed order and the first failure returns at once, so later groups
        // are neither validated nor auto-filled until the earlier ones pass. The error texts set
        // here stay on the boxes, as this method never clears them.
        with(ui) {
            // matches needs the whole text to fit the pattern, so an empty name or one made only
            // of spaces counts as empty, while " A" passes.
            if (reportName.isText.viewToStr().matches("\\s*".toRegex())) {
                reportName.isBox.error = getString(R.string.warningNameEmpty)
                return false
            } else if (!checkSpeedRpm()) {
                reportDiameter.isBox.error = getString(R.string.wrongSpeedRpmDiameter)
                reportSpeed.ibBox.error = getString(R.string.wrongSpeedRpmDiameter)
                reportRpm.ibBox.error = getString(R.string.wrongSpeedRpmDiameter)
                return false
            } else if (!checkFeedRpm()) {
                reportRpm.ibBox.error = getString(R.string.wrongFeedRpm)
                reportFeedRev.ibBox.error = getString(R.string.wrongFeedRpm)
                reportFeedMin.ibBox.error = getString(R.string.wrongFeedRpm)
                return false
            } else if (!checkToolLife()) {
                reportToolLifeMinutes.ibBox.error = getString(R.string.wrongToolLife)
                reportToolLifePieces.ibBox.error = getString(R.string.wrongToolLife)
                reportMachiningTime.ibBox.error = getString(R.string.wrongToolLife)
                return false
            }
        }
        // Reached only when the name is present and all three groups are either consistent or were
        // auto-filled.
        return true
    }

    /**
     * Fills report views for existing report.
     */
    private fun recreateReport(existingReport: HolemakingReport) {
        // Each setText on a watched field fires the MRR and cost watchers, so the result rows are
        // recomputed from the loaded inputs rather than copied from the stored results.
        with(ui) {
            // Workpiece
            reportName.isText.setText(existingReport.name)
            reportMachineName.isText.setText(existingReport.machineName)
            reportWorkpieceName.isText.setText(existingReport.workpieceName)
            reportWorkpieceMaterial.isText.setText(existingReport.workpieceMaterial)
            // The stored group becomes both the selection and the shown text, even if it is not
            // one of the items in the array.
            dropDownSelectorMaterial(existingReport.workpieceMaterialGroup)
            reportWorkpieceHardness.isText.setText(existingReport.workpieceHardness)

            // Tool
            if (existingReport.toolIsSolid) {
                // Switches are only ever turned on here; a false flag leaves the switch in the
                // state it already has. Turning the switch on fires its listener, which updates
                // visibility and the tool cost watchers.
                reportSolidToolSwitch.iSwitch.isChecked = true
            }

            // Both
            reportToolProducer.isText.setText(existingReport.toolProducer)
            // The holder, insert and solid names are all restored whichever tool type is active,
            // because applyReport saves all of them.
            reportToolHolderName.isText.setText(existingReport.toolHolder)
            reportToolInsertName.isText.setText(existingReport.toolInsert)
            reportToolSolidName.isText.setText(existingReport.toolSolidName)
            reportToolMaterial.isText.setText(existingReport.toolMaterial)

            // Machining
            if (existingReport.isDrilling) {
                // Turning this switch on hides the inner diameter through the drilling listener,
                // although its stored text is still loaded below.
                reportDrillingSwitch.iSwitch.isChecked = true
            }

            // Both
            reportDiameter.isText.setText(existingReport.diameter)
            // Setting the inner diameter after the drilling switch does not change the outcome,
            // since calculateMrr reads the switch each time it runs.
            reportInnerDiameter.isText.setText(existingReport.innerDiameter)
            reportSpeed.ibText.setText(existingReport.speed)
            reportRpm.ibText.setText(existingReport.rpm)
            reportFeedRev.ibText.setText(existingReport.feedRev)
            reportFeedMin.ibText.setText(existingReport.feedMinute)
            reportHoleDepth.isText.setText(existingReport.holeDepth)
            // The three checkboxes are set only when the stored flag is true, with the same
            // one-way behaviour as the switches.
            if (existingReport.coolant) reportCoolant.isChecked = true
            if (existingReport.surfaceSkin) reportSurfaceSkin.isChecked = true
            if (existingReport.interruptedCut) reportInterruptedCut.isChecked = true
            reportSurfaceQuality.isText.setText(existingReport.surfaceQuality)
            // Loads the rigidity items and makes the stored value the current selection, which
            // applyReport saves back unless the user picks another item.
            dropDownSelectorRigidity(existingReport.systemRigidity)
            reportToolLifeMinutes.ibText.setText(existingReport.toolLifeMinutes)
            reportToolLifePieces.ibText.setText(existingReport.toolLifePieces)
            reportMachiningTime.ibText.setText(existingReport.machiningTime)
            reportComments.isText.setText(existingReport.comments)

            // Costs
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
     * Fills the report with the data from the views.
     */
    private fun applyReport(report: HolemakingReport) {
        // Copies the form into the given report in place. It has no return value, so callers must
        // hand the same object to the view model afterwards. Numeric text is passed through
        // calc.numberFilter, while free text is stored as typed.
        with(ui) {
            // Workpiece
            report.name = reportName.isText.viewToStr()
            report.machineName = reportMachineName.isText.viewToStr()
            report.workpieceName = reportWorkpieceName.isText.viewToStr()
            report.workpieceMaterial = reportWorkpieceMaterial.isText.viewToStr()
            // Uses the tracked selection, not the dropdown's visible text, so typed text that does
            // not match an item is never saved as the group.
            report.workpieceMaterialGroup = workpieceMaterialGroupSelected
            report.workpieceHardness = reportWorkpieceHardness.isText.viewToStr()

            // Tool
            report.toolIsSolid = reportSolidToolSwitch.iSwitch.isChecked

            // Both
            report.toolProducer = reportToolProducer.isText.viewToStr()
            report.toolHolder = reportToolHolderName.isText.viewToStr()
            report.toolInsert = reportToolInsertName.isText.viewToStr()
            report.toolSolidName = reportToolSolidName.isText.viewToStr()
            report.toolMaterial = reportToolMaterial.isText.viewToStr()

            // Machining
            report.isDrilling = reportDrillingSwitch.iSwitch.isChecked

            // Both
            report.diameter = calc.numberFilter(reportDiameter.isText.viewToStr(), 1)
            report.innerDiameter = calc.numberFilter(reportInnerDiameter.isText.viewToStr(), 1)
            report.speed = calc.numberFilter(reportSpeed.ibText.viewToStr(), 0)
            report.rpm = calc.numberFilter(reportRpm.ibText.viewToStr(), 0)
            report.feedRev = calc.numberFilter(reportFeedRev.ibText.viewToStr(), 2)
            report.feedMinute = calc.numberFilter(reportFeedMin.ibText.viewToStr(), 0)
            report.holeDepth = calc.numberFilter(reportHoleDepth.isText.viewToStr(), 1)
            report.coolant = reportCoolant.isChecked
            report.surfaceSkin = reportSurfaceSkin.isChecked
            report.interruptedCut = reportInterruptedCut.isChecked
            report.surfaceQuality = reportSurfaceQuality.isText.viewToStr()
            report.systemRigidity = systemRigiditySelected
            report.toolLifeMinutes = calc.numberFilter(reportToolLifeMinutes.ibText.viewToStr(), 1)
            report.toolLifePieces = calc.numberFilter(reportToolLifePieces.ibText.viewToStr(), 1)
            report.machiningTime = calc.numberFilter(reportMachiningTime.ibText.viewToStr(), 2)
            report.comments = reportComments.isText.viewToStr()

            // Costs
            report.machineCostPerHour = calc.numberFilter(reportMachineCostPerHour.ibText.viewToStr(), 2)
            report.toolHolderPrice = calc.numberFilter(reportToolHolderPrice.isText.viewToStr(), 2)
            report.toolHolderDurability = calc.numberFilter(reportToolHolderDurability.isText.viewToStr(), 0)
            report.insertPrice = calc.numberFilter(reportInsertPrice.isText.viewToStr(), 2)
            report.insertEdges = calc.numberFilter(reportInsertEdges.isText.viewToStr(), 0)
            report.solidToolPrice = calc.numberFilter(reportSolidToolPrice.isText.viewToStr(), 2)
            report.solidToolRegrinding = calc.numberFilter(reportSolidToolRegrinding.isText.viewToStr(), 0)
            report.toolChangeTime = calc.numberFilter(reportToolChangeTime.isText.viewToStr(), 1)

            // Results
            report.materialRemovalRate = calc.numberFilter(reportMaterialRemovalRate.rValue.viewToStr(), 1)
            report.toolCost = calc.numberFilter(reportToolCost.rValue.viewToStr(), 2)
            report.toolCostPerPiece = calc.numberFilter(reportToolCostPerPiece.rValue.viewToStr(), 2)
            report.toolChangeCost = calc.numberFilter(reportToolChangeCost.rValue.viewToStr(), 2)
            report.machiningCost = calc.numberFilter(reportMachiningCost.rValue.viewToStr(), 2)
            report.totalCost = calc.numberFilter(reportTotalCost.rValue.viewToStr(), 2)
        }
    }

    /**
     * Sets dropdown list for the workpiece material group.
     */
    private fun dropDownSelectorMaterial(defaultItem: String) {
        with(ui) {
            // The selection is set before any click, so saving works even if the user never opens
            // the list.
            workpieceMaterialGroupSelected = defaultItem
            val dropList = reportWorkpieceMaterialGroup.iDropList
            val selectorItems = resources.getStringArray(R.array.materialGroupsArray)
            // The adapter uses the same array that the click handler indexes, so a clicked
            // position maps directly to its item.
            dropList.setAdapter(
                ArrayAdapter(requireContext(), R.layout.dropdown_item, selectorItems))
            // Passing false as the filter argument stops the AutoCompleteTextView from filtering
            // the list by the preset text, so every item stays offered.
            dropList.setText(defaultItem, false)
            // Only a click on a list item changes the selection; for example, picking position 2
            // stores the third string of materialGroupsArray.
            dropList.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    workpieceMaterialGroupSelected = selectorItems[position]
                }
        }
    }

    /**
     * Sets dropdown list for the System Rigidity.
     */
    private fun dropDownSelectorRigidity(defaultItem: String) {
        with(ui) {
            // Same pattern as the material group: the default becomes the selection,
            // systemRigidityArray feeds the adapter, and a click stores the item at the clicked
            // position.
            systemRigiditySelected = defaultItem
            val dropList = reportSystemRigidity.iDropList
            val selectorItems = resources.getStringArray(R.array.systemRigidityArray)
            dropList.setAdapter(
                ArrayAdapter(requireContext(), R.layout.dropdown_item, selectorItems))
            dropList.setText(defaultItem, false)
            dropList.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    systemRigiditySelected = selectorItems[position]
                }
        }
    }

    /**
     * Calculate [Double] speed or rpm on Button press depending on the included parameters.
     */
    private fun calculateSpeedRpm() {
        // Each button fills its own box from the other two values on demand. Unlike the watchers,
        // these listeners treat an empty or non-numeric input as an error instead of as 0.0.
        with(ui) {
            // Calculate speed
            reportSpeed.iButton.setOnClickListener {
                // textViewToDouble swaps a comma for a point and then throws on empty or
                // non-numeric text, so an empty diameter ends in the catch; any exception thrown
                // by calc ends there too.
                try {
                    val d = reportDiameter.isText.textViewToDouble()
                    val rpm = reportRpm.ibText.textViewToDouble()
                    // Speed comes from the diameter and rpm; writing it fires the MRR watcher on
                    // the speed box.
                    reportSpeed.ibText.setText(calc.calculateSpeed(d, rpm))
                } catch (e: Exception) {
                    view?.snackMessage(getString(R.string.notEnoughDataSpeed))
                }
            }
            // Calculate rpm
            reportRpm.iButton.setOnClickListener {
                try {
                    val d = reportDiameter.isText.textViewToDouble()
                    val s = reportSpeed.ibText.textViewToDouble()
                    // Rpm comes from the diameter and speed; writing it fires the per-minute feed
                    // dependencies only when the feed buttons or checks run, since no watcher is
                    // attached to rpm.
                    reportRpm.ibText.setText(calc.calculateRpm(d, s))
                } catch (e: Exception) {
                    view?.snackMessage(getString(R.string.notEnoughDataRpm))
                }
            }
        }
    }

    /**
     * Checks relationship between [Double]s diameter, speed and rpm.
     * Automatically calculates and writes speed or rpm if one index is absent.
     * Returns false if there is a wrong relationship between indices or the diameter is missing.
     */
    private fun checkSpeedRpm(): Boolean {
        // Validates the diameter, speed and rpm triple before saving and may fill in one empty
        // value, writing it into the form.
        with(ui) {
            // Values that do not parse become 0.0, but the branches below test only whether a box
            // is empty, so a box holding "." counts as present and is used as 0.0.
            val d = reportDiameter.isText.textViewToDoubleOrNull() ?: 0.0
            val s = reportSpeed.ibText.textViewToDoubleOrNull() ?: 0.0
            val rpm = reportRpm.ibText.textViewToDoubleOrNull() ?: 0.0

            // This branch is taken when at least one of the three boxes is empty; the infix or and
            // and evaluate both sides, which is harmless here because every operand is a plain
            // read.
            return if (reportDiameter.isText.text.isNullOrEmpty() or reportSpeed.ibText.text.isNullOrEmpty()
                or reportRpm.ibText.text.isNullOrEmpty()
            ) {
                // Only the diameter is empty while speed and rpm are both given, so neither can be
                // derived or checked, and the save is refused.
                if (reportDiameter.isText.text.isNullOrEmpty() and !reportSpeed.ibText.text.isNullOrEmpty()
                    and !reportRpm.ibText.text.isNullOrEmpty()
                ) {
                    false
                } else if (!reportDiameter.isText.text.isNullOrEmpty() and !reportSpeed.ibText.text.isNullOrEmpty()
                    and reportRpm.ibText.text.isNullOrEmpty()
                ) {
                    // Only rpm is empty: it is computed from the diameter and speed, for example
                    // diameter 10 with speed 120 gives calc.calculateRpm(10.0, 120.0), which is
                    // written into the box, and the check passes.
                    reportRpm.ibText.setText(calc.calculateRpm(d, s)); true
                } else if (!reportDiameter.isText.text.isNullOrEmpty() and reportSpeed.ibText.text.isNullOrEmpty()
                    and !reportRpm.ibText.text.isNullOrEmpty()
                ) {
                    // Only speed is empty: it is computed from the diameter and rpm and written
                    // into the box, and the check passes.
                    reportSpeed.ibText.setText(calc.calculateSpeed(d, rpm)); true
                } else {
                    // Two or three boxes are empty, so nothing can be derived, and the report is
                    // accepted as is.
                    true
                }
            } else {
                // All three are filled, so whether they agree is decided entirely by
                // calc.checkSpeedRpm.
                calc.checkSpeedRpm(d, s, rpm)
            }
        }
    }

    /**
     * Calculate [Double] feed or feed rate on Button press.
     */
    private fun calculateFeed() {
        // Feed per revolution is derived from rpm and feed per minute, and feed per minute from
        // rpm and feed per revolution; an empty or non-numeric input shows a snackbar.
        with(ui) {
            reportFeedRev.iButton.setOnClickListener {
                try {
                    val rpm = reportRpm.ibText.textViewToDouble()
                    val f = reportFeedMin.ibText.textViewToDouble()
                    reportFeedRev.ibText.setText(calc.calculateFeedRev(rpm, f))
                } catch (e: Exception) {
                    view?.snackMessage(getString(R.string.notEnoughDataFeedRev))
                }
            }
            reportFeedMin.iButton.setOnClickListener {
                try {
                    val rpm = reportRpm.ibText.textViewToDouble()
                    val ft = reportFeedRev.ibText.textViewToDouble()
                    reportFeedMin.ibText.setText(calc.calculateFeedMin(rpm, ft))
                } catch (e: Exception) {
                    view?.snackMessage(getString(R.string.notEnoughDataFeedMin))
                }
            }
        }
    }

    /**
     * Checks relationship between [Double]s rpm, feed and feed rate.
     * Automatically calculates and writes feed or feed rate if one index is absent.
     * Returns false if there is a wrong relationship between indices or the rpm is missing.
     */
    private fun checkFeedRpm(): Boolean {
        // Works like checkSpeedRpm, with rpm as the value that cannot be derived: the save is
        // refused only when rpm is empty while both feeds are given.
        with(ui) {
            val rpm = reportRpm.ibText.textViewToDoubleOrNull() ?: 0.0
            val f = reportFeedRev.ibText.textViewToDoubleOrNull() ?: 0.0
            val ft = reportFeedMin.ibText.textViewToDoubleOrNull() ?: 0.0

            // At least one of rpm, feed per revolution or feed per minute is empty; each case
            // below mirrors the speed and rpm check.
            return if (reportRpm.ibText.text.isNullOrEmpty() or reportFeedRev.ibText.text.isNullOrEmpty()
                or reportFeedMin.ibText.text.isNullOrEmpty()
            ) {
                if (reportRpm.ibText.text.isNullOrEmpty() and !reportFeedRev.ibText.text.isNullOrEmpty()
                    and !reportFeedMin.ibText.text.isNullOrEmpty()
                ) {
                    false
                } else if (!reportRpm.ibText.text.isNullOrEmpty() and !reportFeedRev.ibText.text.isNullOrEmpty()
                    and reportFeedMin.ibText.text.isNullOrEmpty()
                ) {
                    // Rpm and feed per revolution are present, so feed per minute is computed from
                    // them and written into its box.
                    reportFeedMin.ibText.setText(calc.calculateFeedMin(rpm, f)); true
                } else if (!reportRpm.ibText.text.isNullOrEmpty() and reportFeedRev.ibText.text.isNullOrEmpty()
                    and !reportFeedMin.ibText.text.isNullOrEmpty()
                ) {
                    // Rpm and feed per minute are present, so feed per revolution is computed and
                    // written; this also fires the MRR watcher on that box.
                    reportFeedRev.ibText.setText(calc.calculateFeedRev(rpm, ft)); true
                } else {
                    // Two or more boxes are empty, so nothing is written and the group is
                    // accepted.
                    true
                }
            } else {
                // With all three present, consistency is decided by calc.checkFeedRpm.
                calc.checkFeedRpm(rpm, f, ft)
            }
        }
    }

    /**
     * Calculate [Double] time, number or machining time on Button press.
     */
    private fun calculateToolLife() {
        // Each of the three buttons fills its own box from the other two: tool life in minutes
        // from pieces and machining time, pieces from minutes and machining time, and machining
        // time from minutes and pieces.
        with(ui) {
            reportToolLifeMinutes.iButton.setOnClickListener {
                try {
                    val tc = reportToolLifePieces.ibText.textViewToDouble()
                    val mt = reportMachiningTime.ibText.textViewToDouble()
                    reportToolLifeMinutes.ibText.setText(calc.calculateToolLifeMin(tc, mt))
                } catch (e: Exception) {
                    view?.snackMessage(getString(R.string.notEnoughDataToolLifeMin))
                }
            }
            // Writing the pieces box fires both the tool cost per piece and the tool change cost
            // watchers.
            reportToolLifePieces.iButton.setOnClickListener {
                try {
                    val tm = reportToolLifeMinutes.ibText.textViewToDouble()
                    val mt = reportMachiningTime.ibText.textViewToDouble()
                    reportToolLifePieces.ibText.setText(calc.calculateToolLifePcs(tm, mt))
                } catch (e: Exception) {
                    view?.snackMessage(getString(R.string.notEnoughDataToolLifePcs))
                }
            }
            // Writing the machining time box fires the machining cost watcher.
            reportMachiningTime.iButton.setOnClickListener {
                try {
                    val tm = reportToolLifeMinutes.ibText.textViewToDouble()
                    val tc = reportToolLifePieces.ibText.textViewToDouble()
                    reportMachiningTime.ibText.setText(calc.calculateMachiningTime(tm, tc))
                } catch (e: Exception) {
                    view?.snackMessage(getString(R.string.notEnoughDataMachiningTime))
                }
            }
        }
    }

    /**
     * Checks relationship between [Double]s time, number and machining time of workpiece.
     * Automatically calculates and writes the absent index if the other two are present.
     * Returns false if there is a wrong relationship between indices.
     */
    private fun checkToolLife(): Boolean {
        // Unlike the other two checks, any single empty value can be derived here, so only
        // calc.checkToolLife, used when all three are filled, can make this return false.
        with(ui) {
            val tm = reportToolLifeMinutes.ibText.textViewToDoubleOrNull() ?: 0.0
            val tc = reportToolLifePieces.ibText.textViewToDoubleOrNull() ?: 0.0
            val mt = reportMachiningTime.ibText.textViewToDoubleOrNull() ?: 0.0

            // At least one of tool life minutes, pieces or machining time is empty.
            return if (reportToolLifeMinutes.ibText.text.isNullOrEmpty() or
                reportToolLifePieces.ibText.text.isNullOrEmpty() or
                reportMachiningTime.ibText.text.isNullOrEmpty()
            ) {
                if (reportToolLifeMinutes.ibText.text.isNullOrEmpty() and
                    !reportToolLifePieces.ibText.text.isNullOrEmpty() and
                    !reportMachiningTime.ibText.text.isNullOrEmpty()) {
                    // Minutes are derived from pieces and machining time; an unparseable but
                    // non-empty input enters the calculation as 0.0.
                    reportToolLifeMinutes.ibText.setText(calc.calculateToolLifeMin(tc, mt))
                    true
                } else if (!reportToolLifeMinutes.ibText.text.isNullOrEmpty() and
                    reportToolLifePieces.ibText.text.isNullOrEmpty() and
                    !reportMachiningTime.ibText.text.isNullOrEmpty()) {
                    // Pieces are derived from minutes and machining time; writing them recomputes
                    // the cost per piece and the tool change cost through their watchers.
                    reportToolLifePieces.ibText.setText(calc.calculateToolLifePcs(tm, mt))
                    true
                } else if (!reportToolLifeMinutes.ibText.text.isNullOrEmpty() and
                    !reportToolLifePieces.ibText.text.isNullOrEmpty() and
                    reportMachiningTime.ibText.text.isNullOrEmpty()) {
                    // Machining time is derived from minutes and pieces, which also refreshes the
                    // machining cost through its watcher.
                    reportMachiningTime.ibText.setText(calc.calculateMachiningTime(tm, tc))
                    true
                } else {
                    // Two or three boxes are empty, so nothing is derived and the group is
                    // accepted.
                    true
                }
            } else {
                // All three are filled, so the result depends only on calc.checkToolLife.
                calc.checkToolLife(tm, tc, mt)
            }
        }
    }

    /**
     * Navigates to MachineCostPerHour calculations Fragment.
     */
    private fun calculateMachineCostPerHour() {
        with(ui) {
            // Hides the keyboard and opens the machine cost screen over this form; the rate comes
            // back through the shared calculations view model, watched in setMachineCostPerHour.
            reportMachineCostPerHour.iButton.setOnClickListener {
                it.hideKeyboard()
                openFragment(MachineCostPerHourFragment.newInstance())
            }
        }
    }

    /**
     * Sets [Double] MachineCostPerHour to ibText on return.
     */
    private fun setMachineCostPerHour(value: String?) {
        with(ui) {
            // Whenever the shared flag is true, the box shows calc.machineCostPerHour, and
            // otherwise the value passed in: empty for a new report, the stored rate for an
            // existing one. Writing the box fires the tool change cost and machining cost
            // watchers.
            calc.machineCostIsUpdated.observe(viewLifecycleOwner) { b ->
                if (b == true) {
                    reportMachineCostPerHour.ibText.setText(calc.machineCostPerHour)
                } else {
                    reportMachineCostPerHour.ibText.setText(value)
                }
            }
            // The shared machine cost state is reset right after the observer is attached; the
            // observer then receives whatever flag value it holds once the view is active.
            calc.resetMachineCost()
        }
    }

    /**
     * Calculates and refreshes MRR on any relative index change.
     */
    private fun textChangeMrr() {
        // Computes the rate once so the row is filled immediately, then recomputes on every edit
        // of diameter, inner diameter, speed or feed per revolution.
        with(ui) {
            calculateMrr()
            reportDiameter.isText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateMrr()
                }
            })
            reportInnerDiameter.isText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateMrr()
                }
            })
            reportSpeed.ibText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateMrr()
                }
            })
            reportFeedRev.ibText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateMrr()
                }
            })
        }
    }

    /**
     * Repeats calculation of MRR again.
     */
    private fun calculateMrr() {
        with(ui) {
            // Empty or unparseable inputs count as 0.0, so the row always shows calc's result for
            // the numbers it can read, never an error.
            val diameter = reportDiameter.isText.textViewToDoubleOrNull() ?: 0.0
            val inner = reportInnerDiameter.isText.textViewToDoubleOrNull() ?: 0.0
            val speed = reportSpeed.ibText.textViewToDoubleOrNull() ?: 0.0
            val feed = reportFeedRev.ibText.textViewToDoubleOrNull() ?: 0.0

            // Drilling passes 0.0 as the inner diameter; for example, diameter 20 with inner 12
            // gives calculateMrrHolemaking(20.0, 0.0, speed, feed) while drilling is on, and
            // (20.0, 12.0, speed, feed) when it is off.
            if (reportDrillingSwitch.iSwitch.isChecked) {
                reportMaterialRemovalRate.rValue.text =
                    calc.calculateMrrHolemaking(diameter, 0.0, speed, feed)
            } else {
                reportMaterialRemovalRate.rValue.text =
                    calc.calculateMrrHolemaking(diameter, inner, speed, feed)
            }
        }
    }

    /**
     * Calculates and refreshes the cost of the tool.
     */
    private fun textChangeToolCost() {
        // Branches on the switch state at the moment of the call, computes tool cost once for that
        // tool type, and attaches watchers only to that type's price fields. It runs from initView
        // and again on every toggle of the solid switch.
        with(ui) {
            if (reportSolidToolSwitch.iSwitch.isChecked) {
                calculateToolCostSolid()
                // Both the solid price and the number of regrindings drive the solid tool cost.
                reportSolidToolPrice.isText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        calculateToolCostSolid()
                    }
                })
                reportSolidToolRegrinding.isText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        calculateToolCostSolid()
                    }
                })
            } else {
                // All four holder and insert boxes drive the indexable tool cost.
                calculateToolCostIndexable()
                reportToolHolderPrice.isText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        calculateToolCostIndexable()
                    }
                })
                reportToolHolderDurability.isText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        calculateToolCostIndexable()
                    }
                })
                reportInsertPrice.isText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        calculateToolCostIndexable()
                    }
                })
                reportInsertEdges.isText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        calculateToolCostIndexable()
                    }
                })
            }
        }
    }

    // Reads the holder price and durability and the insert price and edges, each defaulting to 0.0
    // when empty, and passes a fixed 1.0 as the last argument unchanged.
    private fun calculateToolCostIndexable() {
        with(ui) {
            val holderCost = reportToolHolderPrice.isText.textViewToDoubleOrNull() ?: 0.0
            val holderLives = reportToolHolderDurability.isText.textViewToDoubleOrNull() ?: 0.0
            val insertCost = reportInsertPrice.isText.textViewToDoubleOrNull() ?: 0.0
            val insertLives = reportInsertEdges.isText.textViewToDoubleOrNull() ?: 0.0
            reportToolCost.rValue.text =
                calc.calculateToolCostIndexable(
                    holderCost, holderLives, insertCost, insertLives, 1.0
                )
        }
    }

    // Tool cost for a solid tool uses only its price and regrinding count, with empty boxes read
    // as 0.0.
    private fun calculateToolCostSolid() {
        with(ui) {
            val solidToolCost = reportSolidToolPrice.isText.textViewToDoubleOrNull() ?: 0.0
            val regrindings = reportSolidToolRegrinding.isText.textViewToDoubleOrNull() ?: 0.0
            // Writing the tool cost row fires the per-piece watcher attached in
            // textChangeToolCostPcs, which carries the change on to the total.
            reportToolCost.rValue.text =
                calc.calculateToolCostSolid(solidToolCost, regrindings)
        }
    }

    /**
     * Calculates and refreshes the cost of the tool per one piece.
     */
    private fun textChangeToolCostPcs() {
        // Recomputes the tool cost per piece when the tool cost row changes, whichever tool type
        // produced it, or when the tool life in pieces changes.
        with(ui) {
            calculateToolCostPcs()
            reportToolCost.rValue.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateToolCostPcs()
                }
            })
            reportToolLifePieces.ibText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateToolCostPcs()
                }
            })
        }
    }

    // Empty values count as 0.0, so calc.calculateToolCostPcs must handle zero pieces, which is
    // what it gets before tool life is entered.
    private fun calculateToolCostPcs() {
        with(ui) {
            val toolCost = reportToolCost.rValue.textViewToDoubleOrNull() ?: 0.0
            val pieces = reportToolLifePieces.ibText.textViewToDoubleOrNull() ?: 0.0
            reportToolCostPerPiece.rValue.text = calc.calculateToolCostPcs(toolCost, pieces)
        }
    }

    /**
     * Calculates and refreshes the cost of the tool change per one piece.
     */
    private fun textChangeToolChangeCost() {
        // The tool change cost per piece depends on the machine rate, the change time and the tool
        // life in pieces, so a watcher is attached to each of the three.
        with(ui) {
            calculateToolChangeCost()
            reportMachineCostPerHour.ibText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateToolChangeCost()
                }
            })
            reportToolChangeTime.isText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateToolChangeCost()
                }
            })
            reportToolLifePieces.ibText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateToolChangeCost()
                }
            })
        }
    }

    // Passes a fixed 1.0 as the last argument; every other input reads as 0.0 when empty.
    private fun calculateToolChangeCost() {
        with(ui) {
            val mc = reportMachineCostPerHour.ibText.textViewToDoubleOrNull() ?: 0.0
            val ct = reportToolChangeTime.isText.textViewToDoubleOrNull() ?: 0.0
            val pieces = reportToolLifePieces.ibText.textViewToDoubleOrNull() ?: 0.0
            reportToolChangeCost.rValue.text = calc.calculateToolChangeCost(mc, ct, pieces, 1.0)
        }
    }

    /**
     * Calculates and refreshes the cost of the machining per one piece.
     */
    private fun textChangeMachiningCost() {
        // The machining cost per piece depends only on the machine rate and the machining time.
        with(ui) {
            calculateMachiningCost()
            reportMachineCostPerHour.ibText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateMachiningCost()
                }
            })
            reportMachiningTime.ibText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateMachiningCost()
                }
            })
        }
    }

    // With the rate or the time empty, calc receives 0.0 for it, and the result still feeds the
    // total through the watcher on this row.
    private fun calculateMachiningCost() {
        with(ui) {
            val mc = reportMachineCostPerHour.ibText.textViewToDoubleOrNull() ?: 0.0
            val mt = reportMachiningTime.ibText.textViewToDoubleOrNull() ?: 0.0
            reportMachiningCost.rValue.text = calc.calculateMachiningCost(mc, mt)
        }
    }

    /**
     * Calculates and refreshes the total cost of one piece.
     */
    private fun textChangeTotalCost() {
        // Last link in the chain: any of the three per-piece rows changing, whether by user edits
        // upstream or by recreateReport, refreshes the total.
        with(ui) {
            calculateTotalCost()
            reportToolCostPerPiece.rValue.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateTotalCost()
                }
            })
            reportToolChangeCost.rValue.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateTotalCost()
                }
            })
            reportMachiningCost.rValue.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    calculateTotalCost()
                }
            })
        }
    }

    // Sums nothing itself; the three shown per-piece values, each 0.0 if unreadable, are passed to
    // calc.calculateTotalCost.
    private fun calculateTotalCost() {
        with(ui) {
            val toolPcs = reportToolCostPerPiece.rValue.textViewToDoubleOrNull() ?: 0.0
            val changePcs = reportToolChangeCost.rValue.textViewToDoubleOrNull() ?: 0.0
            val machPcs = reportMachiningCost.rValue.textViewToDoubleOrNull() ?: 0.0
            reportTotalCost.rValue.text = calc.calculateTotalCost(toolPcs, changePcs, machPcs)
        }
    }

    /**
     * Creates current date picker and sets date to report.
     */
    private fun changeDate() {
        // The picker opens on today's date expressed as UTC midnight milliseconds, which is the
        // form MaterialDatePicker uses for its selection.
        val datePicker = MaterialDatePicker.Builder
            .datePicker()
                .setTitleText(getString(R.string.changeDateButton))
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            .build()
        // The string is just the fragment manager tag under which the dialog is shown.
        datePicker.show(parentFragmentManager, "tag")
        // On confirm, an observer on selectedReportLive writes the date into the report it emits;
        // only that object changes, and the date reaches storage when a later save hands that
        // object to the view model.
        datePicker.addOnPositiveButtonClickListener { selection ->
            db.selectedReportLive.observe(viewLifecycleOwner) { report ->
                val selectedInstant = Instant.ofEpochMilli(selection)
                // The epoch milliseconds are read in the device's zone, so the calendar day comes
                // from the local date of that instant.
                val zoneId = ZoneId.systemDefault()
                val zonedDateTime = selectedInstant.atZone(zoneId)
                // The stored text uses the device locale's MEDIUM date style, so the same day is
                // stored in different forms on devices with different locales.
                report.date =
                    zonedDateTime.toLocalDate().format(
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            }
        }
    }

    /**
     * Provides information on click of every information icon.
     */
    private fun initInfoButtons() {
        with(ui) {
            // Boxes show their help through the TextInputLayout end icon, so only a tap on that
            // icon opens the dialog and the rest of the box still edits text.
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
            iconClickBox(reportInnerDiameter.isBox, getString(R.string.infoInnerDiameter))
            iconClickBox(reportSpeed.ibBox, getString(R.string.infoSpeed))
            iconClickBox(reportRpm.ibBox, getString(R.string.infoRpm))
            iconClickBox(reportFeedRev.ibBox, getString(R.string.infoFeedRev))
            iconClickBox(reportFeedMin.ibBox, getString(R.string.infoFeedMin))
            iconClickBox(reportHoleDepth.isBox, getString(R.string.infoHoleDepth))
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
            // Result rows have no text box, so their rInfo image takes the click instead.
            iconClickImage(reportMaterialRemovalRate.rInfo, getString(R.string.infoMaterialRemovalRate))
            iconClickImage(reportToolCost.rInfo, getString(R.string.infoToolCost))
            iconClickImage(reportToolCostPerPiece.rInfo, getString(R.string.infoToolCostPerPiece))
            iconClickImage(reportToolChangeCost.rInfo, getString(R.string.infoToolChangeCost))
            iconClickImage(reportMachiningCost.rInfo, getString(R.string.infoMachiningCost))
            iconClickImage(reportTotalCost.rInfo, getString(R.string.infoTotalCost))
        }
    }

    /**
     * Sets AlertDialog to information icons attached to TextInputLayout.
     */
    private fun iconClickBox(box: TextInputLayout, info: String) {
        // Replaces any earlier end icon click listener on the box with one that shows the given
        // text.
        box.setEndIconOnClickListener { alertDialog(info) }
    }

    /**
     * Sets AlertDialog to information icons of ImageView type.
     */
    private fun iconClickImage(image: ImageView, info: String) {
        // The click opens a dialog with the given help text; nothing else on the row reacts to it.
        image.setOnClickListener { alertDialog(info) }
    }

    /**
     * Opens [Fragment] inside the Activity.
     */
    private fun openFragment(fragment: Fragment) {
        // add keeps this form underneath instead of replacing it, so its views and entered values
        // survive, and addToBackStack lets back or a pop return to it.
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .add(R.id.mainFragmentContainer, fragment)
            .addToBackStack(null)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    /**
     * AlertDialog message with [arg] as a message.
     */
    private fun alertDialog(arg: String) {
        // A message-only dialog: it can be dismissed by tapping outside or pressing back, and the
        // neutral button cancels it as well.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(arg)
            .setCancelable(true)
            .setNeutralButton(getString(R.string.ok)) { dialog, _ -> dialog.cancel() }
            .show()
    }

    /**
     * TextView: Extension function for converting from the view to the String.
     */
    private fun TextView.viewToStr(): String = this.text.toString()

    /**
     * TextView: Extension function for converting TextView to the Double by switching comma to point.
     * Throws if the text is not a number.
     */
    private fun TextView.textViewToDouble(): Double = this.viewToStr().replace(',', '.').toDouble()

    /**
     * TextView: Extension function for converting TextView to the Double by switching comma to point.
     * Returns null if the text is not a number.
     */
    private fun TextView.textViewToDoubleOrNull(): Double? =
        this.viewToStr().replace(',', '.').toDoubleOrNull()

    /**
     * View: Hides keyboard.
     */
    private fun View.hideKeyboard() {
        // The view's window token identifies which window's soft keyboard to hide; the 0 passes no
        // extra flags.
        val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(this.windowToken, 0)
    }

    /**
     * View: Shows Snackbar message attached to view.
     */
    private fun View.snackMessage(text: String, length: Int = Snackbar.LENGTH_SHORT) {
        // Allows up to seven lines so longer translated warnings are not cut off at the default
        // limit.
        Snackbar.make(this, text, length).setTextMaxLines(7).show()
    }

    companion object {
        /**
         * Plain factory with no arguments; the mode of the form comes from db.isNewReport, not
         * from fragment arguments.
         */
        fun newInstance() = HolemakingReportFragment()
    }

}
