/*
 * Adapts a Kotlin (Any?) -> Unit function to the androidx Observer interface, so each value is
 * handed unchanged to that function.
 */
package com.sylatro.cuttingtoolstest.ui.fragment.threading

import androidx.lifecycle.Observer

/** SAM-обёртка Kotlin-лямбды как `androidx.lifecycle.Observer`. */
internal class ThreadingListFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)

    // Равенство обёрток определяется обёрнутой функцией
    override fun equals(other: Any?): Boolean =
        other is ThreadingListFragmentSamAndroidxLifecycleObserverClosure0 && function == other.function

    /**
     * Hashing the same function keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
