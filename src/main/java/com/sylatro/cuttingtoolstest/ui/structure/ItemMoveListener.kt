/*
 * Receives the from and to positions after RecyclerAdapter has reordered its list.
 */
package com.sylatro.cuttingtoolstest.ui.structure

interface ItemMoveListener {
    fun onListItemMove(fromPosition: Int, toPosition: Int)
}
