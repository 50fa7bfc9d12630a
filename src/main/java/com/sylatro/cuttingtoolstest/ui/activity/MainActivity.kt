/*
 * Hosts the app's main screen: a tabbed pager of the turning, milling, holemaking and threading
 * lists, a top bar menu, and a back handler tied to the compare selection. Menu items open system
 * file pickers, and their results go to small closure classes that run openFile, importReports or
 * exportReports on the IO dispatcher. Those methods move reports between JSON files and the four
 * database view models, with the converter view model mapping to and from UnifiedReport. Page and
 * currency choices are loaded from preference view models at creation and saved as they change.
 */
package com.sylatro.cuttingtoolstest.ui.activity

import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts.CreateDocument
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.UnifiedReport
import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingReport
import com.sylatro.cuttingtoolstest.data.millingDb.MillingReport
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingReport
import com.sylatro.cuttingtoolstest.data.turningDb.TurningReport
import com.sylatro.cuttingtoolstest.databinding.ActivityMainBinding
import com.sylatro.cuttingtoolstest.ui.fragment.ViewBindingFragment
import com.sylatro.cuttingtoolstest.ui.fragment.holemaking.HolemakingListFragment
import com.sylatro.cuttingtoolstest.ui.fragment.milling.MillingListFragment
import com.sylatro.cuttingtoolstest.ui.fragment.threading.ThreadingListFragment
import com.sylatro.cuttingtoolstest.ui.fragment.turning.TurningListFragment
import com.sylatro.cuttingtoolstest.ui.structure.PagerAdapter
import com.sylatro.cuttingtoolstest.ui.viewmodel.CompareViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.CurrencyPreferences
import com.sylatro.cuttingtoolstest.ui.viewmodel.HolemakingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.MillingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.PagePreferences
import com.sylatro.cuttingtoolstest.ui.viewmodel.ReportConverterViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.ThreadingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.TurningDatabaseViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
const val JSON_TYPE = "application/json"

class MainActivity : AppCompatActivity() {
    private lateinit var ui: ActivityMainBinding
    /**
     * Each view model is created on first use and scoped to this activity, so later provider calls
     * return the same instance, including after a configuration change.
     */
    private val pagePreferences by lazy { ViewModelProvider(this)[PagePreferences::class.java] }
    private val currencyPreferences by lazy { ViewModelProvider(this)[CurrencyPreferences::class.java] }
    private val converter by lazy { ViewModelProvider(this)[ReportConverterViewModel::class.java] }
    private val compare by lazy { ViewModelProvider(this)[CompareViewModel::class.java] }
    private val dbTurning by lazy { ViewModelProvider(this)[TurningDatabaseViewModel::class.java] }
    private val dbMilling by lazy { ViewModelProvider(this)[MillingDatabaseViewModel::class.java] }
    private val dbHolemaking by lazy { ViewModelProvider(this)[HolemakingDatabaseViewModel::class.java] }
    private val dbThreading by lazy { ViewModelProvider(this)[ThreadingDatabaseViewModel::class.java] }

