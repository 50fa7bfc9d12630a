/*
 * Callback for an item's options view, given its position and that view.
 */
package com.sylatro.cuttingtoolstest.ui.structure

import android.view.View

interface OnOptionsClick {
    fun onOptionsClick(position: Int, itemView: View)
}
