package com.sylatro.cuttingtoolstest.ui.fragment.holemaking

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body started by the save launcher: exports the pdf to the chosen uri.
 */
internal class HolemakingListFragmentSaveLauncherClosure1x1x1(
    private val fragment: HolemakingListFragment,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.exportPdf(uri)
    }
}
