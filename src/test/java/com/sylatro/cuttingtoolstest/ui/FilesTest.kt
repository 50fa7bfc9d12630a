/*
 * Robolectric tests that drive MainActivity through its toolbar and card popup menus, then check
 * what ends up in files, intents, the report lists and the snackbar. Each test starts an activity
 * and stores reports through that activity's database view models. It then fires a menu item and
 * answers the document chooser with a cache-directory file through pick, the way a user's choice
 * would arrive. Writing, reading and storing run asynchronously, so checks wait with waitUntil or
 * LiveData await rather than asserting at once. Stored reports are compared after copy(id = 0), so
 * database ids play no part, and tearDown empties the databases between tests.
 */
package com.sylatro.cuttingtoolstest.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.await
import com.sylatro.cuttingtoolstest.data.UnifiedReport
import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingReport
import com.sylatro.cuttingtoolstest.data.millingDb.MillingReport
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingReport
import com.sylatro.cuttingtoolstest.data.turningDb.TurningReport
import com.sylatro.cuttingtoolstest.resetDatabases
import com.sylatro.cuttingtoolstest.ui.activity.MainActivity
import com.sylatro.cuttingtoolstest.ui.fragment.turning.TurningReportFragment
import com.sylatro.cuttingtoolstest.ui.viewmodel.HolemakingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.MillingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.ThreadingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.TurningDatabaseViewModel
import com.sylatro.cuttingtoolstest.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FilesTest {

    /**
     * Runs after each test, so every test starts with empty databases; two activities started
     * within one test still share what the first one stored.
     */
    @After
    fun tearDown() = resetDatabases()

    /**
     * Fixture reports: fields not named keep the data-class defaults, and the same instances are
     * used both to store rows and as expected values.
     */
    private val shaft = TurningReport(name = "Shaft", machineName = "Lathe", toolProducer = "Acme", diameter = "50",
        speed = "200", rpm = "1273", insertPrice = "12", totalCost = "3.5", date = "1 Jan 2026")
    private val pocket = MillingReport(name = "Pocket", toolTeethNumber = "4", feedTooth = "0.1", date = "2 Jan 2026")

    /**
     * setup() takes the activity through create, start and resume, so its views and menus exist
     * when this returns.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The provider is scoped to the activity, so these helpers return the same instances its
     * screens use rather than new ones per call.
     */
    private fun MainActivity.turning() = ViewModelProvider(this)[TurningDatabaseViewModel::class.java]
    private fun MainActivity.milling() = ViewModelProvider(this)[MillingDatabaseViewModel::class.java]
    private fun MainActivity.holemaking() = ViewModelProvider(this)[HolemakingDatabaseViewModel::class.java]
    private fun MainActivity.threading() = ViewModelProvider(this)[ThreadingDatabaseViewModel::class.java]

    /**
     * Runs the toolbar item's action directly, as a tap would, without opening the overflow menu.
     */
    private fun MainActivity.topBar(itemId: Int) =
        findViewById<MaterialToolbar>(R.id.topAppBar).menu.performIdentifierAction(itemId, 0)

    // Opens the first turning card's popup menu through its options icon and picks the item
    private fun MainActivity.popup(itemId: Int) {
        val recycler = findViewById<RecyclerView>(R.id.turningRecycler)
        // The list is filled from the database asynchronously; clicking before a card is bound
        // would find no child.
        waitUntil { recycler.childCount > 0 }
        recycler.getChildAt(0).findViewById<View>(R.id.cardOptions).performClick()
        // The click has just shown a popup, so the latest popup is this card's menu.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(itemId, 0)
    }

    /**
     * Needs an AlertDialog with an alertInputText field already showing; otherwise the cast or the
     * !! fails.
     */
    private fun typeInDialogAndConfirm(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.alertInputText)!!.text = text
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    // Answers the document chooser with a file URI, as a user's pick would
    private fun MainActivity.pick(file: File) {
        // The chooser starts only after the menu action's asynchronous work, so this waits until
        // it is recorded. Reading nextStartedActivityForResult removes it, so a later pick sees
        // only a later request.
        waitUntil { shadowOf(this).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(this).nextStartedActivityForResult
        // Delivers RESULT_OK with a file URI against the very intent the chooser was started with.
        shadowOf(this).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Null while no snackbar is shown, which the error test uses to wait for each snackbar to be
     * dismissed.
     */
    private fun MainActivity.snackbarText(): String? = window.decorView
        .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun pdfIsWrittenForAStoredReport() {
        val activity = start()
        activity.turning().addTurningReport(shaft)
        activity.popup(R.id.pdfPopup)
        // The PDF action asks for text in a dialog first; the chooser is awaited only after that
        // dialog is confirmed.
        typeInDialogAndConfirm("J. Smith")
        val file = File(activity.cacheDir, "Shaft.pdf")
        activity.pick(file)
        // The PDF is written in the background, so the test waits for the trailing %%EOF line
        // before checking the header. ISO-8859-1 maps every byte to one char, so binary parts
        // cannot break the string checks.
        waitUntil { file.exists() && String(file.readBytes(), Charsets.ISO_8859_1).endsWith("%%EOF\n") }
        assertTrue(String(file.readBytes(), Charsets.ISO_8859_1).startsWith("%PDF-1.4"))
    }

    @Test
    fun shareStartsASendIntentWithTheReportAsJson() {
        val activity = start()
        activity.turning().addTurningReport(shaft)
        activity.popup(R.id.sharePopup)
        // The share is launched asynchronously, so the test waits for a started activity before
        // taking it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("application/json", intent.type)
        val uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream is a content URI under the app's package name; reading it back through the
        // content resolver gives JSON that decodes to a report equal to the fixture.
        assertEquals("com.sylatro.cuttingtoolstest", uri.authority)
        val json = activity.contentResolver.openInputStream(uri)!!.use { String(it.readBytes()) }
        assertEquals(shaft, Gson().fromJson(json, TurningReport::class.java))
    }

    @Test
    fun openFileAddsASharedReportToItsOperationsList() {
        val activity = start()
        // The file holds one milling report as Gson writes it; opening it through the menu must
        // store that report in the milling list.
        val file = File(activity.cacheDir, "Pocket.json").apply { writeText(Gson().toJson(pocket)) }
        activity.topBar(R.id.openFile)
        activity.pick(file)
        // await holds until the list is non-empty, and copy(id = 0) drops the assigned id before
        // comparing.
        assertEquals(listOf(pocket), activity.milling().millingLiveList.await { it.isNotEmpty() }.map { it.copy(id = 0) })
    }

    @Test
    fun exportWritesEveryStoredReportAndImportAddsThemBack() {
        // The first activity stores one report per operation; waiting for the threading list
        // covers the last of the four adds.
        val first = start()
        val hole = HolemakingReport(name = "Bore", isDrilling = false, innerDiameter = "20", date = "3 Jan 2026")
        val thread = ThreadingReport(name = "M12", threadIsMetric = true, threadPitch = "1.75", date = "4 Jan 2026")
        first.turning().addTurningReport(shaft)
        first.milling().addMillingReport(pocket)
        first.holemaking().addHolemakingReport(hole)
        first.threading().addThreadingReport(thread)
        first.threading().threadingLiveList.await { it.isNotEmpty() }
        // A second activity does the export. It first waits until its turning list shows one card
        // and the holemaking and threading lists hold values, so the export runs on loaded data.
        val activity = start()
        waitUntil { activity.findViewById<RecyclerView>(R.id.turningRecycler).childCount == 1 }
        waitUntil { activity.holemaking().holemakingLiveList.value != null && activity.threading().threadingLiveList.value != null }
        val file = File(activity.cacheDir, "reports.json")
        activity.topBar(R.id.exportReports)
        activity.pick(file)
        waitUntil { file.length() > 0 }
        val exported: List<UnifiedReport> = Gson().fromJson(file.readText(), object : TypeToken<List<UnifiedReport>>() {}.type)
        // The export is one list holding every report, ordered turning, milling, holemaking,
        // threading.
        assertEquals(listOf("Shaft", "Pocket", "Bore", "M12"), exported.map { it.name })
        activity.topBar(R.id.importReports)
        activity.pick(file)
        // Importing into databases that still hold the originals adds a second copy of each, so
        // every list ends with two equal reports.
        assertEquals(listOf(shaft, shaft), activity.turning().turningLiveList.await { it.size == 2 }.map { it.copy(id = 0) })
        assertEquals(listOf(pocket, pocket), activity.milling().millingLiveList.await { it.size == 2 }.map { it.copy(id = 0) })
        assertEquals(listOf(hole, hole), activity.holemaking().holemakingLiveList.await { it.size == 2 }.map { it.copy(id = 0) })
        assertEquals(listOf(thread, thread), activity.threading().threadingLiveList.await { it.size == 2 }.map { it.copy(id = 0) })
    }

    @Test
    fun unreadableOrMalformedFilesEndInTheSnackbarAndAddNothing() {
        // Five failing cases. For openFile: a missing file, text that is not JSON, and a truncated
        // JSON object. For importReports: a missing file, and a single report where a list is
        // expected.
        val activity = start()
        val cases = listOf(
            R.id.openFile to File(activity.cacheDir, "missing.json"),
            R.id.openFile to File(activity.cacheDir, "plain.json").apply { writeText("no report here") },
            R.id.openFile to File(activity.cacheDir, "broken.json").apply { writeText("{\"operation\":\"turning\",") },
            R.id.importReports to File(activity.cacheDir, "missing.json"),
            R.id.importReports to File(activity.cacheDir, "one.json").apply { writeText(Gson().toJson(shaft)) })
        for ((item, file) in cases) {
            activity.topBar(item)
            activity.pick(file)
            waitUntil { activity.snackbarText() == "Cannot import reports from this file" }
            // Advances the main looper's clock five seconds so the snackbar times out; without
            // this, the next case's wait would match the previous snackbar at once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            waitUntil { activity.snackbarText() == null }
        }
        // None of the five cases may have added a turning report.
        assertEquals(0, activity.turning().turningLiveList.await().size)
    }

    @Test
    fun currencyIsSavedAndShownInTheReportScreensUnits() {
        // The currency is set in one activity. Idling the main looper runs the work posted by the
        // confirm before a second activity reads the setting.
        start().topBar(R.id.setCurrency)
        typeInDialogAndConfirm("EUR")
        shadowOf(Looper.getMainLooper()).idle()
        val activity = start()
        // The new-report FAB opens the turning screen through a fragment transaction, so the test
        // waits until it is the container's fragment.
        activity.findViewById<View>(R.id.turningNewFab).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is TurningReportFragment }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)!!.requireView()
        fun unit(id: Int) = screen.findViewById<View>(id).findViewById<TextView>(R.id.rUnit).text.toString()
        // Cost fields show the currency alone; the total cost, which is per piece, adds "/pcs".
        assertEquals("EUR", unit(R.id.reportToolCost))
        assertEquals("EUR/pcs", unit(R.id.reportTotalCost))
    }
}
