/*
 * Declares Retrofit HTTP endpoints for conversations, messages, people search, friendships and
 * friend requests. Most calls return an RxJava Single or Completable, so the request is sent only
 * when it is subscribed. getConversationsSync returns its DTO directly rather than a reactive
 * type. Paged lists start from a fixed path and continue through the NextPage methods, which take
 * a whole URL, so a next-page link can be followed as given.
 */
package uk.co.valroro.disciple.core.repository.conversation

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import uk.co.valroro.disciple.core.service.conversation.dto.ConversationResponseDto
import uk.co.valroro.disciple.core.service.conversation.dto.ConversationsDto
import uk.co.valroro.disciple.core.service.conversation.dto.CreateConversationRequestDto
import uk.co.valroro.disciple.core.service.conversation.dto.CreateMessageParamsDto
import uk.co.valroro.disciple.core.service.conversation.dto.CreateMessageResponseDto
import uk.co.valroro.disciple.core.service.conversation.dto.FriendsListResponseDto
import uk.co.valroro.disciple.core.service.conversation.dto.MessagesResponseDto
import uk.co.valroro.disciple.core.service.conversation.dto.RequestsResponseDto
import uk.co.valroro.disciple.core.service.conversation.dto.SearchResponseDto

interface ConversationServiceRetrofit {

    @GET("/api/v1/conversations")
    fun getConversationsSync(): ConversationsDto

    @GET
    fun conversationsNextPage(@Url nextPageUrl: String): Single<ConversationsDto>

    @GET("/api/v1/conversations/{conversation_id}/messages")
    fun getMessages(
        @Path("conversation_id") conversationId: String
    ): Single<MessagesResponseDto>

    @GET
    fun messagesNextPage(@Url nextPageUrl: String): Single<MessagesResponseDto>

    /**
     * The body type is unconstrained, so the caller decides what gets serialized; the message id
     * goes in the path.
     */
    @POST("/api/v1/messages/{message_id}/mark_as_read")
    fun markMessageRead(@Path("message_id") messageId: String, @Body body: Any): Completable

    @POST("/api/v1/conversations/{conversation_id}/messages")
    fun createMessage(
        @Path("conversation_id") conversationId: String,
        @Body params: CreateMessageParamsDto
    ): Single<CreateMessageResponseDto>

    @GET("/api/v1/accounts")
    fun searchPeopleByName(@Query("query") query: String): Single<SearchResponseDto>

    /**
     * This is the same path as getFriends, filtered by the query text instead of paged.
     */
    @GET("/api/v1/friendships")
    fun searchFriendsByName(@Query("query") query: String): Single<FriendsListResponseDto>

    @POST("/api/v1/conversations")
    fun createConversation(@Body request: CreateConversationRequestDto): Single<ConversationResponseDto>

    @GET("/api/v1/conversations/{conversation_id}")
    fun getConversation(@Path("conversation_id") conversationId: String): Single<ConversationResponseDto>

    /**
     * Page and page size are sent as strings, so the caller formats the numbers.
     */
    @GET("/api/v1/friendships")
    fun getFriends(@Query("page") page: String, @Query("per_page") perPage: String): Single<FriendsListResponseDto>

    /**
     * The fixed query in the path limits results to incoming pending requests, and Retrofit
     * appends page and per_page after it.
     */
    @GET("/api/v1/friend_requests?direction=incoming&state=pending")
    fun getFriendRequests(@Query("page") page: String, @Query("per_page") perPage: String): Single<RequestsResponseDto>

    @GET
    fun friendsNextPage(@Url nextPageUrl: String): Single<FriendsListResponseDto>
}
