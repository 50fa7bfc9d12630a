/*
 * Lets the user drag the saved turning reports into a new order and saves that order only when the
 * approve action is tapped. The rows come from the activity-scoped TurningDatabaseViewModel. Every
 * emission builds a drag-enabled RecyclerAdapter and attaches an ItemTouchHelper, and each
 * reported move copies the adapter's current order into sortedList. Approve hands sortedList to
 * replaceReports and pops back; the navigation icon pops back without saving.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.turning

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.turningDb.TurningReport
import com.sylatro.cuttingtoolstest.databinding.FragmentTurningReorderListBinding
import com.sylatro.cuttingtoolstest.ui.fragment.ViewBindingFragment
import com.sylatro.cuttingtoolstest.ui.structure.ItemMoveListener
import com.sylatro.cuttingtoolstest.ui.structure.ItemTouchHelperCallback
import com.sylatro.cuttingtoolstest.ui.structure.OnStartDragListener
import com.sylatro.cuttingtoolstest.ui.structure.RecyclerAdapter
import com.sylatro.cuttingtoolstest.ui.viewmodel.TurningDatabaseViewModel

class TurningReorderListFragment : ViewBindingFragment<FragmentTurningReorderListBinding>(
    FragmentTurningReorderListBinding::inflate,
) {
    /**
     * Activity-scoped, so it is the same instance the list screen uses.
     */
    private val db by lazy {
        ViewModelProvider(requireActivity()).get(TurningDatabaseViewModel::class.java)
    }

    /**
     * Order to save on approval. It stays empty until the adapter reports the first move, and from
     * then on it holds the adapter's whole current order.
     */
    var sortedList: List<TurningReport> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDynamicList()
        topAppBarMenu()
    }

    private fun initDynamicList() {
        // Each emission rebuilds the adapter in drag mode and attaches a new ItemTouchHelper,
        // driven by ItemTouchHelperCallback over that adapter.
        db.turningLiveList.observe(viewLifecycleOwner) { list ->
            val adapter = RecyclerAdapter(list.toMutableList(), true)
            ui.turningRecycler.also { recycler ->
                recycler.layoutManager = LinearLayoutManager(recycler.context)
                recycler.adapter = adapter
            }
            val callback: ItemTouchHelper.Callback = ItemTouchHelperCallback(adapter)
            val helper = ItemTouchHelper(callback)
            helper.attachToRecyclerView(ui.turningRecycler)

            adapter.setItemMoveListener(object : ItemMoveListener {
                override fun onListItemMove(fromPosition: Int, toPosition: Int) {
                    // Copies the adapter's order after every move; filterIsInstance narrows
                    // adapter.list to TurningReport items.
                    sortedList = adapter.list.filterIsInstance<TurningReport>()
                }
            })
            adapter.setItemTouchListener(object : OnStartDragListener {
                override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                    // Starts a drag on demand whenever the adapter reports one, through the helper
                    // attached above.
                    helper.startDrag(viewHolder)
                }
            })
        }
    }

    private fun topAppBarMenu() {
        // Back navigation pops without saving, discarding any reordering.
        ui.topAppBar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        ui.topAppBar.setOnMenuItemClickListener { component ->
            when (component.itemId) {
                // Approve writes sortedList through replaceReports, then returns to the list.
                R.id.approveReturn -> {
                    db.replaceReports(sortedList)
                    requireActivity().supportFragmentManager.popBackStack()
                    true
                }
                else -> false
            }
        }
    }

    companion object {
        fun newInstance() = TurningReorderListFragment()
    }
}
