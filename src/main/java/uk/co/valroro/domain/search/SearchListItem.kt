package uk.co.valroro.domain.search

import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem
import uk.co.valroro.feature.archive.domain.ArchiveItem

/**
 * The ID comes from a displayed or domain value, so items that share it share an ID. A TagItem and
 * a PostItem for the same hashtag match, as do two headers with the same title.
 */
sealed class SearchListItem(private val itemId: String) : WithEntityId {
    override fun getId() = itemId

    class HeaderItem(
        val title: String,
        val subtitle: String?
    ) : SearchListItem(title)

    class HeaderItemMembers(
        val title: String,
        val isExpanded: Boolean
    ) : SearchListItem(title)

    class HeaderItemArticles(
        val title: String,
        val isExpanded: Boolean
    ) : SearchListItem(title)

    class GroupItem(val group: Group) : SearchListItem(group.id)

    class TagItem(val hashtagItem: HashtagItem) : SearchListItem(hashtagItem.text)

    class PostItem(val hashtagItem: HashtagItem) : SearchListItem(hashtagItem.text)

    class ArticleItem(val archiveItem: ArchiveItem) : SearchListItem(archiveItem.id)

    class MemberItem(val friend: Friend) : SearchListItem(friend.id)
}
