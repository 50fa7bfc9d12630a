/*
 * Lists saved threading reports and routes taps either to editing a report or to building a
 * comparison, using view models shared with the screens it opens. The list is rebuilt each time
 * db.threadingLiveList emits, and whether compare's list is empty decides what a tap does. A popup
 * on each item offers compare, copy, JSON share, PDF export, reorder and delete. PDF export is a
 * chain: the popup stores the report, a dialog takes an optional signature, then the system save
 * picker returns a URI that exportPdf writes into on a background coroutine.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.threading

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
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingReport
import com.sylatro.cuttingtoolstest.databinding.FragmentThreadingListBinding
import com.sylatro.cuttingtoolstest.domain.PdfCanvas
import com.sylatro.cuttingtoolstest.ui.fragment.CompareFragment
import com.sylatro.cuttingtoolstest.ui.fragment.ViewBindingFragment
import com.sylatro.cuttingtoolstest.ui.structure.OnListItemClick
import com.sylatro.cuttingtoolstest.ui.structure.OnListItemLongClick
import com.sylatro.cuttingtoolstest.ui.structure.OnOptionsClick
import com.sylatro.cuttingtoolstest.ui.structure.RecyclerAdapter
import com.sylatro.cuttingtoolstest.ui.viewmodel.CompareViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.CurrencyPreferences
import com.sylatro.cuttingtoolstest.ui.viewmodel.ThreadingDatabaseViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.GsonBuilder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThreadingListFragment : ViewBindingFragment<FragmentThreadingListBinding>(FragmentThreadingListBinding::inflate) {

    /**
     * Obtained from the activity's ViewModelProvider, so any fragment asking the same activity for
     * the same class gets the same instance, which lets state set here reach the fragments opened
     * by openFragment.
     */
    internal val db: ThreadingDatabaseViewModel by lazy {ViewModelProvider(requireActivity())[ThreadingDatabaseViewModel::class.java]}
    internal val compare: CompareViewModel by lazy {ViewModelProvider(requireActivity())[CompareViewModel::class.java]}
    private val currency: CurrencyPreferences by lazy {ViewModelProvider(requireActivity())[CurrencyPreferences::class.java]}
    /**
     * Set in the PDF popup branch before the signature dialog, because the save picker's callback
     * receives only a URI; exportPdf reads it and must not run before it is assigned.
     */
    private lateinit var reportToPdf: Report
    /**
     * Written by the signature dialog and read by exportPdf; the dialog's "no" button resets it to
     * empty so an earlier signature is not reused.
     */
    private var signature = ""

    companion object {
        fun newInstance() = ThreadingListFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDynamicList()
        ui.threadingNewFab.setOnClickListener {
            // The list-click path sets this to false and selects a report before opening the same
            // screen.
            db.isNewReport = true
            openFragment(ThreadingReportFragment.newInstance())
        }
    }

    private fun initDynamicList() {
        db.threadingLiveList.observe(viewLifecycleOwner) { list ->
            val adapter = RecyclerAdapter(list.toMutableList(), false)
            ui.threadingRecycler.apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
            if (list.isNotEmpty()) {
                ui.emptyScreenLayout.visibility = View.GONE
            } else {
                ui.emptyScreenLayout.visibility = View.VISIBLE
            }

            adapter.setClickListener(object : OnListItemClick {
                override fun onClick(position: Int, cardView: View) {
                    // Three cases: if compare's list is non-empty and the tapped item is selected,
                    // compare.deselect() is called; if it is non-empty and the item is unselected,
                    // the item is added and CompareFragment opens; if it is empty, the report is
                    // selected for editing. Example: after choosing Compare on report A, tapping
                    // report B adds B and opens the comparison screen.
                    if (!compare.listIsEmpty() && list[position].isSelected) {
                        compare.deselect()
                    } else if (!compare.listIsEmpty() && !list[position].isSelected) {
                        compare.select(list[position])
                        openFragment(CompareFragment.newInstance())
                    } else {
                        db.isNewReport = false
                        db.selectReport(list[position])
                        openFragment(ThreadingReportFragment.newInstance())
                    }
                }
            })
            adapter.setLongClickListener(object : OnListItemLongClick {
                override fun onLongClick(position: Int, itemView: View) {
                    // Long press and the options button open the menu only while compare's list is
                    // empty, so the menu is unavailable mid-comparison.
                    if (compare.listIsEmpty()) popupMenu(position, itemView, list[position])
                }
            })
            adapter.setOptionsClickListener(object : OnOptionsClick {
                override fun onOptionsClick(position: Int, itemView: View) {
                    if (compare.listIsEmpty()) popupMenu(position, itemView, list[position])
                }
            })

            // Redraws every row when the comparison list changes, so the rows reflect the current
            // selection.
            compare.compareLiveList.observe(viewLifecycleOwner) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Each branch returns true to mark the click as handled; unknown ids return false.
     */
    internal fun popupMenu(position: Int, itemView: View, report: ThreadingReport) {
        val menu = PopupMenu(context, itemView)
        menu.inflate(R.menu.popup_menu)
        menu.show()
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.comparePopup -> {
                    compare.select(report)
                    return@setOnMenuItemClickListener true
                }
                R.id.copyPopup -> {
                    copy(report)
                    return@setOnMenuItemClickListener true
                }
                R.id.sharePopup -> {
                    // Runs on an IO coroutine because shareReport writes a file before sharing it.
                    CoroutineScope(Dispatchers.IO).launch {
                        shareReport(report)
                    }
                    return@setOnMenuItemClickListener true
                }
                R.id.pdfPopup -> {
                    reportToPdf = report
                    alertDialogAddSignature(report)
                    return@setOnMenuItemClickListener true
                }
                R.id.reorderPopup -> {
                    openFragment(ThreadingReorderListFragment.newInstance())
                    return@setOnMenuItemClickListener true
                }
                R.id.deletePopup -> {
                    // Deletion is by list position, not by report, so the position is the one
                    // captured when the menu was opened.
                    alertDialogDeleteItem(position)
                    return@setOnMenuItemClickListener true
                }
                else -> false
            }
        }
    }

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created, as the Activity Result API requires. The URI is null when the user cancels the
     * picker, and then nothing is written.
     */
    private val saveLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/pdf")) { uri ->
        try {
            if (uri != null) CoroutineScope(Dispatchers.IO).launch { exportPdf(uri) }
        } catch (e: Exception) {
            snackMessage(getString(R.string.cannotSaveFile))
        }
    }

    internal fun exportPdf(uri: Uri) {
        try {
            requireActivity().contentResolver.openOutputStream(uri)?.use { out ->
                val pdfDocument = PdfDocument()
                // 595 by 842 points is an A4 page at 72 points per inch; the document has this
                // single page, numbered 1.
                val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
                val page = pdfDocument.startPage(pageInfo)
                // PdfCanvas gets the stored report, the signature and the three currency settings.
                // The page must be finished before writeTo, and the document is closed only after
                // writing. A null output stream throws, so it is reported through the same
                // snackbar as any other failure.
                PdfCanvas(requireContext(), page.canvas, reportToPdf, signature, currency.currency, currency.currencyHour, currency.currencyPcs).apply {
                    drawCanvas(page.canvas)
                    pdfDocument.finishPage(page)
                    pdfDocument.writeTo(out)
                    pdfDocument.close()
                    clear()
                }
            } ?: throw IllegalStateException("Cannot open output stream")
        } catch (e: Exception) {
            snackMessage(getString(R.string.cannotSaveFile))
        }
    }

    internal fun shareReport(report: ThreadingReport) {
        try {
            // The file name comes from the report name, so sharing two reports with the same name
            // overwrites the same cached file.
            val fileName = "${report.name}.json"
            val file = File(requireActivity().cacheDir, fileName)
            file.outputStream().use {
                it.write(GsonBuilder().create().toJson(report).toString().toByteArray())
            }
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws and the catch shows the snackbar.
            val uri = FileProvider.getUriForFile(requireContext(), "com.sylatro.cuttingtoolstest", file)
            if (uri != null) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/json"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Without this flag the receiving app could not read the content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(shareIntent)
            }
        } catch (e: Exception) {
            snackMessage(getString(R.string.cannotCreateFile))
        }
    }

    private fun copy(report: ThreadingReport) {
        val suffix = getString(R.string.copySuffix)
        // The clone is made by the view model with a localized suffix taken from string resources.
        db.cloneReport(report, suffix)
    }

    private fun alertDialogDeleteItem(position: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.confirmDeleteTitle))
            .setMessage(getString(R.string.confirmDeleteMessage))
            .setCancelable(true)
            .setNegativeButton(getString(R.string.no)) { di, _ -> di.cancel() }
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                db.deleteThreadingReport(position)
            }
            .show()
    }

    private fun alertDialogAddSignature(report: Report) {
        // Inflated with a null parent because the dialog, not a view group, hosts the view.
        val dialogView = requireActivity().layoutInflater.inflate(R.layout.alert_dialog_text_input, null)
        dialogView.findViewById<TextInputLayout>(R.id.alertTextBox).hint = getString(R.string.pdfAlertName)
        dialogView.findViewById<TextInputEditText>(R.id.alertInputText).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.menuPdf))
            .setMessage(getString(R.string.pdfAlertMessage))
            .setView(dialogView)
            .setCancelable(true)
            .setNegativeButton(getString(R.string.no)) { _, _ ->
                signature = ""
                // Declining the signature still launches the save picker, so a PDF is produced
                // either way, just without a signature.
                saveLauncher.launch(report.name + ".pdf")
            }
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                signature = dialogView.findViewById<TextView>(R.id.alertInputText).text.toString()
                saveLauncher.launch(report.name + ".pdf")
            }
            .show()
    }

    /**
     * Replaces whatever is in the main container and adds the transaction to the back stack, so
     * Back returns to this list.
     */
    internal fun openFragment(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.mainFragmentContainer, fragment)
            .addToBackStack(null)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    private fun snackMessage(text: String) {
        Snackbar.make(ui.root, text, Snackbar.LENGTH_SHORT).show()
    }

    override fun onPause() {
        super.onPause()
        // Called whenever this fragment pauses, including when openFragment replaces it.
        compare.deselect()
    }
}
