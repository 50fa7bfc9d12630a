/*
 * Shows the milling reports held by an activity-scoped view model as a list, and routes each tap
 * and menu choice to editing, comparing, deleting, sharing, copying, reordering or PDF export. The
 * view models come from the activity, so the selected report, the new-report flag and the compare
 * selection are shared with the fragments this screen opens. A tap's meaning depends on whether a
 * compare selection exists: while one does, taps select or deselect and the popup menu is blocked.
 * PDF export runs in a fixed order: the menu stores the report, the signature dialog sets the
 * signature and launches the document picker, and the picked Uri is handed to a coroutine on the
 * IO dispatcher.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.milling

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
import com.sylatro.cuttingtoolstest.data.millingDb.MillingReport
import com.sylatro.cuttingtoolstest.databinding.FragmentMillingListBinding
import com.sylatro.cuttingtoolstest.domain.PdfCanvas
import com.sylatro.cuttingtoolstest.ui.fragment.CompareFragment
import com.sylatro.cuttingtoolstest.ui.fragment.ViewBindingFragment
import com.sylatro.cuttingtoolstest.ui.structure.OnListItemClick
import com.sylatro.cuttingtoolstest.ui.structure.OnListItemLongClick
import com.sylatro.cuttingtoolstest.ui.structure.OnOptionsClick
import com.sylatro.cuttingtoolstest.ui.structure.RecyclerAdapter
import com.sylatro.cuttingtoolstest.ui.viewmodel.CompareViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.CurrencyPreferences
import com.sylatro.cuttingtoolstest.ui.viewmodel.MillingDatabaseViewModel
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

class MillingListFragment: ViewBindingFragment<FragmentMillingListBinding>(FragmentMillingListBinding::inflate) {
    /**
     * Lazy, so requireActivity runs on first use, after the fragment is attached; the activity
     * scope means every fragment of that activity asking for this class gets the same instance.
     */
    internal val db: MillingDatabaseViewModel by lazy { ViewModelProvider(requireActivity())[MillingDatabaseViewModel::class.java] }
    internal val compare: CompareViewModel by lazy { ViewModelProvider(requireActivity())[CompareViewModel::class.java] }
    private val currency: CurrencyPreferences by lazy { ViewModelProvider(requireActivity())[CurrencyPreferences::class.java] }

    /**
     * Set only by the PDF menu item, before the document picker opens; if exportPdf read it
     * earlier, the uninitialized-property exception would land in its catch and show the snackbar.
     */
    private lateinit var reportToPdf: Report
    /**
     * Empty when the user declines to sign; it is overwritten on every PDF export, so a previous
     * signature is not reused.
     */
    private var signature = ""

    // Save report in pdf methods -------------------------------------------------------------------------------------------
    private val saveLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/pdf")) {
        // The result Uri is null when the user cancels the picker, so let skips the launch and
        // nothing is written.
        try {
            // Runs on the IO dispatcher in a new scope, with the fragment and the chosen Uri
            // passed to the block.
            it?.let {uri -> CoroutineScope(Dispatchers.IO).launch(block = MillingListFragmentSaveLauncherClosure1x1x1(this@MillingListFragment, uri)) }
        } catch (e: Exception) { snackMessage(getString(R.string.cannotSaveFile)) }
    }


    // Fragment lifecycle methods -------------------------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initDynamicList()

        ui.millingNewFab.setOnClickListener {
            // Set on the shared view model before the transaction, so the flag is already true
            // when the report fragment is created; the plain-tap branch sets it false instead.
            db.isNewReport = true
            openFragment(MillingReportFragment.newInstance())
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen clears any compare selection, so coming back starts in normal tap
        // mode.
        compare.deselect()
    }


    // Methods -------------------------------------------------------------------------------------------
    private fun initDynamicList() {
        // Each emission builds a new adapter and layout manager from a copy of the list; the
        // listeners below capture that emission's list, so a position always indexes the list
        // currently shown.
        db.millingLiveList.observe(viewLifecycleOwner) {list ->
            val millingAdapter = RecyclerAdapter(list.toMutableList(), false)
            ui.millingRecycler.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = millingAdapter
            }

            // If list is not empty - showing it, hides layout with image and text; O.W. conversely
            if (list.isNotEmpty()) ui.emptyScreenLayout.visibility = View.GONE else ui.emptyScreenLayout.visibility = View.VISIBLE

            // Setting clicks listeners on views of RecyclerView
            millingAdapter.setClickListener(object: OnListItemClick {
                override fun onClick(position: Int, cardView: View) {
                    // Three cases: a compare selection exists and the tapped report is selected,
                    // so it is deselected; a selection exists and the report isn't selected, so it
                    // is added and the compare screen opens; no selection exists, so the report
                    // opens for editing. For example, after picking one report with the Compare
                    // menu item, tapping a second report selects it and opens CompareFragment.
                    if (!compare.listIsEmpty() && list[position].isSelected) {
                        compare.deselect()
                    } else if (!compare.listIsEmpty() && !list[position].isSelected) {
                        compare.select(list[position])
                        openFragment(CompareFragment.newInstance())
                    } else {
                        // The flag and the selected report are set before the transaction, so the
                        // report fragment finds both in place.
                        db.isNewReport = false
                        db.selectReport(list[position])
                        openFragment(MillingReportFragment.newInstance())
                    }
                }
            })
            millingAdapter.setLongClickListener(object: OnListItemLongClick {
                override fun onLongClick(position: Int, itemView: View) {
                    // Long-press and the options button open the same menu, but only while nothing
                    // is selected for comparison.
                    if (compare.listIsEmpty()) popupMenu(position, itemView, list[position])
                }
            })
            millingAdapter.setOptionsClickListener(object : OnOptionsClick{
                override fun onOptionsClick(position: Int, itemView: View) {
                    if (compare.listIsEmpty()) popupMenu(position, itemView, list[position])
                }
            })
            // Every row is rebound whenever the compare list changes, so rows reflect each
            // report's current isSelected state.
            compare.compareLiveList.observe(viewLifecycleOwner) {
                millingAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Each branch returns true for a handled item; unknown ids return false.
     */
    internal fun popupMenu(position: Int, itemView: View, report: MillingReport) {
        val menu = PopupMenu(context, itemView)
        menu.inflate(R.menu.popup_menu)
        menu.show()
        menu.setOnMenuItemClickListener {
            when(it.itemId) {
                R.id.deletePopup -> {
                    // The deletion is by list position, and it happens only after the user
                    // confirms it in the dialog.
                    alertDialogDeleteItem(position)
                    return@setOnMenuItemClickListener true
                }
                R.id.sharePopup -> {
                    // Runs on the IO dispatcher, with the fragment and the chosen report passed to
                    // the block.
                    CoroutineScope(Dispatchers.IO).launch(block = MillingListFragmentPopupMenuClosure1x1x1(this@MillingListFragment, report))
                    return@setOnMenuItemClickListener true
                }
                R.id.pdfPopup -> {
                    // Kept in a field because the picker's result arrives later in saveLauncher,
                    // and exportPdf reads the report from here.
                    reportToPdf = report
                    alertDialogAddSignature(reportToPdf)
                    return@setOnMenuItemClickListener true
                }
                R.id.reorderPopup -> {
                    openFragment(MillingReorderListFragment.newInstance())
                    return@setOnMenuItemClickListener true
                }
                R.id.copyPopup -> {
                    copy(report)
                    return@setOnMenuItemClickListener true
                }
                R.id.comparePopup -> {
                    // Starts compare mode: from now on, taps go through the first two branches of
                    // onClick.
                    compare.select(report)
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false
            }
        }
    }

    /**
     * A null output stream is turned into an exception, so it ends in the same snackbar as any
     * other failure; use closes the stream after the document is written.
     */
    internal fun exportPdf(uri: Uri) {
        try { // Open output stream for writing into the chosen file
            (requireActivity().contentResolver.openOutputStream(uri)
                ?: throw IllegalStateException("Cannot open output stream")).use {
                with (PdfDocument()) {
                    // Setting up pdf page
                    val pgWidth = 595 // A4
                    val pgHeight = 842 // A4
                    // A single page of 595 by 842 points, numbered 1.
                    val pageInfo = PdfDocument.PageInfo.Builder(pgWidth, pgHeight, 1).create()
                    val page = this.startPage(pageInfo)

                    // Getting custom PdfCanvas and drawing pdf page into view
                    val pdfCanvas = PdfCanvas(
                        requireContext(), page.canvas, reportToPdf, signature,
                        currency.currency, currency.currencyHour, currency.currencyPcs
                    )
                    pdfCanvas.drawCanvas(page.canvas)

                    // Closing page and writing it into the chosen file
                    this.finishPage(page)
                    // The page must be finished and the document written before close, since a
                    // closed PdfDocument can no longer be written.
                    this.writeTo(it)
                    this.close()
                    pdfCanvas.clear()
                }
            }
        } catch (e: Exception) {
            snackMessage(getString(R.string.cannotSaveFile))
        }
    }

    /**
     * Any failure, such as a report name that isn't a valid file name or an unwritable cache, ends
     * in the snackbar, and no share sheet is shown.
     */
    internal fun shareReport(report: MillingReport) {
        try {
            // Creating file for reporting
            val temp = File(requireActivity().cacheDir, "${report.name}.json")
            FileOutputStream(temp).use {
                // Serializing report to JSON string and writing it into file
                val serialized = GsonBuilder().create().toJson(report).toString()
                val byteArray = serialized.toByteArray()
                it.write(byteArray)
            }

            // Creating Intent and sending report file
            val path = FileProvider.getUriForFile(
                requireContext(),
                "com.sylatro.cuttingtoolstest",
                temp
            )
            if (path != null) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "application/json"
                intent.putExtra(Intent.EXTRA_STREAM, path)
                // Lets the receiving app read the content Uri without holding storage permission.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                startActivity(intent)
            }
        } catch (e: Exception) {
            snackMessage(getString(R.string.cannotCreateFile))
        }
    }

    private fun copy(report: MillingReport) {
        // The localized copy suffix is passed to the view model along with the source report.
        db.cloneReport(report, getString(R.string.copySuffix))
    }

    private fun alertDialogDeleteItem(position: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.confirmDeleteTitle))
            .setMessage(getString(R.string.confirmDeleteMessage))
            .setCancelable(true)
            .setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.cancel() }
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                db.deleteMillingReport(position)
            }
            .show()
    }

    private fun alertDialogAddSignature(report: Report) {
        // Assigned inside apply so the positive button's callback can read the typed text later.
        var inputTextView: TextView
        val alertView = requireActivity().layoutInflater.inflate(R.layout.alert_dialog_text_input, null).apply {
            this.findViewById<TextInputLayout>(R.id.alertTextBox).hint = getString(R.string.pdfAlertName)
            // Capitalizes each word as the user types the name.
            this.findViewById<TextInputEditText>(R.id.alertInputText).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            inputTextView = this.findViewById(R.id.alertInputText)
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.menuPdf))
            .setMessage(getString(R.string.pdfAlertMessage))
            .setView(alertView)
            .setCancelable(true)
            .setNegativeButton(getString(R.string.no)) { _, _ ->
                signature = ""
                // Both buttons open the picker with the suggested name report name plus .pdf; this
                // button clears the signature first.
                saveLauncher.launch(report.name + ".pdf")
            }
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                signature = inputTextView.text.toString()
                saveLauncher.launch(report.name + ".pdf")
            }
            .show()
    }

    /**
     * Replaces whatever is in the main container and adds the change to the back stack, so Back
     * returns to this list.
     */
    internal fun openFragment(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.mainFragmentContainer, fragment)
            .addToBackStack(null)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    /**
     * Anchored to the binding's root view, so it is only valid while the fragment's view exists.
     */
    private fun snackMessage(text: String) {
        Snackbar.make(ui.root, text, Snackbar.LENGTH_SHORT).show()
    }


    companion object {
        /**
         * Takes no arguments; the list comes from the shared view model, not from fragment
         * arguments.
         */
        fun newInstance() = MillingListFragment()
    }
}
