/*
 * Declares the reactive contract for people search, friend requests, friend lists, conversations
 * and messages. Each result comes back as an RxJava Single or Completable. Three methods continue
 * paging from a URL string, and one method reads the conversation list without Rx wrapping.
 */
package uk.co.valroro.disciple.core.service.conversation

import io.reactivex.Completable
import io.reactivex.Single
import uk.co.valroro.disciple.core.service.conversation.dto.ConversationResponseDto
import uk.co.valroro.disciple.core.service.conversation.dto.ConversationsDto
import uk.co.valroro.disciple.core.service.conversation.dto.CreateConversationRequestDto
import uk.co.valroro.disciple.core.service.conversation.dto.CreateMessageRequestDto
import uk.co.valroro.disciple.core.service.conversation.dto.CreateMessageResponseDto
import uk.co.valroro.disciple.core.service.conversation.dto.FriendsListResponseDto
import uk.co.valroro.disciple.core.service.conversation.dto.MessagesResponseDto
import uk.co.valroro.disciple.core.service.conversation.dto.RequestsResponseDto
import uk.co.valroro.disciple.core.service.conversation.dto.SearchResponseDto

interface ConversationService {

    fun searchPeopleByName(name: String): Single<SearchResponseDto>

    fun getRequests(): Single<RequestsResponseDto>

    fun getFriends(userId: String, relationship: String): Single<FriendsListResponseDto>

    fun searchFriendsByName(name: String): Single<FriendsListResponseDto>

    fun getMessages(conversationId: String): Single<MessagesResponseDto>

    fun getConversation(id: String): Single<ConversationResponseDto>

    /**
     * Returns the DTO directly rather than through a Single, so no subscription is needed to get
     * the result.
     */
    fun getConversationsSync(): ConversationsDto

    /**
     * The Completable signals only success or error, and no response body reaches the caller.
     */
    fun markMessageRead(messageId: String): Completable

    fun createConversation(request: CreateConversationRequestDto): Single<ConversationResponseDto>

    fun createMessage(conversationId: String, request: CreateMessageRequestDto): Single<CreateMessageResponseDto>

    /**
     * Paging takes a URL string rather than a page index, and returns the same type as
     * getMessages.
     */
    fun messagesNextPage(url: String): Single<MessagesResponseDto>

    fun conversationsNextPage(url: String): Single<ConversationsDto>

    fun friendsNextPage(url: String): Single<FriendsListResponseDto>
}
