/*
 * Robolectric tests of the actions on a report list's cards: copy from the long-press menu, delete
 * after confirmation, and the reorder screen with its approve and back paths. start stores three
 * reports A, B and C through one operation's view model, shows that tab and waits for three cards.
 * Results are then read straight from the Room table through names, which orders by descending id.
 * The tests expect C, B, A at first, so the newest report heads the list, and the reorder
 * expectations show that approving writes the new order into the ids.
 */
package com.sylatro.cuttingtoolstest.ui

import android.content.DialogInterface
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingDatabase
import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingReport
import com.sylatro.cuttingtoolstest.data.millingDb.MillingDatabase
import com.sylatro.cuttingtoolstest.data.millingDb.MillingReport
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingDatabase
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingReport
import com.sylatro.cuttingtoolstest.resetDatabases
import com.sylatro.cuttingtoolstest.ui.activity.MainActivity
import com.sylatro.cuttingtoolstest.ui.fragment.holemaking.HolemakingReorderListFragment
import com.sylatro.cuttingtoolstest.ui.viewmodel.HolemakingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.MillingDatabaseViewModel
import com.sylatro.cuttingtoolstest.ui.viewmodel.ThreadingDatabaseViewModel
import com.sylatro.cuttingtoolstest.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class ListActionsTest {

    @After
    fun tearDown() = resetDatabases()

    // Names in the list's order, read from the database table
    private fun names(db: RoomDatabase, table: String): List<String> =
        db.openHelper.readableDatabase.query("SELECT name FROM $table ORDER BY id DESC").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    // Starts the app on the tab once the reports are stored, and returns the tab's list when it shows them all
    private fun start(tab: Int, recyclerId: Int, add: (MainActivity) -> Unit): Pair<MainActivity, RecyclerView> {
        // Reports are added after setup through the activity's own view model, so the shown list
        // picks them up once they are stored.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        add(activity)
        // Tab indexes used here: 1 milling, 2 holemaking, 3 threading.
        activity.findViewById<ViewPager2>(R.id.pager).currentItem = tab
        // The tab's page is created after the switch, so the recycler can be null at first; three
        // cards means all three adds are shown.
        waitUntil { activity.findViewById<RecyclerView>(recyclerId)?.childCount == 3 }
        return activity to activity.findViewById(recyclerId)
    }

    /**
     * Acts on the most recently shown popup, so it must follow the click or long press that opened
     * it.
     */
    private fun pickInPopup(item: Int) = ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)

    @Test
    fun copyFromTheLongPressMenuAddsTheReportWithTheCopySuffix() {
        val (activity, list) = start(3, R.id.threadingRecycler) { a ->
            val db = ViewModelProvider(a)[ThreadingDatabaseViewModel::class.java]
            for (name in listOf("A", "B", "C")) db.addThreadingReport(ThreadingReport(name = name, threadPitch = "1.5"))
        }
        list.getChildAt(1).findViewById<View>(R.id.reportListCard).performLongClick()
        pickInPopup(R.id.copyPopup)
        val db = ThreadingDatabase.getThreadingDatabase(activity)
        // The copy takes B's name plus " - copy" and the highest id, so it heads the order.
        waitUntil { names(db, "ThreadingReport") == listOf("B - copy", "C", "B", "A") }
        // The copy is expected at id 4, the row after the three stored ones, and must carry B's
        // thread pitch.
        db.openHelper.readableDatabase.query("SELECT thread_pitch FROM ThreadingReport WHERE id = 4").use {
            it.moveToFirst()
            assertEquals("1.5", it.getString(0))
        }
    }

    @Test
    fun deleteConfirmedRemovesTheReportOfThatCard() {
        val (activity, list) = start(1, R.id.millingRecycler) { a ->
            val db = ViewModelProvider(a)[MillingDatabaseViewModel::class.java]
            for (name in listOf("A", "B", "C")) db.addMillingReport(MillingReport(name = name))
        }
        list.getChildAt(1).findViewById<View>(R.id.cardOptions).performClick()
        pickInPopup(R.id.deletePopup)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the table and the shown list must drop B: C and A remain, and two cards.
        waitUntil { names(MillingDatabase.getMillingDatabase(activity), "MillingReport") == listOf("C", "A") }
        waitUntil { list.childCount == 2 }
    }

    @Test
    fun reorderSavesTheDraggedOrderOnApproveAndNothingOnBack() {
        val (activity, list) = start(2, R.id.holemakingRecycler) { a ->
            val db = ViewModelProvider(a)[HolemakingDatabaseViewModel::class.java]
            for (name in listOf("A", "B", "C")) db.addHolemakingReport(HolemakingReport(name = name))
        }
        val db = HolemakingDatabase.getHolemakingDatabase(activity)
        val fragments = activity.supportFragmentManager
        // Opens the reorder screen from the first card and drags its first card below the third, as ItemTouchHelper does
        fun openAndDrag(): View {
            list.getChildAt(0).findViewById<View>(R.id.cardOptions).performClick()
            pickInPopup(R.id.reorderPopup)
            // The reorder screen is added as its own fragment, found by type rather than by
            // container.
            waitUntil { fragments.fragments.any { it is HolemakingReorderListFragment } }
            val screen = fragments.fragments.first { it is HolemakingReorderListFragment }.requireView()
            val cards = screen.findViewById<RecyclerView>(R.id.holemakingRecycler)
            waitUntil { cards.childCount == 3 }
            // ItemTouchHelper attaches itself to the RecyclerView as an item decoration, and the
            // test expects it to be the first one. Its callback is private, so it is read by
            // reflection from mCallback.
            val helper = cards.getItemDecorationAt(0) as ItemTouchHelper
            val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback")
                .apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
            val first = cards.findViewHolderForAdapterPosition(0)!!
            // Cards may be dragged up or down only, with no swipe direction.
            assertEquals(ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0),
                callback.getMovementFlags(cards, first))
            // Calls onMove the way the helper does during a drag from position 0 to 2, so the
            // screen now lists B, A, C.
            callback.onMove(cards, first, cards.findViewHolderForAdapterPosition(2)!!)
            return screen
        }
        val toolbar = { screen: View -> screen.findViewById<MaterialToolbar>(R.id.topAppBar) }

        // The first pass leaves through the toolbar's navigation button, taken as the first
        // ImageButton child, and the table keeps C, B, A.
        var screen = openAndDrag()
        (0 until toolbar(screen).childCount).map { toolbar(screen).getChildAt(it) }
            .first { it is ImageButton }.performClick()
        waitUntil { fragments.fragments.none { it is HolemakingReorderListFragment } }
        assertEquals(listOf("C", "B", "A"), names(db, "HolemakingReport"))

        // The second pass approves, which saves the dragged order B, A, C and closes the screen.
        screen = openAndDrag()
        toolbar(screen).menu.performIdentifierAction(R.id.approveReturn, 0)
        waitUntil { names(db, "HolemakingReport") == listOf("B", "A", "C") }
        waitUntil { fragments.fragments.none { it is HolemakingReorderListFragment } }
    }
}
