/*
 * Holder whose root view is itself the widget: bind releases the widget, then binds the new model
 * with the given owner; attach and detach hooks do nothing unless overridden.
 */
package uk.co.valroro.widgets.list

import android.view.View
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.kernel.Widget

abstract class BasicEndlessVMViewHolder<VM : WithEntityId, W : View>(view: View) :
    DataBoundViewHolder(view) where W : Widget<VM> {

    protected val widgetView: View = view

    open fun bind(owner: LifecycleOwner, vm: VM) {
        (widgetView as W).release()
        (widgetView as W).bind(owner, vm)
    }

    open fun onViewAttached() {}
    open fun onViewDetached() {}
}
