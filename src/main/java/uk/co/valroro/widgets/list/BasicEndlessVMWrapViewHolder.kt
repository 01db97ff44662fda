/*
 * Holder whose view comes from its wrap; bind releases the wrap's widget and rebinds it with this
 * holder as lifecycle owner.
 */
package uk.co.valroro.widgets.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

open class BasicEndlessVMWrapViewHolder(val wrap: Wrap) : DataBoundViewHolder(wrap.view) {
    fun bind(vm: WithEntityId) {
        wrap.widget.release()
        wrap.widget.bind(this, vm)
    }

    open fun onViewAttached() {}
    open fun onViewDetached() {}
}
