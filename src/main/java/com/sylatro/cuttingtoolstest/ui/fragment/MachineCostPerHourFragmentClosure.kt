/*
 * A singleton function object that ViewBindingFragment can take as inflateBinding; it hands
 * inflater, container and the attach flag unchanged to FragmentMachineCostPerHourBinding.inflate.
 */
package com.sylatro.cuttingtoolstest.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylatro.cuttingtoolstest.databinding.FragmentMachineCostPerHourBinding

// Inflates the binding of the machine cost per hour fragment

internal object MachineCostPerHourFragmentClosure : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMachineCostPerHourBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentMachineCostPerHourBinding =
        FragmentMachineCostPerHourBinding.inflate(inflater, container, attachToParent)
}
