/*
 * Wraps a lambda as an Observer<Any?> that forwards each emitted value to it. Equality and hash
 * come from the wrapped function, so two wrappers of one lambda count as the same observer.
 */
package com.sylatro.cuttingtoolstest.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData observer
 */

internal class MachineCostPerHourFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Returns the wrapped lambda, which equals and hashCode use below.
     */
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) { function.invoke(value) }
    /**
     * Compares the delegates of both adapters rather than the adapter instances, and hashCode
     * follows the same delegate to stay consistent with this.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter
            && functionDelegate == other.functionDelegate
    override fun hashCode() = functionDelegate.hashCode()
}
