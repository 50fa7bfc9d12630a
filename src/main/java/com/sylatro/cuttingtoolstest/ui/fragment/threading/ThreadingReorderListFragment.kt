/*
 * Screen for reordering threading reports by drag. It observes the activity-scoped report list and
 * shows it in a draggable RecyclerView. Each move refreshes sortedList, and the approve menu item
 * writes sortedList back and leaves. Every list emission builds a new adapter and attaches a new
 * ItemTouchHelper to the same recycler.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.threading

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingReport
import com.sylatro.cuttingtoolstest.databinding.FragmentThreadingReorderListBinding
import com.sylatro.cuttingtoolstest.ui.fragment.ViewBindingFragment
import com.sylatro.cuttingtoolstest.ui.structure.ItemMoveListener
import com.sylatro.cuttingtoolstest.ui.structure.ItemTouchHelperCallback
import com.sylatro.cuttingtoolstest.ui.structure.OnStartDragListener
import com.sylatro.cuttingtoolstest.ui.structure.RecyclerAdapter
import com.sylatro.cuttingtoolstest.ui.viewmodel.ThreadingDatabaseViewModel

private typealias onMove = ItemMoveListener
private typealias onDrag = OnStartDragListener

class ThreadingReorderListFragment: ViewBindingFragment<FragmentThreadingReorderListBinding>(FragmentThreadingReorderListBinding::inflate) {

    /**
     * Taken from the activity's ViewModelProvider, so fragments of the same activity share one
     * instance; lazy, so requireActivity runs only on first use.
     */
    private val db by lazy { ViewModelProvider(requireActivity()).get(ThreadingDatabaseViewModel::class.java) }

    /**
     * Report order after the last move; it stays the empty list until the first move callback
     * fires.
     */
    internal var sortedList = emptyList<ThreadingReport>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDynamicList()
        topAppBarMenu()
    }

    private fun initDynamicList() {
        db.threadingLiveList.observe(viewLifecycleOwner) { list ->

            val adapter = RecyclerAdapter(list.toMutableList(), true)

            ui.threadingRecycler.apply {
                layoutManager = LinearLayoutManager(context)
                setAdapter(adapter)
            }

            val callback: ItemTouchHelper.Callback = ItemTouchHelperCallback(adapter)
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(ui.threadingRecycler)

            adapter.setItemMoveListener(object: onMove {
                override fun onListItemMove(fromPosition: Int, toPosition: Int) {
                    // Keeps only ThreadingReport entries of the adapter list, in adapter order.
                    sortedList = adapter.list.filterIsInstance<ThreadingReport>()
                }
            })

            adapter.setItemTouchListener(object: onDrag {
                override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                    // Drags begin only when the adapter calls this, through the touch helper made
                    // for this emission.
                    touchHelper.startDrag(viewHolder)
                }
            })

        }
    }

    private fun topAppBarMenu() {
        ui.topAppBar.apply {
            setNavigationOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
            setOnMenuItemClickListener { menu ->
                when (menu.itemId) {
                    R.id.approveReturn -> {
                        // Passes whatever sortedList holds at tap time, then pops back; returning
                        // true marks the click as handled.
                        db.replaceReports(sortedList)
                        requireActivity().supportFragmentManager.popBackStack()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    companion object {
        fun newInstance() = ThreadingReorderListFragment()
    }

}
