/*
 * RecyclerView adapter base that binds each entity-keyed model to a widget holder, passing a
 * lifecycle owner held only weakly; subclasses create the holders. setItems replaces the whole
 * list and redraws every row, and attach and detach events are forwarded to the holder.
 */
package uk.co.valroro.widgets.list

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.kernel.Widget

abstract class BasicEndlessVMList<VM : WithEntityId, W : View, WH : BasicEndlessVMViewHolder<VM, W>>
constructor(
    ownerHard: LifecycleOwner
) : RecyclerView.Adapter<WH>() where W : Widget<VM> {
    val ownerRef: WeakReference<LifecycleOwner> = WeakReference(ownerHard)
    private var items: List<VM> = emptyList()

    override fun onBindViewHolder(holder: WH, position: Int) {
        // Binding after the owner has been collected throws instead of binding with no owner.
        holder.bind(this.ownerRef.get() ?: throw RuntimeException("LIST ERROR: recycler list owner is null"), items[position])
    }

    override fun onViewAttachedToWindow(holder: WH) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: WH) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetached()
    }

    fun setItems(list: List<VM>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
