package com.sylatro.cuttingtoolstest.ui.fragment.holemaking

import com.sylatro.cuttingtoolstest.data.holemakingDb.HolemakingReport
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body started from the popup menu: shares the given report.
 */
internal class HolemakingListFragmentPopupMenuClosure1x1x1(
    private val fragment: HolemakingListFragment,
    private val report: HolemakingReport
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.shareReport(report)
    }
}
