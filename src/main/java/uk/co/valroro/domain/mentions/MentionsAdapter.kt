/*
 * Base ListAdapter for suggestion lists, inflating every row from R.layout.y0. Subclasses supply
 * the diff callback, a concrete holder through createViewHolder, and bindItem. onBindViewHolder
 * calls bind, which records the item before delegating to bindItem. The click listener is
 * therefore installed once in init, yet still reports whatever item the recycled row currently
 * shows.
 */
package uk.co.valroro.domain.mentions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.R

abstract class MentionsAdapter<T>(callback: DiffUtil.ItemCallback<T>) : ListAdapter<T, MentionsAdapter.ViewHolder<T>>(callback) {
    abstract class ViewHolder<T>(itemView: View, private val onItemClick: (item: T) -> Unit) : RecyclerView.ViewHolder(itemView) {

        /**
         * Stays null until the first bind; a click before then does nothing.
         */
        private var boundItem: T? = null
        /**
         * Both lookups are non-null, so constructing a holder fails if the inflated layout lacks
         * either id.
         */
        val textView: TextView = itemView.findViewById(R.id.v7)
        val avatarView: ImageView = itemView.findViewById(R.id.L0)

        init {
            itemView.setOnClickListener {
                val item = boundItem ?: return@setOnClickListener
                onItemClick.invoke(item)
            }
        }

        fun bind(item: T) {
            boundItem = item
            bindItem(item)
        }

        protected abstract fun bindItem(item: T)
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        holder.bind(getItem(position))
    }

    abstract fun createViewHolder(itemView: View): ViewHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        // Passing the parent lets the root's layout attributes resolve; attachToRoot is false
        // because RecyclerView adds the view itself.
        val view = inflater.inflate(R.layout.y0, parent, false)
        return createViewHolder(view)
    }

}