    /**
     * Back presses reach this callback first: with one compared item it only clears the selection
     * and stays; with two it clears and also does the normal back action; with any other count it
     * does the normal back action alone.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(enabled = true) {
            override fun handleOnBackPressed() {
                if (compare.size == 1) deselectAllItems()
                else if (compare.size == 2) {
                    deselectAllItems()
                    // The callback is switched off before re-dispatching, because the dispatcher
                    // would otherwise hand the press straight back here; it is switched on again
                    // afterwards so the next press is intercepted.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
                isEnabled = true
            }
        }

    // Launcher for reading a report from a file
    private val openReportLauncher = registerForActivityResult(OpenDocument()) { uri ->
        try { if (uri != null) CoroutineScope(Dispatchers.IO).launch(block = MainActivityOpenReportLauncherClosure1x1x1(this, uri)) }
        catch (e: Exception) { snackMessage(getString(R.string.cannotOpenFile)) }
    }
    // Launcher for reading all reports from a file
    private val openAllLauncher = registerForActivityResult(OpenDocument()) { uri ->
        try { if (uri != null) CoroutineScope(Dispatchers.IO).launch(block = MainActivityOpenAllLauncherClosure1x1x1(this, uri)) }
        catch (e: Exception) { snackMessage(getString(R.string.cannotOpenFile)) }
    }
    // Launcher for writing all reports to a file
    private val saveAllLauncher = registerForActivityResult(CreateDocument("application/json")) { uri ->
        try { if (uri != null) CoroutineScope(Dispatchers.IO).launch(block = MainActivitySaveAllLauncherClosure1x1x1(this, uri)) }
        catch (e: Exception) { snackMessage(getString(R.string.cannotSaveFile)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw behind the system bars, so the views must handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ui = ActivityMainBinding.inflate(layoutInflater)
        setContentView(ui.root)
        // Preferences load before the pager is built, because pagerViewActivation reads lastPage
        // to choose the first page and its title.
        retrievePreferences()
        pagerViewActivation()
        topAppBarMenu()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // exportReports reads these lists' values: keep all four loaded, not only those of the tabs shown
        listOf(dbTurning.turningLiveList, dbMilling.millingLiveList, dbHolemaking.holemakingLiveList, dbThreading.threadingLiveList).forEach { it.observe(this) {} }
    }

    private fun retrievePreferences() {
        pagePreferences.loadLastPage(this)
        currencyPreferences.loadCustomCurrency(this)
    }

    private fun topAppBarMenu() {
        ui.topAppBar.setOnMenuItemClickListener { item ->
            when(item.itemId) {
                R.id.openFile -> openReportLauncher.launch(arrayOf("application/json"))
                R.id.exportReports -> saveAllLauncher.launch("reports.json")
                R.id.importReports -> openAllLauncher.launch(arrayOf("application/json"))
                R.id.setCurrency -> setCurrency()
                else -> return@setOnMenuItemClickListener false
            }
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * Reads one report file whole as UTF-8 text and picks its type by the operation value, testing
     * turning, milling, holemaking, then threading, so the first match wins. matches must cover
     * the entire text and . does not cross line breaks, so only text on one line with the key
     * written without spaces, such as "operation":"milling", is recognised.
     */
    internal fun openFile(uri: Uri) {	try {
        contentResolver.openInputStream(uri)?.use {
            val text = String(it.readBytes(), Charsets.UTF_8); when {
                text.matches(Regex(".*\"operation\":\"turning\".*")) -> GsonBuilder().create().fromJson(text, TurningReport::class.java)	.let { dbTurning.addTurningReport(it) }
                text.matches(Regex(".*\"operation\":\"milling\".*")) -> GsonBuilder().create().fromJson(text, MillingReport::class.java)	.let { dbMilling.addMillingReport(it) }
                text.matches(Regex(".*\"operation\":\"holemaking\".*")) -> GsonBuilder().create().fromJson(text, HolemakingReport::class.java)	.let { dbHolemaking.addHolemakingReport(it) }
                text.matches(Regex(".*\"operation\":\"threading\".*")) -> GsonBuilder().create().fromJson(text, ThreadingReport::class.java)	.let { dbThreading.addThreadingReport(it) }
                else -> { snackMessage(getString(R.string.cannotImportReport)); }
            } } ?: throw IllegalStateException(getString(R.string.cannotOpenFile)) } catch (e: Exception) {
        // A null stream throws with the cannotOpenFile text, but that text is dropped here: every
        // failure, parse errors included, shows cannotImportReport.
        snackMessage(getString(R.string.cannotImportReport))
    } }

    /**
     * Gathers the reports of all four lists in the order turning, milling, holemaking, threading,
     * converts each to UnifiedReport and writes them as one JSON array. A list whose value is
     * still null adds nothing, so with nothing loaded the file holds just [].
     */
    internal fun exportReports(uri: Uri) { try {
        val list = mutableListOf<UnifiedReport>()
        dbTurning.turningLiveList.value?.let { list.addAll(converter.toUnifiedReport(it)) }
        dbMilling.millingLiveList.value?.let { list.addAll(converter.toUnifiedReport(it)) }
        dbHolemaking.holemakingLiveList.value?.let { list.addAll(converter.toUnifiedReport(it)) }
        dbThreading.threadingLiveList.value?.let { list.addAll(converter.toUnifiedReport(it)) }
        contentResolver.openOutputStream(uri)?.use {
            it.write(GsonBuilder().create().toJson(list).toByteArray(Charsets.UTF_8)) } ?: throw IllegalStateException(getString(R.string.cannotCreateFile)) }
    catch (e: Exception) { snackMessage(getString(R.string.cannotExportReport)) }
    }

