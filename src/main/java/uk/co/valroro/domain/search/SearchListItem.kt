/*
 * Defines the row types of a search results list, each exposing an id through WithEntityId that is
 * taken from a value it wraps.
 */
package uk.co.valroro.domain.search

import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem
import uk.co.valroro.feature.archive.domain.ArchiveItem

/**
 * The id is fixed at construction from the argument each subclass passes up; headers pass their
 * title, so two headers with the same title share an id.
 */
sealed class SearchListItem(private val itemId: String) : WithEntityId {
    override val id: String get() = itemId

    class HeaderItem(
        val title: String,
        val subtitle: String?
    ) : SearchListItem(title)

    class HeaderItemMembers(
        val title: String,
        val showSeeAll: Boolean
    ) : SearchListItem(title)

    class HeaderItemArticles(
        val title: String,
        val showSeeAll: Boolean
    ) : SearchListItem(title)

    class GroupItem(val value: Group) : SearchListItem(value.id)

    /**
     * TagItem and PostItem both pass the hashtag text, so the two built from one hashtag have
     * equal ids.
     */
    class TagItem(val hashtag: HashtagItem) : SearchListItem(hashtag.text)

    class PostItem(val hashtag: HashtagItem) : SearchListItem(hashtag.text)

    class ArticleItem(val value: ArchiveItem) : SearchListItem(value.id)

    class MemberItem(val friend: Friend) : SearchListItem(friend.id)
}
