/*
 * Binds a search-result row for a hashtag, from either a TagItem or a PostItem, showing its text
 * and a formatted count. The bound item is kept so that a later row click can pick the callback:
 * the hashtag callback for tags, or the no-argument one for posts.
 */
package uk.co.valroro.domain.search

import android.view.View
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem

class TagViewHolder(
    private val rootView: View,
    private val tagViewClick: (HashtagItem) -> Unit,
    private val postViewClick: () -> Unit
) : BaseEndlessListViewHolder2<SearchListItem, Void>(rootView) {

    private val label: TextView by lazy { rootView.findViewById<TextView>(R.id.K5) }
    private val count: TextView by lazy { rootView.findViewById<TextView>(R.id.E2) }

    /**
     * Null until the first successful bind, so clicks before then do nothing.
     */
    private var currentItem: SearchListItem? = null

    init {
        rootView.setOnClickListener {
            onClick(it)
        }
    }

    override fun bindCustomView(element: SearchListItem, data: Void?) {
        bindSearchItem(element, data)
    }

    private fun onClick(view: View) {
        currentItem?.run {
            if (this is SearchListItem.TagItem) tagViewClick(hashtag)
            if (this is SearchListItem.PostItem) postViewClick()
        }
    }

    private fun bindSearchItem(entity: SearchListItem, data: Void?) {

        // Any other item type makes this null and returns before currentItem or the views change.
        val tag = when (entity) {
            is SearchListItem.TagItem -> entity.hashtag
            is SearchListItem.PostItem -> entity.hashtag
            else -> null
        } ?: return

        currentItem = entity

        label.text = tag.text

        val ctx = count.context

        count.text = ctx.getString(R.string.B3, tag.count)
    }
}
