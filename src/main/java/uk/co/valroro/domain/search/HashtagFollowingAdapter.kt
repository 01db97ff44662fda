/*
 * Shows followed hashtags as a vertical list of rows, each row a horizontal strip of hashtag
 * cards. The outer adapter creates each row as a RecyclerView in code, and that row's holder owns
 * an inner adapter that receives the row's collection items. Both callbacks pass from the outer
 * adapter through every row holder down to each card holder. A card tap reports its hashtag to
 * onClick, while a tap on its unfollow area calls onUnfollow only after the user confirms a
 * dialog.
 */
package uk.co.valroro.domain.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.image.ImageDisplayType
import uk.co.valroro.view.CropImageView

/**
 * Both callbacks are handed to every container holder this adapter creates, so all rows report to
 * the same two handlers.
 */
class HashtagFollowingAdapter(
    private val onUnfollow: ((HashtagItem) -> Unit),
    private val onClick: (HashtagItem) -> Unit
) : androidx.recyclerview.widget.ListAdapter<HashtagItem.Collection, HashtagFollowingAdapter.ContainerViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The row view is built in code with no layout file; full width with wrap-content height lets
     * it span the list and grow to its cards' height.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContainerViewHolder(RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }, onUnfollow, onClick)

    class ContainerViewHolder(
        itemView: RecyclerView,
        onUnfollow: (HashtagItem) -> Unit,
        onClick: (HashtagItem) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        // Each row keeps its own inner adapter, so a recycled row diffs its new items against the
        // list it last showed.
        private val itemsAdapter = ItemsAdapter(onUnfollow, onClick)

        init {
            itemView.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            itemView.adapter = itemsAdapter
        }

        // submitList diffs against the current list in the background and applies the change
        // afterwards.
        fun bind(item: HashtagItem.Collection) = itemsAdapter.submitList(item.items)
    }

    class ItemsAdapter(
        private val onUnfollow: ((HashtagItem) -> Unit),
        private val onClick: (HashtagItem) -> Unit
    ) : ListAdapter<HashtagItem, ItemsAdapter.FollowingViewHolder>(DIFF_CALLBACK) {

        override fun onBindViewHolder(holder: FollowingViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FollowingViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.K0, parent, false),
                onUnfollow,
                onClick
            )

        class FollowingViewHolder(
            itemView: View,
            private val onUnfollow: (HashtagItem) -> Unit,
            private val onClick: (HashtagItem) -> Unit
        ) : RecyclerView.ViewHolder(itemView) {

            // Stays null until the first bind, and both click listeners do nothing while it is
            // null.
            private var item: HashtagItem? = null

            private val iconView: ImageView = itemView.findViewById(R.id.l9)
            private val progressBar: ProgressBar = itemView.findViewById(R.id.Z0)
            private val unfollowContainer: RelativeLayout = itemView.findViewById(R.id.A1)
            private val titleView: TextView = itemView.findViewById(R.id.Q4)
            private val countView: TextView = itemView.findViewById(R.id.O4)
            private val thumbnail: CropImageView = itemView.findViewById(R.id.P4)

            init {
                // The listener is attached once per holder, and the dialog message includes the
                // hashtag's text.
                unfollowContainer.setOnClickListener { view ->
                    item?.let { hashtag ->
                        DialogHelper.showInfoDialog(
                            view.context,
                            message = view.context.getString(R.string.v1, hashtag.text),
                            positiveLabel = view.context.getString(R.string.u1),
                            // The bound item is read again when the dialog is confirmed
                            positiveListener = { _, _ -> item?.let { this.onUnfollow(it) } }
                        )
                    }
                }
                itemView.setOnClickListener {
                    item?.let { this.onClick(it) }
                }
            }

            fun bind(item: HashtagItem) {
                // Stored first so the listeners set up in init act on the hashtag now shown.
                this.item = item
                titleView.text = item.text
                countView.text = itemView.context.getString(R.string.B3, item.count)
                // Views are reused across items, so bind resets the progress bar to hidden and the
                // icon to visible.
                progressBar.visibility = View.GONE
                iconView.visibility = View.VISIBLE
                // Clearing first drops any load still pending for this recycled view, so an
                // earlier hashtag's image cannot land on this card.
                GlideImageDisplayer2.clear(thumbnail)
                GlideImageDisplayer2.displayImage(
                    item.thumbnailUrl,
                    thumbnail,
                    ImageDisplayType.PLAIN
                )
            }
        }

        companion object {

            /**
             * Items match only when equal by ==, and contents are then compared by text alone.
             */
            private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HashtagItem>() {
                override fun areItemsTheSame(oldItem: HashtagItem, newItem: HashtagItem) =
                    oldItem == newItem

                override fun areContentsTheSame(oldItem: HashtagItem, newItem: HashtagItem) =
                    oldItem.text == newItem.text
            }
        }
    }

    companion object {

        /**
         * Both checks use ==, so a collection that differs in any way counts as a different row
         * and is replaced rather than rebound in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HashtagItem.Collection>() {
            override fun areItemsTheSame(
                oldItem: HashtagItem.Collection,
                newItem: HashtagItem.Collection
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: HashtagItem.Collection,
                newItem: HashtagItem.Collection
            ) = oldItem == newItem
        }
    }
}
