/*
 * Wraps a call to TurningListFragment.exportPdf for one picked Uri as a suspend (CoroutineScope)
 * -> Unit block for CoroutineScope.launch.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.turning

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class TurningListFragmentSaveLauncherClosure1x1x1(
    private val fragment: TurningListFragment,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.exportPdf(uri)
    }
}
