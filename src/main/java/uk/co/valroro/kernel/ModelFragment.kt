/*
 * Base fragment that inflates layoutId without attaching it to the container, binds widget to the
 * view lifecycle owner and widgetArgument once the view exists, and releases the widget when the
 * view is destroyed.
 */
package uk.co.valroro.kernel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

abstract class ModelFragment<VM, W : Widget<VM>> : Fragment() {

    abstract val widget: W
    abstract val layoutId: Int

    abstract val widgetArgument: VM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        widget.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's lifecycle is used, not the fragment's, so bindings end with each destroyed
        // view.
        val owner: LifecycleOwner = viewLifecycleOwner
        widget.bind(owner, widgetArgument)
    }
}
