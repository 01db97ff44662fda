/*
 * Base type for post entries, with diff rules in which items match by subclass and postId, so a
 * header and an image sharing a postId count as different items.
 */
package uk.co.valroro.adapter.immersive

import androidx.recyclerview.widget.DiffUtil

sealed class VerticalPost(open val postId: String) {

    object ItemCallback : DiffUtil.ItemCallback<VerticalPost>() {

        override fun areContentsTheSame(old: VerticalPost, new: VerticalPost) = old == new
        override fun areItemsTheSame(old: VerticalPost, new: VerticalPost) =
            old::class.java == new::class.java && old.postId == new.postId
    }
}
