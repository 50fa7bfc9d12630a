/*
 * Lists the saved turning reports and turns taps into editing, comparing or one of the popup
 * actions: share as JSON, reorder, copy, export to PDF, mark for comparison, delete. The rows come
 * from turningLiveList of the activity-scoped TurningDatabaseViewModel, and every emission builds
 * a fresh adapter whose listeners use that emission's list. CompareViewModel puts the screen into
 * comparison mode. While its list is not empty, taps deselect or open CompareFragment and long
 * presses do nothing; onPause clears it. PDF export runs in three steps: the popup stores
 * reportToPdf, the signature dialog stores signature and opens the file picker, and the picker's
 * callback writes the file.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.turning

import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.Report
import com.sylatro.cuttingtoolstest.data.turningDb.TurningReport
import com.sylatro.cuttingtoolstest.databinding.FragmentTurningListBinding
import com.sylatro.cuttingtoolstest.domain.PdfCanvas
import com.sylatro.cuttingtoolstest.ui.fragment.CompareFragment
import com.sylatro.cuttingtoolstest.ui.fragment.ViewBindingFragment
import com.sylatro.cuttingtoolstest.ui.structure.OnListItemClick
import com.sylatro.cuttingtoolstest.ui.structure.OnListItemLongClick
import com.sylatro.cuttingtoolstest.ui.structure.OnOptionsClick
import com.sylatro.cuttingtoolstest.ui.structure.RecyclerAdapter
import com.sylatro.cuttingtoolstest.ui.viewmodel.CompareViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.CurrencyPreferences
import com.sylatro.cuttingtoolstest.ui.viewmodel.TurningDatabaseViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.GsonBuilder
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Authority string with the same value that shareReport passes to FileProvider.getUriForFile.
 */
const val AUTH = "com.sylatro.cuttingtoolstest"

/**
 * Input type for plain text that capitalizes each word; the signature dialog sets this same
 * combination inline.
 */
const val TEXT_CAP_WORDS = InputType.TYPE_CLASS_TEXT or
        InputType.TYPE_TEXT_FLAG_CAP_WORDS

/**
 * MIME type for PDF files, the same value the CreateDocument contract receives.
 */
const val PDF_TYPE = "application/pdf"

/**
 * Message text identical to the one checkNotNull raises in exportPdf when no output stream opens.
 */
const val STREAM_EXCEPTION = "Cannot open output stream"

class TurningListFragment: ViewBindingFragment<FragmentTurningListBinding>(FragmentTurningListBinding::inflate) {

