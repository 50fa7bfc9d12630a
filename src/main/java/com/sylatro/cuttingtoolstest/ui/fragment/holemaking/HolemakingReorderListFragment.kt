/*
 * Shows the holemaking reports from the shared view model in a list whose items can be dragged
 * into a new order, and writes that order back when the user approves. Each emission of the live
 * list builds a new adapter and attaches an ItemTouchHelper to the recycler. A long tap starts a
 * drag through the touch listener, and each move refreshes sortedList from the adapter. The
 * approve menu item passes sortedList to replaceReports and then pops the back stack.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.holemaking

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.Report
import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingReport
import com.sylatro.cuttingtoolstest.databinding.FragmentHolemakingReorderListBinding
import com.sylatro.cuttingtoolstest.ui.fragment.ViewBindingFragment
import com.sylatro.cuttingtoolstest.ui.structure.ItemMoveListener
import com.sylatro.cuttingtoolstest.ui.structure.ItemTouchHelperCallback
import com.sylatro.cuttingtoolstest.ui.structure.OnStartDragListener
import com.sylatro.cuttingtoolstest.ui.structure.RecyclerAdapter
import com.sylatro.cuttingtoolstest.ui.viewmodel.HolemakingDatabaseViewModel

/**
 * Fragment for dynamic List of [HolemakingReport].
 * Long tap-click to change items positioning. After click on approve icon saves list order to db
 */
class HolemakingReorderListFragment :
    ViewBindingFragment<FragmentHolemakingReorderListBinding>(FragmentHolemakingReorderListBinding::inflate) {

    /**
     * Scoped to the activity, so this fragment uses the same view model instance as other
     * fragments of that activity; created on first use.
     */
    private val db: HolemakingDatabaseViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HolemakingDatabaseViewModel::class.java)
    }

    /**
     * The order to save: only the move listener writes it, and only the approve action reads it.
     */
    var sortedList = listOf<HolemakingReport>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initDynamicList()

        topAppBarMenu()
    }

    /**
     * Inits dynamic list for positioning magic
     */
    private fun initDynamicList() {
        db.holemakingLiveList.observe(viewLifecycleOwner) {
            // Copies the emitted reports into a mutable list of the base Report type for the
            // adapter.
            val list = it.toMutableList<Report>()
            val adapter = RecyclerAdapter(list, true)
            ui.holemakingRecycler.apply {
                layoutManager = LinearLayoutManager(context)
                setAdapter(adapter)
            }

            // The callback and helper are built per emission, so they stay tied to this adapter.
            val callback = ItemTouchHelperCallback(adapter)
            val helper = ItemTouchHelper(callback)
            helper.attachToRecyclerView(ui.holemakingRecycler)
            adapter.setItemMoveListener(object : ItemMoveListener {
                override fun onListItemMove(fromPosition: Int, toPosition: Int) {
                    // Reads the adapter's list after every move and narrows it back from Report to
                    // HolemakingReport items.
                    sortedList = adapter.list.filterIsInstance<HolemakingReport>()
                }
            })
            adapter.setItemTouchListener(object : OnStartDragListener {
                override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                    // Uses this emission's helper, so a long tap starts a manual drag on the
                    // touched row.
                    helper.startDrag(viewHolder)
                }
            })
        }
    }

    /**
     * Gets list with new positioning of items and saves it to database by replacing prev postions.
     * Define top app bar navigation and onMenuClick
     */
    private fun topAppBarMenu() {
        ui.apply {
            //Define back navigation
            topAppBar.setNavigationOnClickListener {
                requireActivity().supportFragmentManager.popBackStack()
            }

            //Define menu click listener
            topAppBar.setOnMenuItemClickListener {
                when (it.itemId) {

                    //Save reports list changes to db
                    R.id.approveReturn -> {
                        // Saves the order captured by the last move, then leaves the screen.
                        db.replaceReports(sortedList)
                        requireActivity().supportFragmentManager.popBackStack()
                        return@setOnMenuItemClickListener true
                    }
                }

                // Any other menu item is left unhandled.
                false
            }
        }
    }

    companion object {
        fun newInstance() = HolemakingReorderListFragment()
    }
}
