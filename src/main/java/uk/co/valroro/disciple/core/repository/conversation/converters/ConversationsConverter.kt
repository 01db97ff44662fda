/*
 * Turns the service's nullable DTOs into repository models for friends, messages, conversations,
 * search results and friend requests. Each public method hands its items to convertFriend,
 * convertMessage, mapConversation or convertUser. Those helpers return null when a required id is
 * missing, and the callers mostly drop such items with mapNotNull. Other missing fields get
 * defaults such as empty text, false, zero or the current time. The only shared state is the
 * injected imageMapper, which builds avatars.
 */
package uk.co.valroro.disciple.core.repository.conversation.converters

import javax.inject.Inject
import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.repository.conversation.model.Conversation
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationMembership
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationMessage
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationsWithMeta
import uk.co.valroro.disciple.core.service.conversation.dto.ConversationDto
import uk.co.valroro.disciple.core.service.conversation.dto.ConversationResponseDto
import uk.co.valroro.disciple.core.service.conversation.dto.ConversationsDto
import uk.co.valroro.disciple.core.service.conversation.dto.FriendDto
import uk.co.valroro.disciple.core.service.conversation.dto.FriendRequestDto
import uk.co.valroro.disciple.core.service.conversation.dto.FriendsListResponseDto
import uk.co.valroro.disciple.core.service.conversation.dto.MessageDto
import uk.co.valroro.disciple.core.service.conversation.dto.MessagesResponseDto
import uk.co.valroro.disciple.core.service.conversation.dto.RequestUserDto
import uk.co.valroro.disciple.core.service.conversation.dto.SearchResponseDto
import uk.co.valroro.feature.image.data.ImageMapper

class ConversationsConverter @Inject constructor(
        private val imageMapper: ImageMapper
) {

    fun convertFriendsResponse(it: FriendsListResponseDto): List<Friend> {
        // Null entries and friends without an id are dropped, so [a(id=1), null, b(id=null)]
        // becomes a list holding only friend 1.
        return it.friendships.orEmpty().filterNotNull().mapNotNull {
            convertFriend(it.friend)
        }
    }

    fun convertMessage(it: MessageDto): ConversationMessage? {
        val messageId = it.id ?: return null
        val conversationId = it.conversationId ?: return null
        // The message is discarded when the author is absent or when the author has no id, because
        // convertFriend then returns null.
        val author = it.author?.let(this::convertFriend) ?: return null
        // A missing sentAt is filled with the time of conversion, so converting the same DTO twice
        // can give different timestamps; missing content becomes an empty string.
        return ConversationMessage(
                messageId,
                conversationId,
                it.content ?: "",
                it.sentAt ?: DateTime.now(),
                author)
    }

    fun convertMessages(it: MessagesResponseDto): List<ConversationMessage?> {
        // Unlike the other list converters, this keeps nulls for unconvertible messages, so the
        // result has the same size and order as the input.
        return it.messages.map(this::convertMessage)
    }

    fun convertConversationResponse(dto: ConversationResponseDto): Conversation? {
        val conversation = dto.conversation ?: return null
        return mapConversation(conversation)
    }

    /**
     * nextPage is null when the DTO has no meta block or no next value.
     */
    fun convertConversationsResponse(it: ConversationsDto): ConversationsWithMeta {
        return ConversationsWithMeta(
                conversations = it.conversations
                        .orEmpty()
                        .filterNotNull()
                        .mapNotNull(this::mapConversation),
                nextPage = it.meta?.next
        )
    }

    fun convertFriendRequest(response: FriendRequestDto): Friend {
        // The !! throws a NullPointerException when the sender is absent or has no id.
        return convertUser(response.sender)!!
    }

    fun convertSearchUsersResponse(it: SearchResponseDto): List<Friend> {
        return it.users.orEmpty().filterNotNull()
                .mapNotNull(this::convertFriend)
    }

    // Private methods

    private fun mapConversation(it: ConversationDto): Conversation? {
        // A conversation without an id is dropped. lastMessage becomes null when the embedded
        // message cannot be converted.
        val id = it.id ?: return null
        return Conversation(
                id = id,
                locked = it.locked ?: false,
                lastMessage = it.lastMessage?.let(this::convertMessage),
                memberships = it.memberships.orEmpty()
                        .mapNotNull { member ->
                            val user = member.user
                            val lastReadMessageId = member.lastReadMessageId

                            // A membership is skipped when its user is missing or has no id.
                            // lastReadMessageId is passed through unchanged, even when null.
                            val friend = user?.let(this::convertFriend)
                            friend?.let {
                                ConversationMembership(
                                        user = it,
                                        lastReadMessageId = lastReadMessageId)
                            }
                        })
    }

    /**
     * Requires an id. A missing relationship is looked up under the name "no_relation", and
     * missing counts default to 0.
     */
    private fun convertFriend(it: FriendDto): Friend? {
        val id = it.id ?: return null
        return Friend(
                id = id,
                relationship = Relationship.getByName(it.relationship ?: "no_relation"),
                displayName = it.displayName ?: "",
                acceptsFriendsRequests = it.acceptsFriendsRequests ?: false,
                verified = it.verified ?: false,
                avatar = it.avatar?.let(imageMapper::toImage),
                friendsCount = it.friendsCount ?: 0,
                followedUsersCount = it.followedUsersCount ?: 0,
                followersCount = it.followersCount ?: 0,
                postsCount = it.postsCount ?: 0
        )
    }

    private fun convertUser(it: RequestUserDto?): Friend? {
        // The request id is turned into a string with toString. All four counts are fixed at 0,
        // because they are not taken from the request DTO.
        val id = it?.id ?: return null
        return Friend(
                id = id.toString(),
                relationship = Relationship.getByName(it.relationship ?: "no_relation"),
                displayName = it.displayName ?: "",
                acceptsFriendsRequests = it.acceptsFriendsRequests,
                verified = it.verified,
                avatar = it.avatar?.let(imageMapper::toImage),
                friendsCount = 0,
                followedUsersCount = 0,
                followersCount = 0,
                postsCount = 0
        )
    }
}
