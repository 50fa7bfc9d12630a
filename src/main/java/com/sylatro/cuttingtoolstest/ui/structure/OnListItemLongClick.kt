/*
 * Long-press callback given the item's adapter position and its card view.
 */
package com.sylatro.cuttingtoolstest.ui.structure

import android.view.View

interface OnListItemLongClick {
    fun onLongClick(position: Int, itemView: View)
}
