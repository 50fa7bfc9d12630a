/*
 * Stateless inflater that builds the report fragment's view binding from a layout inflater, an
 * optional parent and an attach flag.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.holemaking

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylatro.cuttingtoolstest.databinding.FragmentHolemakingReportBinding

/**
 * Inflates the binding of the report fragment.
 */
internal object HolemakingReportFragmentClosure :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentHolemakingReportBinding {

    /**
     * Passes all three arguments unchanged to the binding's inflate method.
     */
    override fun invoke(p0: LayoutInflater, group: ViewGroup?, z: Boolean): FragmentHolemakingReportBinding =
        FragmentHolemakingReportBinding.inflate(p0, group, z)
}
