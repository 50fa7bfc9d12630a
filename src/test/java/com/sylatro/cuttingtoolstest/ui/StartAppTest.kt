/*
 * Robolectric tests that start MainActivity and check what it shows: four toolbar menu actions in
 * a fixed order, four tabs over a four-page pager, a toolbar title that follows the selected page,
 * the selected page coming back after a restart, and the turning list moving from its empty screen
 * to one card once a report is stored. Each test builds its own activity, and tearDown calls
 * resetDatabases after every test. Title changes and list contents are polled with waitUntil, not
 * asserted at once after the change.
 */
package com.sylatro.cuttingtoolstest.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.turningDb.TurningReport
import com.sylatro.cuttingtoolstest.resetDatabases
import com.sylatro.cuttingtoolstest.ui.activity.MainActivity
import com.sylatro.cuttingtoolstest.ui.viewmodel.TurningDatabaseViewModel
import com.sylatro.cuttingtoolstest.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartAppTest {

    @After
    fun tearDown() = resetDatabases()

    private fun MainActivity.toolbar() = findViewById<MaterialToolbar>(R.id.topAppBar)
    private fun MainActivity.pager() = findViewById<ViewPager2>(R.id.pager)

    @Test
    fun startShowsTopBarFourTabsAndTheTitleOfTheShownTab() {
        // setup() takes the activity through create, start, resume and visible, so the menu, tabs
        // and pager are inflated before any check runs.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.application is App)
        val menu = activity.toolbar().menu
        // The item ids must match in exactly this order, so adding or reordering a menu item
        // breaks this assertion.
        assertEquals(listOf(R.id.openFile, R.id.exportReports, R.id.importReports, R.id.setCurrency),
            (0 until menu.size()).map { menu.getItem(it).itemId })
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(4, tabs.tabCount)
        // Only the fourth tab is checked for an icon.
        assertNotNull(tabs.getTabAt(3)!!.icon)
        assertEquals(4, activity.pager().adapter!!.itemCount)
        assertEquals("Turning", activity.toolbar().title)
        activity.pager().currentItem = 2
        // Moving the pager to index 2 must retitle the toolbar, and the title is polled because
        // the test does not expect the change to happen synchronously.
        waitUntil { activity.toolbar().title == "Holemaking" }
    }

    @Test
    fun lastOpenedTabIsShownAgainAfterRestart() {
        // The controller is kept, not just the activity, so this first instance can go through
        // pause, stop and destroy before a second one is built, as in a real restart.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        first.get().pager().currentItem = 3
        waitUntil { first.get().toolbar().title == "Threading" }
        first.pause().stop().destroy()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The new instance must already be on index 3 right after setup, with no waiting.
        assertEquals(3, second.pager().currentItem)
        assertEquals("Threading", second.toolbar().title)
    }

    @Test
    fun listShowsItsEmptyScreenThenACardForAStoredReport() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val empty = { activity.findViewById<View>(R.id.emptyScreenLayout) }
        // The empty screen is looked up again on every poll, and the safe call lets the wait
        // continue while the lookup gives null.
        waitUntil { empty()?.visibility == View.VISIBLE }
        // ViewModelProvider(activity) returns the view model scoped to this activity, so the
        // report is added through the same instance the activity itself gets.
        ViewModelProvider(activity)[TurningDatabaseViewModel::class.java]
            .addTurningReport(TurningReport(name = "Shaft", machineName = "Lathe", toolProducer = "Acme",
                toolHolder = "H1", toolInsert = "I2", date = "1 Jan 2026"))
        val recycler = activity.findViewById<RecyclerView>(R.id.turningRecycler)
        // A single stored report must produce exactly one card.
        waitUntil { recycler.childCount == 1 }
        assertEquals(View.GONE, empty().visibility)
        val card = recycler.getChildAt(0)
        assertEquals("Shaft", card.findViewById<TextView>(R.id.cardName).text)
        assertEquals("Lathe", card.findViewById<TextView>(R.id.cardMachine).text)
        assertEquals("1 Jan 2026", card.findViewById<TextView>(R.id.cardDate).text)
        // The tool line only has to contain the producer, so its other text can change without
        // breaking this check.
        assertTrue(card.findViewById<TextView>(R.id.cardTool).text.contains("Acme"))
    }
}
