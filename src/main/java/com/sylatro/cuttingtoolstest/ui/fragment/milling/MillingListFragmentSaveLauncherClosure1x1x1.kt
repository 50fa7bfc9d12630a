/*
 * Suspend block that, when run in a coroutine, calls the held fragment's exportPdf with the Uri
 * captured at construction.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.milling

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class MillingListFragmentSaveLauncherClosure1x1x1(
    private val fragment: MillingListFragment,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.exportPdf(uri)
    }
}
