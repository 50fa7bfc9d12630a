/*
 * Singleton function object that inflates the threading report layout, passing inflater, parent
 * and attach flag straight to the generated binding's inflate method.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.threading

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylatro.cuttingtoolstest.databinding.FragmentThreadingReportBinding

/** Инфлятор layout'а фрагмента измерения резьбы с target-типом [FragmentThreadingReportBinding]. */
internal object ThreadingReportFragmentClosure :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentThreadingReportBinding {
    override fun invoke(p0: LayoutInflater, group: ViewGroup?, z: Boolean): FragmentThreadingReportBinding =
        FragmentThreadingReportBinding.inflate(p0, group, z)
}
