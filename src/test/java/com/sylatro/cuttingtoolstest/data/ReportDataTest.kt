/*
 * Robolectric tests that run each report type's database view model against its Room database and
 * check the stored lists through their LiveData. Other tests cover the single stored machine, the
 * round trip through ReportConverter and the Gson form of a report. Writes finish on other
 * threads, so each check awaits a list state instead of reading it at once. tearDown clears the
 * database and factory singletons so the next test builds new ones.
 */
package com.sylatro.cuttingtoolstest.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.GsonBuilder
import com.sylatro.cuttingtoolstest.await
import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingReport
import com.sylatro.cuttingtoolstest.data.machineDb.Machine
import com.sylatro.cuttingtoolstest.data.millingDb.MillingReport
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingReport
import com.sylatro.cuttingtoolstest.data.turningDb.TurningReport
import com.sylatro.cuttingtoolstest.domain.ReportConverter
import com.sylatro.cuttingtoolstest.resetDatabases
import com.sylatro.cuttingtoolstest.ui.viewmodel.HolemakingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.MachineDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.MillingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.ThreadingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.TurningDatabaseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportDataTest {
    /**
     * The test application from Robolectric, on which every view model is built directly.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Without this reset, the next test would get a database singleton bound to an earlier
     * application.
     */
    @After
    fun tearDown() = resetDatabases()

    // add, update, clone and delete by position as the list and report screens call them
    private fun <R : Report> crud(
        list: androidx.lifecycle.LiveData<List<R>>, make: (String) -> R, add: (R) -> Unit, update: (R) -> Unit,
        clone: (R) -> Unit, delete: (Int) -> Unit, rename: (R, String) -> Unit
    ) {
        // The test waits after the first insert so that it is stored before the second, which the
        // next lines check gets the higher id.
        add(make("First"))
        list.await { it.size == 1 }
        add(make("Second"))
        val two = list.await { it.size == 2 }
        // The lists come back newest first, so the later insert is at index 0 and has the larger
        // id.
        assertEquals(listOf("Second", "First"), two.map { it.name })
        assertTrue(two[0].id > two[1].id)

        // The older report at index 1 is renamed and then updated. The wait checks that its name
        // changed while the size stayed 2, so the update did not insert a new row.
        rename(two[1], "First edited")
        update(two[1])
        list.await { it.any { r -> r.name == "First edited" } && it.size == 2 }

        // Cloning "Second" with the suffix "copy" puts "Second - copy" at the top. It has a new id
        // but keeps the date of its source.
        clone(list.value!![0])
        val three = list.await { it.size == 3 }
        assertEquals("Second - copy", three[0].name)
        assertNotEquals(three[1].id, three[0].id)
        assertEquals(three[1].date, three[0].date)

        // Deletes by list position. After the clone the list is [Second - copy, Second, First
        // edited], so position 1 removes "Second".
        delete(1)
        assertEquals(listOf("Second - copy", "First edited"), list.await { it.size == 2 }.map { it.name })
    }

    @Test
    fun turningReportsAreStoredClonedAndDeleted() {
        val db = TurningDatabaseViewModel(app)
        crud(db.turningLiveList, { TurningReport(name = it, speed = "250", cuttingDepth = "2") },
            { db.addTurningReport(it) }, { db.updateTurningReport(it) }, { db.cloneReport(it, "copy") },
            { db.deleteTurningReport(it) }, { r, n -> r.name = n })
        // Index 0 is the clone of "Second", so this checks that cloning copied the type's own
        // fields as well.
        assertEquals("250", db.turningLiveList.value!![0].speed)
    }

    @Test
    fun millingReportsAreStoredClonedAndDeleted() {
        val db = MillingDatabaseViewModel(app)
        crud(db.millingLiveList, { MillingReport(name = it, toolTeethNumber = "4", cuttingWidth = "20") },
            { db.addMillingReport(it) }, { db.updateMillingReport(it) }, { db.cloneReport(it, "copy") },
            { db.deleteMillingReport(it) }, { r, n -> r.name = n })
        assertEquals("20", db.millingLiveList.value!![0].cuttingWidth)
    }

    @Test
    fun holemakingReportsAreStoredClonedAndDeleted() {
        val db = HolemakingDatabaseViewModel(app)
        crud(db.holemakingLiveList, { HolemakingReport(name = it, isDrilling = false, innerDiameter = "10") },
            { db.addHolemakingReport(it) }, { db.updateHolemakingReport(it) }, { db.cloneReport(it, "copy") },
            { db.deleteHolemakingReport(it) }, { r, n -> r.name = n })
        assertFalse(db.holemakingLiveList.value!![0].isDrilling)
    }

    @Test
    fun threadingReportsAreStoredClonedAndDeleted() {
        val db = ThreadingDatabaseViewModel(app)
        crud(db.threadingLiveList, { ThreadingReport(name = it, threadIsMetric = false, threadTpi = "16") },
            { db.addThreadingReport(it) }, { db.updateThreadingReport(it) }, { db.cloneReport(it, "copy") },
            { db.deleteThreadingReport(it) }, { r, n -> r.name = n })
        assertEquals("16", db.threadingLiveList.value!![0].threadTpi)
    }

    @Test
    fun replaceReportsWritesTheReorderedListBack() {
        val db = TurningDatabaseViewModel(app)
        // rpm mirrors the name so that the later check can show whole rows moved, not just the
        // names.
        for (name in listOf("A", "B", "C")) db.addTurningReport(TurningReport(name = name, rpm = name))
        val stored = db.turningLiveList.await { it.size == 3 }
        assertEquals(listOf("C", "B", "A"), stored.map { it.name })
        // Reverses the stored order [C, B, A] into [A, C, B]. The LiveData must then show that
        // order, and each rpm must still follow its name.
        db.replaceReports(listOf(stored[2], stored[0], stored[1]))
        val reordered = db.turningLiveList.await { it.map { r -> r.name } == listOf("A", "C", "B") }
        assertEquals(listOf("A", "C", "B"), reordered.map { it.rpm })
    }

    @Test
    fun machineDatabaseKeepsOneMachine() {
        val db = MachineDatabaseViewModel(app)
        // The default condition accepts the first value, so the initial load is done before
        // machineIsAdded is checked.
        db.machineLiveList.await()
        assertFalse(db.machineIsAdded())
        db.addMachine(Machine(machinePrice = "100000", salary = "3000"))
        db.machineLiveList.await { it.size == 1 }
        assertTrue(db.machineIsAdded())
        db.deleteMachine()
        db.machineLiveList.await { it.isEmpty() }
        assertFalse(db.machineIsAdded())
    }

    @Test
    fun converterKeepsEveryFieldOfEachType() {
        // All four types go into one list. Each unified entry converts back at its own index to a
        // report equal to the original, which covers every field set here, including the flags.
        val converter = ReportConverter()
        val turning = TurningReport(name = "T", date = "1 Jan 2026", speed = "250", rpm = "1592", feedRev = "0.2",
            cuttingDepth = "2", surfaceSkin = true, interruptedCut = true, surfaceQuality = "1.6", toolIsSolid = true,
            toolSolidName = "S", materialRemovalRate = "100", totalCost = "5", toolCostPerPiece = "1")
        val milling = MillingReport(name = "M", date = "d", toolTeethNumber = "4", feedTooth = "0.1", cuttingWidth = "20",
            feedMinute = "600", toolLifeMinutes = "60", toolLifePieces = "30")
        val holemaking = HolemakingReport(name = "H", date = "d", isDrilling = false, innerDiameter = "10",
            holeDepth = "30", diameter = "20", toolIsSolid = false, insertEdges = "2")
        val threading = ThreadingReport(name = "Th", date = "d", threadIsMetric = false, threadPitch = "1.5",
            threadTpi = "16", feedMinute = "750", machineCostPerHour = "90")
        val unified = converter.toUnifiedReport(listOf(turning, milling, holemaking, threading))
        assertEquals(turning, converter.unifiedToTurning(unified[0]))
        assertEquals(milling, converter.unifiedToMilling(unified[1]))
        assertEquals(holemaking, converter.unifiedToHolemaking(unified[2]))
        assertEquals(threading, converter.unifiedToThreading(unified[3]))
    }

    @Test
    fun gsonWritesAReportWithoutItsIdAndReadsItBack() {
        // The id is 7 in memory, but the JSON has no id key and does contain the operation name.
        // The read-back report therefore equals the original with id 0.
        val report = TurningReport(id = 7, name = "Shared", date = "1 Jan 2026", speed = "250", coolant = true)
        val json = GsonBuilder().create().toJson(report)
        assertTrue(json.contains("\"operation\":\"turning\""))
        assertFalse(json.contains("\"id\""))
        assertEquals(report.copy(id = 0), GsonBuilder().create().fromJson(json, TurningReport::class.java))
    }
}
