// Stand-in for com.zhuinden.fragmentviewbindingdelegatekt (fragmentviewbindingdelegate-kt), which no
// registry serves; written from the app's calls (`by viewBinding(XBinding::bind)`). The binding is
// made once per fragment view, from the fragment's current view, and dropped when that view's
// lifecycle is destroyed (after the fragment's onDestroyView).
package com.zhuinden.fragmentviewbindingdelegatekt

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(viewBindingFactory)

private class FragmentViewBindingDelegate<T : ViewBinding>(
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null
    private var boundView: View? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.view
            ?: throw IllegalStateException("Binding ${property.name} read while ${thisRef.javaClass.simpleName} has no view")
        val current = binding
        if (current != null && boundView === view) {
            return current
        }
        val created = viewBindingFactory(view)
        binding = created
        boundView = view
        val viewLifecycle = thisRef.viewLifecycleOwner.lifecycle
        if (viewLifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            viewLifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        // The view's ON_DESTROY comes before the fragment's onDestroyView, which
                        // still reads the binding: it is dropped once that has run.
                        Handler(Looper.getMainLooper()).post {
                            if (boundView === view) {
                                binding = null
                                boundView = null
                            }
                        }
                    }
                }
            })
        }
        return created
    }
}
