/*
 * A single function object with the same (LayoutInflater, ViewGroup?, Boolean) signature as
 * FragmentTurningReportBinding::inflate, the form TurningReportFragment hands to
 * ViewBindingFragment. Invoking it calls that inflate with the same arguments.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.turning

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylatro.cuttingtoolstest.databinding.FragmentTurningReportBinding

internal object TurningReportFragmentClosure :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentTurningReportBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentTurningReportBinding =
        FragmentTurningReportBinding.inflate(inflater, container, attachToParent)
}
