/*
 * Drives the combined search results list, where one adapter shows groups, hashtags, posts,
 * members, articles and section headers. getCustomItemViewType turns each SearchListItem subtype
 * into a layout resource ID, and createCustomViewHolder turns that ID back into a holder wired to
 * the matching click callback, so the two when blocks must stay in step. Items of any subtype not
 * listed there are shown as plain headers.
 */
package uk.co.valroro.domain.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem
import uk.co.valroro.feature.archive.domain.ArchiveItem

/**
 * Each lambda is handed to the holders built below. The see-all callbacks go to header and tag
 * rows rather than to single items.
 */
internal class AdapterSearch(
    private val hashtagClick: (HashtagItem) -> Unit,
    private val groupClick: (Group) -> Unit,
    private val memberClick: (Friend) -> Unit,
    private val articleClick: (ArchiveItem) -> Unit,
    private val seeAllMembersClick: () -> Unit,
    private val seeAllArticlesClick: () -> Unit,
    private val seeAllPosts: () -> Unit

) : BaseEndlessListAdapter2<SearchListItem, Void>(
    footerLayout = R.layout.H1,
    itemLayout = R.layout.Y0
) {

    /**
     * Every type must be a distinct ID. The when branches compare by value and the first match
     * wins, so two equal IDs would send both subtypes to the earlier holder.
     */
    private val groupViewType = R.layout.X0
    private val tagViewType = R.layout.Y0
    private val postViewType = R.layout.d1
    private val memberViewType = R.layout.c1
    private val articleViewType = R.layout.R0
    private val headerViewType = R.layout.Z0
    private val seeAllMembersHeaderViewType = R.layout.b1
    private val seeAllArticlesHeaderViewType = R.layout.a1

    /**
     * For example, a HeaderItemMembers entry yields seeAllMembersHeaderViewType, which
     * createCustomViewHolder answers with a SeeAllMembersHeaderViewHolder bound to
     * seeAllMembersClick.
     */
    override fun getCustomItemViewType(position: Int): Int =
        when (getItemAt(position)) {
            is SearchListItem.GroupItem -> groupViewType
            is SearchListItem.ArticleItem -> articleViewType
            is SearchListItem.TagItem -> tagViewType
            is SearchListItem.MemberItem -> memberViewType
            is SearchListItem.HeaderItemMembers -> seeAllMembersHeaderViewType
            is SearchListItem.HeaderItemArticles -> seeAllArticlesHeaderViewType
            is SearchListItem.PostItem -> postViewType
            else -> headerViewType
        }

    override fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<SearchListItem, Void> =
        when (viewType) {
            groupViewType -> GroupViewHolder(view, groupClick)
            tagViewType -> TagViewHolder(view, hashtagClick, seeAllPosts)
            postViewType -> TagViewHolder(view, hashtagClick, seeAllPosts)
            memberViewType -> MemberViewHolder(view, memberClick)
            seeAllMembersHeaderViewType -> SeeAllMembersHeaderViewHolder(view, seeAllMembersClick)
            seeAllArticlesHeaderViewType -> SeeAllArticlesHeaderViewHolder(view, seeAllArticlesClick)
            articleViewType -> ArchiveViewHolder(view, articleClick)
            else -> HeaderViewHolder(view)
        }

    override fun inflateCustomItemLayout(context: Context, layoutId: Int, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(layoutId, parent, false)
}
