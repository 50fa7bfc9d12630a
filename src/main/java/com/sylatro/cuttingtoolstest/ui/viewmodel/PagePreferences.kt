/*
 * Keeps the index of the last opened page in memory and in SharedPreferences. loadLastPage must
 * run first to attach the preferences; before that, saveLastPage only changes the in-memory value.
 */
package com.sylatro.cuttingtoolstest.ui.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel

private const val PAGE_KEY = "last opened page"
private const val SAVE_PAGE = "save page"

class PagePreferences : ViewModel() {

    // SharedPreferences for saving the last opened page
    private var lastPagePreferences: SharedPreferences? = null

    /**
     * Page number of the last opened page
     */
    val lastPage: Int
        get() = lastOpenedPage

    private var lastOpenedPage: Int = 0

    fun saveLastPage(page: Int) {
        lastOpenedPage = page
        lastPagePreferences?.edit()?.putInt(PAGE_KEY, page)?.apply()
    }

    fun loadLastPage(context: Context?) {
        lastPagePreferences = context?.getSharedPreferences(SAVE_PAGE, Context.MODE_PRIVATE)
        // Falls back to 0 when the context is null or no page was saved.
        lastOpenedPage = lastPagePreferences?.getInt(PAGE_KEY, 0) ?: 0
    }
}
