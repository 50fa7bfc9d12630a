/*
 * Wraps a call to TurningListFragment.shareReport for one report as a suspend (CoroutineScope) ->
 * Unit, the block type that CoroutineScope.launch takes.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.turning

import com.sylatro.cuttingtoolstest.data.turningDb.TurningReport
import kotlinx.coroutines.CoroutineScope

internal class TurningListFragmentPopupMenuClosure1x1x1(
    private val fragment: TurningListFragment,
    private val report: TurningReport,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.shareReport(report)
    }
}
