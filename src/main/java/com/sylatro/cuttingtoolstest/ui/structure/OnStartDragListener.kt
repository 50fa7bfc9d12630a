/*
 * Called with a row's view holder when touching its handle should start a drag.
 */
package com.sylatro.cuttingtoolstest.ui.structure

import androidx.recyclerview.widget.RecyclerView

interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
