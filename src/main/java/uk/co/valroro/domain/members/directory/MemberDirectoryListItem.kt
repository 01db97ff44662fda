/*
 * Turns member-search responses into directory rows and tells a RecyclerView diff which rows
 * match. The Factory maps each search item to a Member row. It either puts a Header from the
 * search description before a fresh result or appends the result after rows already shown.
 * ItemCallback then compares rows by itemId for identity and by data-class equality for content.
 */
package uk.co.valroro.domain.members.directory

import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.repository.members.model.entity.MembersSearchItem
import uk.co.valroro.disciple.core.repository.members.model.entity.MembersSearchResponse
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.lib.design.member.MemberAvatar

/**
 * itemId is what DiffUtil uses to match rows: a Header's id is its message text and a Member's is
 * the friend's id.
 */
sealed class MemberDirectoryListItem(val itemId: String) {

  class Factory {
    /**
     * Cached rows come first and keep their order; response rows follow, with no Header added and
     * no id check between the two lists.
     */
    fun mergeWithCached(
      response: MembersSearchResponse,
      cachedItems: List<MemberDirectoryListItem>
    ): List<MemberDirectoryListItem> {
      val responseItems = response.data.list.map { toListItem(it) }
      return listOf(cachedItems, responseItems).flatten()
    }

    /**
     * An empty result yields an empty list, so a Header never appears without member rows.
     */
    fun toListItems(response: MembersSearchResponse): List<MemberDirectoryListItem> =
      if (response.data.list.isNotEmpty()) {
        val header = listOf(Header(response.searchDescription))
        val items = response.data.list.map { toListItem(it) }
        listOf(header, items).flatten()
      } else {
        listOf()
      }

    fun toListItem(
      item: MembersSearchItem
    ): MemberDirectoryListItem {
      val member = item.friend
      // Only the first badge is shown; with no badges both the badge image and the badge text are
      // null.
      val badge = member.badges.firstOrNull()
      val intermediaryAvatar = badge?.getSvgUrl()?.let { Image.fromUrl(it) }
      return Member(
        memberAvatar = MemberAvatar(
          memberId = member.id,
          avatar = item.friend.avatar,
          badge = intermediaryAvatar,
          badgeText = badge?.name,
          verified = member.verified
        ),
        friend = member,
        title = item.title,
        subtitle = item.shortSubtitle
      )
    }
  }

  object ItemCallback : DiffUtil.ItemCallback<MemberDirectoryListItem>() {
    override fun areItemsTheSame(
      oldItem: MemberDirectoryListItem,
      newItem: MemberDirectoryListItem
    ): Boolean =
      oldItem.itemId == newItem.itemId

    override fun areContentsTheSame(
      oldItem: MemberDirectoryListItem,
      newItem: MemberDirectoryListItem
    ): Boolean = oldItem == newItem
  }

  data class Header(val message: String) : MemberDirectoryListItem(message)
  data class Member(val friend: Friend, val memberAvatar: MemberAvatar, val title: String, val subtitle: String?) : MemberDirectoryListItem(friend.id)
}
