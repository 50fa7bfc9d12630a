/*
 * Shows a mutable list of Report items as cards and lets the host react to clicks, long presses,
 * option taps and drag reordering. The host registers listeners through the setters, and each view
 * holder's handlers read those fields when an event happens, so a listener set after binding still
 * takes effect. Touching a row's move handle hands its holder to the drag listener. onItemMove,
 * called through ItemTouchHelperAdapter, reorders the list, then notifies RecyclerView and the
 * move listener. The list is held by reference and exposed through list, so changes made on either
 * side are visible to the other.
 */
package com.sylatro.cuttingtoolstest.ui.structure

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.cuttingtoolstest.R
import com.sylatro.cuttingtoolstest.data.Report
import com.sylatro.cuttingtoolstest.databinding.RecyclerviewItemBinding
import com.sylatro.cuttingtoolstest.domain.StringExpert

/**
 * itemIsMovable decides for every row whether the drag handle or the options view is shown; the
 * given list is stored as is, not copied.
 */
internal class RecyclerAdapter(private val itemsList: MutableList<Report>, private val itemIsMovable: Boolean):
    RecyclerView.Adapter<RecyclerAdapter.CustomViewHolder>(), ItemTouchHelperAdapter {

    private var itemClickListener: OnListItemClick? = null
    private var itemLongClickListener: OnListItemLongClick? = null
    private var optionsClickListener: OnOptionsClick? = null
    private var itemMoveListener: ItemMoveListener? = null
    private var dragListener: OnStartDragListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return CustomViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    /**
     * Returns the backing list itself, so callers see the order after drags; changes made through
     * it need an adapter notify call to appear on screen.
     */
    val list: MutableList<Report> get() {
        return itemsList
    }

    fun setClickListener(clickListener: OnListItemClick) {
        itemClickListener = clickListener
    }

    fun setLongClickListener(longClickListener: OnListItemLongClick) {
        itemLongClickListener = longClickListener
    }

    fun setOptionsClickListener(optionsListener: OnOptionsClick) {
        optionsClickListener = optionsListener
    }

    fun setItemMoveListener(move: ItemMoveListener) {
        itemMoveListener = move
    }

    fun setItemTouchListener(startDrag: OnStartDragListener) {
        dragListener = startDrag
    }

    /**
     * Removes and then reinserts, so toPosition is an index into the list after removal; moving 0
     * to 2 in [A, B, C] gives [B, C, A].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val passedObject = itemsList.removeAt(fromPosition)
        itemsList.add(toPosition, passedObject)
        notifyItemMoved(fromPosition, toPosition)
        // Runs after the list and RecyclerView are updated, so the listener sees the new order.
        itemMoveListener?.onListItemMove(fromPosition, toPosition)
    }

    internal inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ui = RecyclerviewItemBinding.bind(itemView)
        private val cardView = ui.reportListCard
        private val optionsView = ui.cardOptions
        private val handleView = ui.moveHandle

        init {
            cardView.setOnClickListener {
                // Position is read at click time so it reflects moves made after binding;
                // RecyclerView can report NO_POSITION for a row that is being removed.
                itemClickListener?.onClick(absoluteAdapterPosition, cardView)
            }
            cardView.setOnLongClickListener {
                itemLongClickListener?.onLongClick(absoluteAdapterPosition, cardView)
                // Returning true consumes the long press, so a normal click is not delivered as
                // well.
                true
            }
            optionsView.setOnClickListener {
                optionsClickListener?.onOptionsClick(absoluteAdapterPosition, optionsView)
            }
            // Only ACTION_DOWN starts the drag; returning false leaves the event unconsumed for
            // other handlers.
            handleView.setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        dragListener?.onStartDrag(this)
                    }
                    return@setOnTouchListener false
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(report: Report) {
            // The joined tool text both fills the tool line and decides below whether that line is
            // hidden.
            val stringExpert = StringExpert()
            val toolString = if (report.toolIsSolid) {
                stringExpert.stringSequence(listOf(report.toolProducer, report.toolSolidName))
            } else {
                stringExpert.stringSequence(
                    listOf(report.toolProducer, report.toolHolder, report.toolInsert)
                )
            }
            ui.cardName.text = report.name
            ui.cardMachine.text = report.machineName
            ui.cardTool.text = toolString
            ui.cardDate.text = report.date

            // Movable lists show only the drag handle and other lists only the options view, so a
            // row never offers both.
            if (itemIsMovable) {
                ui.moveHandle.visibility = View.VISIBLE
                ui.cardOptions.visibility = View.GONE
            } else {
                ui.moveHandle.visibility = View.GONE
                ui.cardOptions.visibility = View.VISIBLE
            }

            // Both branches set visibility because holders are reused; setting only one would keep
            // the state left by a previous report.
            if (report.machineName.isEmpty()) ui.cardMachine.visibility = View.GONE
            else ui.cardMachine.visibility = View.VISIBLE

            if (toolString.isEmpty()) ui.cardTool.visibility = View.GONE
            else ui.cardTool.visibility = View.VISIBLE

            // Selected reports are dimmed to 0.3 alpha, and others are reset to 1.0 so reused
            // holders don't stay dimmed.
            cardView.alpha = if (report.isSelected) 0.3f else 1.0f
        }
    }
}
