/*
 * Suspend function object used as a coroutine body: it asks the fragment to share the one report
 * captured at construction and ignores the scope.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.threading

import com.sylatro.cuttingtoolstest.data.threadingDb.ThreadingReport
import kotlinx.coroutines.CoroutineScope

/** Корутина пункта всплывающего меню: отправка выбранного отчёта. */
internal class ThreadingListFragmentPopupMenuClosure1x1x1(
    private val fragment: ThreadingListFragment,
    private val report: ThreadingReport
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.shareReport(report)
    }
}
