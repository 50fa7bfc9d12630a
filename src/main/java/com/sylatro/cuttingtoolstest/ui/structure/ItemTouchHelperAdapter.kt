/*
 * Lets a caller ask an adapter to move one item; RecyclerAdapter reorders its list.
 */
package com.sylatro.cuttingtoolstest.ui.structure

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
