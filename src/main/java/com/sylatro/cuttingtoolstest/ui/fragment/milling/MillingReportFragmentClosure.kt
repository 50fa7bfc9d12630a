/*
 * Singleton function object that builds the report screen's view binding, passing the inflater,
 * optional parent and attach flag straight to the generated inflate method.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.milling

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylatro.cuttingtoolstest.databinding.FragmentMillingReportBinding

//Binding inflater handed to the fragment's base class
internal object MillingReportFragmentClosure : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMillingReportBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMillingReportBinding =
        FragmentMillingReportBinding.inflate(inflater, parent, attachToParent)
}