    /**
     * All three ViewModels are scoped to the activity, so TurningReportFragment and
     * TurningReorderListFragment get this same TurningDatabaseViewModel and read the isNewReport
     * flag and selected report set here.
     */
    private val db by lazy { ViewModelProvider(requireActivity())[TurningDatabaseViewModel::class.java] }
    private val compare by lazy { ViewModelProvider(requireActivity())[CompareViewModel::class.java] }
    private val currency by lazy { ViewModelProvider(requireActivity())[CurrencyPreferences::class.java] }
    /**
     * Report chosen for PDF export. The popup sets it before the signature dialog opens, and
     * exportPdf reads it later. If exportPdf ran before it was set, the access would throw inside
     * exportPdf's try block and end in its snackbar.
     */
    private lateinit var reportToPdf: Report
    /**
     * Name drawn on the PDF. It is reset to empty when the user declines to sign; otherwise it is
     * the typed text, which may also be empty.
     */
    private var signature: String = ""
    /**
     * Registered as a field initializer, which meets the rule that activity result launchers are
     * registered before the fragment starts. The callback receives null when the user cancels the
     * picker, and then nothing is written.
     */
    private val saveLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument("application/pdf")) { uri ->
        uri?.let {
            try {
                // The write runs on Dispatchers.IO in its own CoroutineScope, so the result
                // callback returns at once; failures inside exportPdf go to exportPdf's own catch
                // block.
                CoroutineScope(Dispatchers.IO).launch { exportPdf(it) }
            } catch (e: Exception) { snackMessage(getString(R.string.cannotSaveFile)) }
        }
    }

    companion object {
        fun newInstance(): TurningListFragment { return TurningListFragment() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDynamicList()

        // The add button opens an empty form. isNewReport tells TurningReportFragment to skip
        // loading a report and to add a new one on save.
        ui.turningNewFab.setOnClickListener {
            db.isNewReport = true
            openFragment(TurningReportFragment.newInstance())
        }

    }

    private fun initDynamicList() {
        // Each emission builds a new adapter over a mutable copy of the list. The listeners below
        // capture this same list, so a click position indexes the snapshot the rows were drawn
        // from.
        db.turningLiveList.observe(viewLifecycleOwner) { list ->
            val adapter = RecyclerAdapter(list.toMutableList(), false)

            ui.turningRecycler.apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }

            // Shows the empty-screen placeholder only when there are no reports.
            if (list.isNotEmpty()) ui.emptyScreenLayout.visibility = View.GONE
            else ui.emptyScreenLayout.visibility = View.VISIBLE

            adapter.setClickListener(object: OnListItemClick {
                override fun onClick(position: Int, cardView: View) {
                    // There are three cases. In comparison mode, a tap on the already selected
                    // report clears the selection. In comparison mode, a tap on another report
                    // selects it too and opens CompareFragment. Outside comparison mode, the tap
                    // opens the report for editing.
                    if (!compare.listIsEmpty() && list[position].isSelected)
                        compare.deselect()
                    else if (!compare.listIsEmpty() && !list[position].isSelected) {
                        compare.select(list[position])
                        openFragment(CompareFragment.newInstance())
                    } else {
                        // Marks the form as an edit and selects the tapped report, which
                        // TurningReportFragment then reads through selectedReportLive.
                        val model = db
                        model.isNewReport = false
                        model.selectReport(list[position])
                        openFragment(TurningReportFragment.newInstance())
                    }
                }
            })
            // Long press and the row's options button open the same popup, and both are ignored
            // while a comparison selection exists.
            adapter.setLongClickListener(object: OnListItemLongClick {
                override fun onLongClick(position: Int, itemView: View) {
                    if (compare.listIsEmpty()) popupMenu(position, itemView, list[position])
                }
            })
            adapter.setOptionsClickListener(object: OnOptionsClick {
                override fun onOptionsClick(position: Int, itemView: View) {
                    if (compare.listIsEmpty()) popupMenu(position, itemView, list[position])
                }
            })

            // Redraws all rows whenever the comparison selection changes, so each row's selected
            // state stays current.
            compare.compareLiveList.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        }
    }

    /**
     * Each known menu item returns true to mark the click as handled; any other id returns false.
     */
    private fun popupMenu(position: Int, itemView: View, report: TurningReport) {
        val menu = PopupMenu(context, itemView)
        menu.inflate(R.menu.popup_menu)
        menu.show()
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.sharePopup -> {
                    // Sharing writes a file, so it runs on Dispatchers.IO.
                    CoroutineScope(Dispatchers.IO).launch { shareReport(report) }
                    true
                }
                R.id.reorderPopup -> {
                    openFragment(TurningReorderListFragment.newInstance())
                    true
                }
                R.id.copyPopup -> {
                    copy(report)
                    true
                }
                R.id.pdfPopup -> {
                    // Kept in a field because exportPdf runs later, from the file picker's
                    // callback, and must know which report to draw.
                    reportToPdf = report
                    alertDialogAddSignature(report)
                    true
                }
                R.id.comparePopup -> {
                    // Selecting a report enters comparison mode; the next tap on a different row
                    // opens CompareFragment.
                    compare.select(report)
                    true
                }
                R.id.deletePopup -> {
                    // Deletes by row position in the list this popup was opened from, and only
                    // after the user confirms.
                    alertDialogDeleteItem(position)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Builds a one-page PdfDocument, 595 by 842 points, with page number 1. PdfCanvas draws the
     * report, signature and currency labels on it, and the document is written to the picked file.
     * A null stream from the resolver fails checkNotNull with an IllegalStateException. That
     * error, and any drawing or writing error, ends in the cannotSaveFile snackbar.
     */
    internal fun exportPdf(uri: Uri) {
        try {
            val stream = requireActivity().contentResolver.openOutputStream(uri)
            checkNotNull(stream) { "Cannot open output stream" }
            // use closes the output stream even when drawing or writing throws.
            stream.use {
                val document = PdfDocument()
                val pageInfo = PdfDocument.PageInfo.Builder(595, 842,1).create()
                val page = document.startPage(pageInfo)

                val canvas = page.canvas
                val drawCanvas = PdfCanvas(requireContext(), canvas, reportToPdf, signature,
                    currency.currency, currency.currencyHour, currency.currencyPcs)
                drawCanvas.drawCanvas(canvas)

                // The page must be finished before writeTo. The document is closed after writing
                // to release it, and PdfCanvas is cleared last.
                document.finishPage(page)
                document.writeTo(stream)   // writes a PDF to the output stream
                document.close()
                drawCanvas.clear()
            }
        } catch (e: Exception) {
            snackMessage(getString(R.string.cannotSaveFile))
        }
    }

    /**
     * Serializes the report with Gson into a file named after the report plus .json in the cache
     * directory, then sends it through ACTION_SEND as a FileProvider content URI. Two reports with
     * the same name write to the same file. Each of these throws and ends in the cannotCreateFile
     * snackbar: a name that cannot form a valid path, an authority no provider serves, or no app
     * to receive the intent.
     */
    internal fun shareReport(report: TurningReport) {
        val file: File

        try {
            file = File(requireActivity().cacheDir, report.name + ".json")

            FileOutputStream(file).use {
                val ext = GsonBuilder().create().toJson(report).toString()
                it.write(ext.toByteArray())
            }

            FileProvider.getUriForFile(requireContext(),
                "com.sylatro.cuttingtoolstest", file)?.let { uri ->
                Intent().also { intent ->
                    intent.action = Intent.ACTION_SEND
                    intent.type = "application/json"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    // Grants the receiving app read access to the content URI; without the grant,
                    // that app could not open the file.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(intent)
                }
            }
        } catch (e: Exception) { snackMessage(getString(R.string.cannotCreateFile)) }
    }

    /**
     * Clones the report through the ViewModel, passing the localized copySuffix string.
     */
    private fun copy(report: TurningReport) {
        val string = getString(R.string.copySuffix)
        db.cloneReport(report, string)
    }

    /**
     * Asks for confirmation before deleting; the negative button only cancels the dialog.
     */
    private fun alertDialogDeleteItem(position: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.confirmDeleteTitle))
            .setMessage(getString(R.string.confirmDeleteMessage))
            .setCancelable(true)
            .setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.cancel() }
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                db.deleteTurningReport(position)
            }
            .show()
    }

    /**
     * Asks for an optional signer name, then launches the save picker with the report name plus
     * .pdf as the suggested file name. Both buttons lead to the picker; the chosen button only
     * decides the signature.
     */
    private fun alertDialogAddSignature(report: Report) {
        val layoutInflater = requireActivity().layoutInflater
        // Inflated with a null parent because the dialog supplies the container through setView.
        val dialogView = layoutInflater.inflate(R.layout.alert_dialog_text_input, null)

        dialogView.findViewById<TextInputLayout>(R.id.alertTextBox).hint =
            getString(R.string.pdfAlertName)
        dialogView.findViewById<TextInputEditText>(R.id.alertInputText).inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.menuPdf))
            .setMessage(getString(R.string.pdfAlertMessage))
            .setView(dialogView)
            .setCancelable(true)
            .setNegativeButton(getString(R.string.no)) { _, _ ->
                signature = ""
                saveLauncher.launch(report.name + ".pdf") }
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                signature = dialogView.findViewById<TextView>(R.id.alertInputText).text.toString()
                saveLauncher.launch(report.name + ".pdf") }
            .show()
    }

    /**
     * Replaces this list in the main container and adds the step to the back stack. Back returns
     * here, and onViewCreated then rebuilds the list's view, observers and listeners.
     */
    private fun openFragment(fragment: Fragment) {
         requireActivity().supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.mainFragmentContainer, fragment)
            .addToBackStack(null)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    private fun snackMessage(text: String) {
        Snackbar.make(ui.root, text, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Leaving the screen clears the comparison selection, so coming back starts outside comparison
     * mode.
     */
    override fun onPause() {
        super.onPause()
        compare.deselect()
    }

}
