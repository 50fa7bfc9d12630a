/*
 * Base for fragments that hold a view binding only while their view exists. A subclass passes an
 * inflate function, reads the binding through ui between onCreateView and onDestroyView, and the
 * binding is dropped when the view is destroyed.
 */
package com.sylatro.cuttingtoolstest.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<T : ViewBinding>(
    private val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> T
) : Fragment() {

    private var _ui: T? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    protected val ui: T get() = _ui!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attaching, since the fragment manager adds the returned root to the
        // container itself.
        _ui = inflateBinding(inflater, container, false)
        return ui.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views while the fragment instance may live
        // on, for example on the back stack.
        _ui = null
    }
}
