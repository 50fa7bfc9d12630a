/*
 * Click callback given the item's adapter position and its card view.
 */
package com.sylatro.cuttingtoolstest.ui.structure

import android.view.View

interface OnListItemClick {
    fun onClick(position: Int, cardView: View)
}
