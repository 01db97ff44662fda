/*
 * Shows or hides a single banner row in a RecyclerView, and passes its two button taps to the
 * caller. The constructor's two callbacks go to every ViewHolder, which attaches them to the
 * buttons as soon as it is created. Because the banner carries no per-item data, visibility
 * depends only on whether the list holds one item or none.
 */
package uk.co.valroro.domain.notificationcentre

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.R

class NotificationHeaderAdapter(val notNow: () -> Unit, val turnOn: () -> Unit) :
    ListAdapter<String, NotificationHeaderAdapter.ViewHolder>(object : DiffUtil.ItemCallback<String>() {
        /**
         * Items match by string equality, so calling setBannerVisible(true) again while the banner
         * already shows causes no change.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }) {
    class ViewHolder(private val root: View, val notNow: () -> Unit, val turnOn: () -> Unit) : RecyclerView.ViewHolder(root) {

        /**
         * These lazy lookups are forced by init below, so each holder attaches its listeners
         * exactly once.
         */
        val btnNotNow: View by lazy { root.findViewById<View>(R.id.u1) }
        val btnOpenSettings: View by lazy { root.findViewById<View>(R.id.z1) }

        init {
            btnNotNow.setOnClickListener { notNow() }
            btnOpenSettings.setOnClickListener { turnOn() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.k0, parent, false)
        return ViewHolder(root, notNow, turnOn)
    }

    // There is nothing to bind, because the same callbacks were already attached when the holder
    // was built.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    // A single placeholder item shows the banner, an empty list hides it
    fun setBannerVisible(visible: Boolean) {
        super.submitList(if (visible) listOf("?") else emptyList())
    }
}
