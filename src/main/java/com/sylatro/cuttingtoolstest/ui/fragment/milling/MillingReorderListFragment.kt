/*
 * Shows the milling reports as a draggable list and, when the approve menu item is tapped, hands
 * the new order to the shared database view model before returning to the previous screen. Each
 * emission of the view model's live list rebuilds the adapter and attaches a fresh ItemTouchHelper
 * to the recycler. Each move copies the adapter's current order into sortedList, and approving
 * passes that list to replaceReports. The navigation icon pops the back stack without saving
 * anything.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.milling

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.millingDb.MillingReport
import com.sylatro.cuttingtoolstest.databinding.FragmentMillingReorderListBinding
import com.sylatro.cuttingtoolstest.ui.fragment.ViewBindingFragment
import com.sylatro.cuttingtoolstest.ui.structure.ItemMoveListener
import com.sylatro.cuttingtoolstest.ui.structure.ItemTouchHelperCallback
import com.sylatro.cuttingtoolstest.ui.structure.OnStartDragListener
import com.sylatro.cuttingtoolstest.ui.structure.RecyclerAdapter
import com.sylatro.cuttingtoolstest.ui.viewmodel.MillingDatabaseViewModel

class MillingReorderListFragment: ViewBindingFragment<FragmentMillingReorderListBinding>(
    FragmentMillingReorderListBinding::inflate
) {
    
    companion object {
        fun newInstance(): MillingReorderListFragment = MillingReorderListFragment()
    }
    
    /**
     * Created on first use and scoped to the activity, so this fragment gets the same view model
     * instance as other fragments of that activity.
     */
    private val db: MillingDatabaseViewModel by lazy {
        ViewModelProvider(requireActivity())[MillingDatabaseViewModel::class.java]
    }
    
    /**
     * Stays empty until an item is moved, so approving with no move passes an empty list to
     * replaceReports.
     */
    internal var sortedList: List<MillingReport> = listOf()
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        initDynamicList()
        topAppBarMenu()
    }
    
    private fun initDynamicList() {
        // Observed with the view's lifecycle owner, so updates stop once the view is destroyed;
        // every new list replaces the adapter and its listeners.
        db.millingLiveList.observe(viewLifecycleOwner) { list ->
            val moveableAdapter =
                RecyclerAdapter(list.toMutableList(), true)
            ui.millingRecycler.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = moveableAdapter
            }
            //The part responsible for the dragging of items
            val callback = ItemTouchHelperCallback(moveableAdapter)
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(ui.millingRecycler)
            // After each move, sortedList takes a fresh snapshot of the adapter's whole order,
            // keeping only entries that are MillingReport.
            moveableAdapter.setItemMoveListener(object: ItemMoveListener {
                override fun onListItemMove(fromPosition: Int, toPosition: Int) {
                    //Keep only the milling reports from the adapter's list
                    sortedList = moveableAdapter
                        .list
                        .filterIsInstance<MillingReport>()
                }
            })
            //Part responsible for dragging
            moveableAdapter.setItemTouchListener(object: OnStartDragListener {
                // Lets the adapter start a drag on a given row through this touch helper.
                override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                    touchHelper.startDrag(viewHolder)
                }
            })
        }
    }
    
    private fun topAppBarMenu() {
        ui.topAppBar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        ui.topAppBar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.approveReturn -> {
                    // Saves the last recorded order, then leaves the screen; returning true marks
                    // the click as handled, while other items return false.
                    db.replaceReports(sortedList)
                    requireActivity().supportFragmentManager.popBackStack()
                    true
                }
                else -> false
            }
        }
    }
    
}
