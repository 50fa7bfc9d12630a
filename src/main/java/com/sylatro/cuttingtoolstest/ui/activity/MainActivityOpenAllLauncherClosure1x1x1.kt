/*
 * Coroutine body that runs MainActivity.importReports for the picked file, so the launcher can
 * start it on the IO dispatcher.
 */
package com.sylatro.cuttingtoolstest.ui.activity

import android.net.Uri

import kotlinx.coroutines.CoroutineScope

internal class MainActivityOpenAllLauncherClosure1x1x1(
    private val activity: MainActivity,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.importReports(uri)
    }
}
