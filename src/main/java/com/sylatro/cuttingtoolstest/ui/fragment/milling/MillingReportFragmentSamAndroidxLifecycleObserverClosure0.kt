/*
 * Wraps a plain function as a LiveData Observer, so each value passed to onChanged reaches that
 * function, and equality and hashing follow the function.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.milling

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

//Observer that forwards every change to the wrapped function
internal class MillingReportFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters are equal when their wrapped functions are equal, even if the wrappers are
     * different instances; any other object is unequal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * Hashes the wrapped function so equal adapters share a hash code.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