    /**
     * Reads a JSON array like the one exportReports writes and rebuilds each entry through the
     * converter for its operation's database. Entries are added from last to first; unknown
     * operation values are skipped, and an exception stops the loop without undoing entries added
     * before it.
     */
    internal fun importReports(uri: Uri) {
        try {
            contentResolver.openInputStream(uri)?.use { val list: List<UnifiedReport> =
                GsonBuilder().create().fromJson(String(it.readBytes(), Charsets.UTF_8),	MainActivityImportReportsTypeClosure1x1().type)
                for (report in list.reversed()) { when (report.operation) {
                    "threading" -> dbThreading.addThreadingReport(converter.unifiedToThreading(report))
                    "turning" -> dbTurning.addTurningReport(converter.unifiedToTurning(report))
                    "holemaking" -> dbHolemaking.addHolemakingReport(converter.unifiedToHolemaking(report))
                    "milling" -> dbMilling.addMillingReport(converter.unifiedToMilling(report))
                    else -> {}
                }
                }
            } ?: throw IllegalStateException(getString(R.string.cannotOpenFile))
        }
        catch (e: Exception) { snackMessage(getString(R.string.cannotImportReport)) }
    }

    private fun setCurrency() {
        val dialog = layoutInflater.inflate(R.layout.alert_dialog_text_input, null)
        dialog.findViewById<TextInputLayout>(R.id.alertTextBox).hint = getString(R.string.setCurrencyUnit)
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.setCurrency))
            .setMessage(getString(R.string.setCurrencyMessage))
            .setView(dialog)
            .setCancelable(true)
            .setNegativeButton(getString(R.string.no)) { d, _ ->
                d.cancel()
            }
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                val currency = dialog.findViewById<TextView>(R.id.alertInputText).text.toString()
                // The text is saved as entered, empty included, then loadCustomCurrency is called
                // again, the same call made at startup.
                currencyPreferences.saveCustomCurrency(currency)
                currencyPreferences.loadCustomCurrency(this)
            }
            .show()
    }

    private fun pagerViewActivation() {
        // The fragments, icons and titles lists are matched by position and must keep the same
        // order and length; the tab callback indexes icons by pager position, so a shorter list
        // would throw.
        val fragments: List<ViewBindingFragment<*>> =	listOf(TurningListFragment.newInstance(), MillingListFragment.newInstance(), HolemakingListFragment.newInstance(), ThreadingListFragment.newInstance())
        val icons: List<Int> = listOf(R.drawable.icon_turning, R.drawable.icon_milling, R.drawable.icon_drilling, R.drawable.icon_threading)
        val titles: List<String> = listOf(getString(R.string.operationTurning), getString(R.string.operationMilling), getString(R.string.operationHolemaking), getString(R.string.operationThreading))
        ui.pager.adapter = PagerAdapter(this, fragments)
        setTitle(titles)
        // Set after the adapter is attached so the page exists, restoring the saved page.
        ui.pager.currentItem = pagePreferences.lastPage
        ui.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The position is saved before setTitle runs because setTitle reads
                // pagePreferences.lastPage, not position.
                pagePreferences.saveLastPage(position)
                setTitle(titles)
            }
        })
        // Each tab shows only an icon; the page name appears in the top bar title instead.
        TabLayoutMediator(ui.tabLayout, ui.pager) { tab, position ->
            tab.setIcon(icons[position])
        }.attach()
    }

    private fun setTitle(titles: List<String>) {
        // An index outside 0 to 3 for the four titles leaves the title unchanged; for example a
        // stored lastPage of 5 sets nothing.
        if (pagePreferences.lastPage in titles.indices) ui.topAppBar.title = titles[pagePreferences.lastPage]
    }
    private fun deselectAllItems() {
        compare.deselect()
    }
    private fun snackMessage(text: String) {
        Snackbar.make(ui.root, text, Snackbar.LENGTH_SHORT).show()
    }
}
