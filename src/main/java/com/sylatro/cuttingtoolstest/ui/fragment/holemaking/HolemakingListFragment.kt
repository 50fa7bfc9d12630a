/*
 * Shows the saved holemaking reports in a list and sends each tap either to the report editor or
 * into the compare flow, depending on whether a report is already picked for comparison. A long
 * press or the options button opens a popup menu, but only while nothing is picked for comparison.
 * From that menu a report can be compared, copied, deleted, reordered, shared as a JSON file or
 * exported as a one-page PDF. PDF export takes three steps: the menu stores the report, the
 * signature dialog sets the signature and opens a document picker, and the picker callback draws
 * the page on an IO coroutine. The view models are activity-scoped, so the fragments opened from
 * here share their selection and flags.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.holemaking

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
import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingReport
import com.sylatro.cuttingtoolstest.databinding.FragmentHolemakingListBinding
import com.sylatro.cuttingtoolstest.domain.PdfCanvas
import com.sylatro.cuttingtoolstest.ui.fragment.CompareFragment
import com.sylatro.cuttingtoolstest.ui.fragment.ViewBindingFragment
import com.sylatro.cuttingtoolstest.ui.structure.OnListItemClick
import com.sylatro.cuttingtoolstest.ui.structure.OnListItemLongClick
import com.sylatro.cuttingtoolstest.ui.structure.OnOptionsClick
import com.sylatro.cuttingtoolstest.ui.structure.RecyclerAdapter
import com.sylatro.cuttingtoolstest.ui.viewmodel.CompareViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.CurrencyPreferences
import com.sylatro.cuttingtoolstest.ui.viewmodel.HolemakingDatabaseViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.GsonBuilder

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HolemakingListFragment : ViewBindingFragment<FragmentHolemakingListBinding>(
    FragmentHolemakingListBinding::inflate
) {
    /**
     * Scoped to the activity so the report fragment opened by openFragment sees the same
     * isNewReport flag and selected report set here.
     */
    internal val db: HolemakingDatabaseViewModel by lazy {
        ViewModelProvider(requireActivity())[HolemakingDatabaseViewModel::class.java]
    }
    internal val compare: CompareViewModel by lazy {
        ViewModelProvider(requireActivity())[CompareViewModel::class.java]
    }
    private val currency: CurrencyPreferences by lazy {
        ViewModelProvider(requireActivity())[CurrencyPreferences::class.java]
    }

    /**
     * Assigned by the PDF menu item before the signature dialog opens; exportPdf reads it later,
     * so an export started without that assignment would throw on this lateinit field.
     */
    private lateinit var reportToPdf: Report
    /**
     * Left empty when the user answers no in the signature dialog, and passed as-is to PdfCanvas.
     */
    private var signature = ""

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment starts; uri is null when the user cancels the picker.
     */
    private val saveLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument("application/pdf")) { uri ->
        if (uri == null) return@registerForActivityResult
        // This try only covers launching the coroutine; failures while writing the PDF are caught
        // inside exportPdf itself.
        try {
            CoroutineScope(Dispatchers.IO).launch {
                exportPdf(uri)
            }
        } catch (_: Exception) {
            snackMessage(getString(R.string.cannotSaveFile))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDynamicList()
        ui.holemakingNewFab.setOnClickListener {
            // Tells the report fragment to start a blank report instead of loading the selected
            // one.
            db.isNewReport = true
            openFragment(HolemakingReportFragment.newInstance())
        }
    }

    private fun initDynamicList() {
        // Each emission builds a new adapter and layout manager, and the listeners below capture
        // that emission's list, so a click position always indexes the same snapshot the adapter
        // is showing.
        db.holemakingLiveList.observe(viewLifecycleOwner) { list ->
            val holemakingAdapter = RecyclerAdapter(list.toMutableList(), false)
            ui.holemakingRecycler.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = holemakingAdapter
            }
            if (list.isNotEmpty()) {
                ui.emptyScreenLayout.visibility = View.GONE
            }
            else{
                ui.emptyScreenLayout.visibility = View.VISIBLE
            }
            holemakingAdapter.setClickListener(object : OnListItemClick {
                override fun onClick(position: Int, cardView: View) {
                    // if there is selected report in compare list and clicked the selected report => delete from compare list
                    if(!compare.listIsEmpty() && list[position].isSelected)
                    {
                        compare.deselect()
                    }
                    // if there is report in compare list and clicked not selected report => add it to compare list and open compare fragment
                    else if (!compare.listIsEmpty() && !list[position].isSelected) {
                        compare.select(list[position])
                        openFragment(CompareFragment.newInstance())
                    }
                    else{
                        // The flag and the selection are both set before the fragment opens so
                        // that it loads this report rather than a blank one.
                        db.isNewReport = false
                        db.selectReport(list[position])
                        openFragment(HolemakingReportFragment.newInstance())
                    }
                }
            })
            holemakingAdapter.setLongClickListener(object : OnListItemLongClick {
                override fun onLongClick(position: Int, itemView: View) {
                    // While a report is picked for comparison, a long press does nothing; a plain
                    // tap drives the compare flow instead.
                    if(compare.listIsEmpty())
                    {
                        popupMenu(position, itemView, list[position])
                    }
                }
            })
            holemakingAdapter.setOptionsClickListener(object : OnOptionsClick{
                override fun onOptionsClick(position: Int, itemView: View) {
                    if(compare.listIsEmpty())
                    {
                        popupMenu(position, itemView, list[position])
                    }
                }
            })
            compare.compareLiveList.observe(viewLifecycleOwner){
                // refresh items whenever the compare list changes
                holemakingAdapter.notifyDataSetChanged()
            }
        }
    }

    internal fun popupMenu(position: Int, itemView: View, report: HolemakingReport) {
        PopupMenu(context, itemView).apply {
            inflate(R.menu.popup_menu)
            show()
            setOnMenuItemClickListener {
                // Returning true marks the click as handled; any unknown item id falls through and
                // returns false.
                when(it.itemId){
                    R.id.comparePopup -> {
                        compare.select(report)
                    }
                    R.id.copyPopup -> {
                        copy(report)
                    }
                    R.id.deletePopup -> {
                        // Passes the list position rather than the report, so deletion relies on
                        // the view model indexing the same order the list shows.
                        alertDialogDeleteItem(position)
                    }
                    R.id.pdfPopup -> {
                        // Kept in a field because the launcher callback that finally writes the
                        // PDF receives only the uri.
                        reportToPdf = report
                        alertDialogAddSignature(reportToPdf)
                    }
                    R.id.reorderPopup -> {
                        openFragment(HolemakingReorderListFragment.newInstance())
                    }
                    R.id.sharePopup -> {
                        // Writing the JSON file runs off the main thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            shareReport(report)
                        }
                    }
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
        }
    }

    internal fun exportPdf(uri: Uri){
        // use closes the output stream even if drawing fails; any failure, including a null
        // stream, ends in the snackbar below.
        try {
            (requireActivity().contentResolver.openOutputStream(uri)
                ?: throw IllegalStateException("Cannot open output stream")).use { output->
                val document = PdfDocument()
                // 595 by 842 points is an A4 page at 72 points per inch; the last argument is page
                // number 1.
                val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
                val page = document.startPage(pageInfo)
                val canvas = page.canvas
                val pdfCanvas = PdfCanvas(requireContext(), canvas, reportToPdf, signature, currency.currency, currency.currencyHour, currency.currencyPcs)
                pdfCanvas.drawCanvas(canvas)
                document.finishPage(page)
                // The page must be finished before writeTo, and the document is closed only after
                // it has been written.
                document.writeTo(output)
                document.close()
                pdfCanvas.clear()
            }
        }
        catch (e: Exception){
            snackMessage(getString(R.string.cannotSaveFile))
        }
    }

    internal fun shareReport(report: HolemakingReport) {
        try {
            // The file name comes from the report name, so sharing a report named "Drill A" writes
            // "Drill A.json" in the cache and replaces any earlier file with that name.
            val file = File(requireActivity().cacheDir, report.name + ".json")
            file.outputStream().use {
                it.write(GsonBuilder().create().toJson(report).toString().toByteArray())
            }

            // The authority string must match a FileProvider registered for the app, or
            // getUriForFile throws and the catch below shows the error.
            val contentUri = FileProvider.getUriForFile(requireContext(), "com.sylatro.cuttingtoolstest", file)

            // Open a share widget to use the file
            contentUri?.let { uri ->
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "application/json"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the app that receives the share read the content URI without its own
                    // storage permission.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                startActivity(intent)
            }
        }
        catch (e: Exception){
            snackMessage(getString(R.string.cannotCreateFile))
        }
    }

    private fun copy(report: HolemakingReport){
        // The suffix is handed to the view model, which names the clone with it.
        db.cloneReport(report, getString(R.string.copySuffix))
    }

    private fun alertDialogDeleteItem(position: Int)
    {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.confirmDeleteTitle))
            .setMessage(getString(R.string.confirmDeleteMessage))
            .setCancelable(true)
            .setNegativeButton(getString(R.string.no)) { dialogInterface, i -> dialogInterface.cancel() }
            .setPositiveButton(getString(R.string.yes)) { dialogInterface, i -> db.deleteHolemakingReport(position) }
            .show()
    }

    private fun alertDialogAddSignature(report: Report)
    {
        val inflater = requireActivity().layoutInflater
        // Inflated without a parent because the dialog attaches the view itself.
        val view = inflater.inflate(R.layout.alert_dialog_text_input, null)
        view.findViewById<TextInputLayout>(R.id.alertTextBox).hint = getString(R.string.pdfAlertName)
        // Capitalizes each word as the name is typed.
        view.findViewById<TextInputEditText>(R.id.alertInputText).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.menuPdf))
            .setMessage(getString(R.string.pdfAlertMessage))
            .setView(view)
            .setCancelable(true)
            .setNegativeButton(getString(R.string.no)) { dialogInterface, i ->
                signature = ""
                // The no button still exports, only without a signature; only dismissing the
                // dialog skips the export.
                saveLauncher.launch(report.name + ".pdf")
            }
            .setPositiveButton(getString(R.string.yes)) { dialogInterface, whichButton ->
                signature = view.findViewById<TextView>(R.id.alertInputText).text.toString()
                // Reads the typed text at the moment yes is pressed, so the signature is set
                // before the picker opens.
                saveLauncher.launch(report.name + ".pdf")
            }
            .show()
    }

    /**
     * replace together with addToBackStack lets the back button return to this list.
     */
    internal fun openFragment(fragment: Fragment)
    {
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.mainFragmentContainer, fragment)
            .addToBackStack(null)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    private fun snackMessage(message: String){
        Snackbar.make(ui.root, message, Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        fun newInstance() = HolemakingListFragment()
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including when openFragment replaces this fragment with another.
        compare.deselect()
    }

}
