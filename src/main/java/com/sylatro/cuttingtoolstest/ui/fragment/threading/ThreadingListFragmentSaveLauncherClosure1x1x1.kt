package com.sylatro.cuttingtoolstest.ui.fragment.threading

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** Корутина результата диалога создания файла: запись PDF по выбранному [Uri]. */
internal class ThreadingListFragmentSaveLauncherClosure1x1x1(
    private val fragment: ThreadingListFragment,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.exportPdf(uri)
    }
}
