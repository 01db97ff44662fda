/*
 * Adapter base over wrapped models where each holder has its own lifecycle: created holders are
 * recorded and set to CREATED, started on attach and stopped on detach. updateList swaps the
 * models, then redraws everything or dispatches a DiffUtil diff built from diffComparator. As a
 * lifecycle observer it destroys and releases every recorded holder on ON_DESTROY and drops
 * messagePipe.
 */
package uk.co.valroro.widgets.list

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe

abstract class BasicEndlessVMWrapList<W : Wrap, VM : ViewModelWrap>(
    val diffComparator: DiffUtilComparator<VM> = object : DiffUtilComparator<VM> {
        override fun areContentsTheSame(
            oldPosition: Int,
            oldItem: ViewModelWrap,
            newPosition: Int,
            newItem: ViewModelWrap
        ): Boolean {
            return oldItem.entity.id == newItem.entity.id
        }

        override fun areItemsTheSame(
            oldPosition: Int,
            oldItem: ViewModelWrap,
            newPosition: Int,
            newItem: ViewModelWrap
        ): Boolean {
            return oldItem.entity.id == newItem.entity.id
        }
    }
) : RecyclerView.Adapter<BasicEndlessVMWrapViewHolder>(), LifecycleEventObserver {

    var messagePipe: MessagePipe? = null
    val wraps = mutableListOf<ViewModelWrap>()
    // Every holder ever created, kept so releaseHolders can destroy them, including ones not
    // currently attached.
    private val holders = mutableListOf<BasicEndlessVMWrapViewHolder>()

    // Linear scan returning the first position whose entity id equals id, or -1 if none matches.
    fun indexOfId(id: String): Int {
        wraps.forEachIndexed { index, viewModelWrap ->
            if (viewModelWrap.entity.id == id)
                return index
        }
        return -1
    }

    override fun onBindViewHolder(holder: BasicEndlessVMWrapViewHolder, position: Int) {
        holder.bind(wraps[position].entity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder {
        val holder = createWrapViewHolder(parent, viewType)
        holders.add(holder)
        // Moves the new holder's lifecycle to CREATED before it is ever bound or attached.
        holder.create()
        return holder
    }

    abstract fun createWrapViewHolder(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder

    override fun onViewAttachedToWindow(holder: BasicEndlessVMWrapViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttached()
        // start gives STARTED, or RESUMED if the holder was stopped before.
        holder.start()
    }

    override fun onViewDetachedFromWindow(holder: BasicEndlessVMWrapViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetached()
        // stop drops the lifecycle to CREATED unless it is already DESTROYED.
        holder.stop()
    }

    // refreshAll rebinds the whole list instead of dispatching a computed diff
    fun updateList(list: List<ViewModelWrap>, refreshAll: Boolean) {
        // Snapshot taken before clearing, since the diff callback reads old items after wraps has
        // been replaced.
        val oldWraps = wraps.toList()
        wraps.clear()
        wraps.addAll(list)
        if (refreshAll) {
            notifyDataSetChanged()
        } else {
            // Computed synchronously with move detection on, then dispatched to this adapter; for
            // example old ids A, B, C and new A, C yield one removal at position 1.
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return diffComparator.areItemsTheSame(
                        oldPosition = oldItemPosition,
                        oldItem = oldWraps[oldItemPosition],
                        newPosition = newItemPosition,
                        newItem = list[newItemPosition]
                    )
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return diffComparator.areContentsTheSame(
                        oldPosition = oldItemPosition,
                        oldItem = oldWraps[oldItemPosition],
                        newPosition = newItemPosition,
                        newItem = list[newItemPosition]
                    )
                }

                override fun getNewListSize(): Int {
                    return list.size
                }

                override fun getOldListSize(): Int {
                    return oldWraps.size
                }
            }, true).dispatchUpdatesTo(this)
        }
    }

    fun releaseHolders() {
        holders.forEach {
            it.destroy()
            it.wrap.widget.release()
        }
        holders.clear()
    }

    override fun getItemCount(): Int {
        return wraps.size
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            releaseHolders()
            messagePipe = null
        }
    }
}
