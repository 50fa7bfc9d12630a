/*
 * Suspend block that, when run in a coroutine, calls the held fragment's shareReport with the one
 * milling report captured at construction.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.milling

import com.sylatro.cuttingtoolstest.data.millingDb.MillingReport
import kotlinx.coroutines.CoroutineScope

internal class MillingListFragmentPopupMenuClosure1x1x1(
    private val fragment: MillingListFragment,
    private val report: MillingReport
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.shareReport(report)
    }
}
