/*
 * Connects RecyclerView drag gestures to an ItemTouchHelperAdapter, which receives each source and
 * target position. Swiping is turned off.
 */
package com.sylatro.cuttingtoolstest.ui.structure

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

// Lets list cards be dragged up and down and passes each move to the adapter
class ItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    /**
     * The drag flags allow up and down moves only, and the swipe flags are 0, so onSwiped is never
     * reached by a gesture.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean {
        // Returning true marks the move as done, and the adapter must reorder its own data.
        adapter.onItemMove(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
