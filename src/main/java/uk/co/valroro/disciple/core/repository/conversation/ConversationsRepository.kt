/*
 * Keeps three paged lists (conversations, messages and friends), each held by an
 * EndlessListManagerImpl whose publishList callers observe. Most fetch methods subscribe to the
 * Retrofit service themselves and push results into a manager, handing back only a Disposable,
 * while failures from those loads go to one shared error subject. A first-page call such as
 * getConversations or getFriends replaces a list and stores its next-page link, and the matching
 * nextPage method later reads that link and appends. createConversation and createMessage start
 * list refreshes once the server has answered.
 */
package uk.co.valroro.disciple.core.repository.conversation

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Retrofit

import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.conversation.converters.ConversationsConverter
import uk.co.valroro.disciple.core.repository.conversation.model.Conversation
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationListItem
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationMessage
import uk.co.valroro.disciple.core.service.conversation.dto.CreateConversationRequestDto
import uk.co.valroro.disciple.core.service.conversation.dto.CreateMessageParamsDto

/**
 * The injector hands out one instance in its scope, so every observer of the list streams shares
 * the same managers and error subject.
 */
@Singleton
class ConversationsRepository
@Inject constructor(
    retrofit: Retrofit,
    private val conversationsConverter: ConversationsConverter
) {

    // Built once from the injected Retrofit instance and used by every request method below.
    private val conversationService: ConversationServiceRetrofit = retrofit.create(ConversationServiceRetrofit::class.java)

    private val conversationsListManager = EndlessListManagerImpl<ConversationListItem>()

    // Receives errors from conversation, friend and message loads alike, not only conversations;
    // as a PublishSubject it does not replay errors raised before a subscriber attaches.
    private val conversationsListError = PublishSubject.create<BasicError>()

    private val messagesListManager = EndlessListManagerImpl<ConversationMessage>()

    private val friendsListManager = EndlessListManagerImpl<Friend>()

    fun conversationsData(): Observable<EndlessList<ConversationListItem>> = conversationsListManager.publishList

    fun conversationsError(): Observable<BasicError> = conversationsListError

    // Calls loading() when the request is subscribed, then appends the converted page together
    // with the response's next link, so the next call continues from there.
    fun conversationsNextPage(): Disposable {
        val nextPage = conversationsListManager.nextPage
        return if (nextPage != null) {
            conversationService.conversationsNextPage(nextPage)
                    .doOnSubscribe { conversationsListManager.loading() }

                    .map {
                        // A missing meta block gives a null link, which is what append receives.
                        val nextPageLink = it.meta?.next
                        val response = conversationsConverter.convertConversationsResponse(it)

                        conversationsListManager.append(response.conversations.map { ConversationListItem.ConversationItem(it) }, nextPageLink)

                        response
                    }
                    .subscribeBy(
                            onError = { conversationsListError.onNext(BasicError(it)) }
                    )

        } else {
            // An already-disposed Disposable lets callers treat both branches alike; no request is
            // made and loading() is not called.
            Disposables.disposed()
        }
    }

    // After the server creates the conversation, the conversation list is reloaded; the reload's
    // Disposable is captured so that disposing the returned Maybe also cancels the reload.
    fun createConversation(recipientIds: List<Long>): Maybe<Conversation> {
        // Starts out disposed so that a dispose arriving before flatMapMaybe runs has nothing to
        // cancel.
        var getConversationsDisposable = Disposables.disposed()

        return conversationService.createConversation(CreateConversationRequestDto(recipientIds))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapMaybe {
                    getConversationsDisposable = getConversations()
                    // If the converter returns null, fromCallable completes the Maybe empty
                    // instead of signalling an error.
                    Maybe.fromCallable<Conversation> { conversationsConverter.convertConversationResponse(it) }
                }
                .doOnDispose {
                    getConversationsDisposable.dispose()
                }
    }

    // Once the message is stored, both the conversation list and this conversation's message list
    // are reloaded, and disposing the returned Single cancels both reloads.
    fun createMessage(conversationId: String, content: String): Single<ConversationMessage> {
        var getConversationsDisposable = Disposables.disposed()
        var getMessagesDisposable = Disposables.disposed()

        return conversationService.createMessage(conversationId, CreateMessageParamsDto(content))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map<ConversationMessage> {
                    // A null conversion throws here, so the Single fails and neither reload below
                    // is started.
                    val message = conversationsConverter.convertMessage(it.message)!!

                    getConversationsDisposable = getConversations()
                    getMessagesDisposable = getMessages(conversationId)

                    message
                }
                .doOnDispose {
                    getConversationsDisposable.dispose()
                    getMessagesDisposable.dispose()
                }
    }

    fun friendsData(): Observable<EndlessList<Friend>> = friendsListManager.publishList

    // Any failure in the request or the conversion is turned into an empty page with a null link
    // by onErrorReturn, so append is still called in that case.
    fun friendsNextPage(): Disposable {
        val nextPage = friendsListManager.nextPage
        return if (nextPage != null) {
            conversationService.friendsNextPage(nextPage)
                    .doOnSubscribe { friendsListManager.loading() }
                    .map {
                        val nextPageLink = it.meta?.next
                        val response = conversationsConverter.convertFriendsResponse(it)
                        Pair(response, nextPageLink)
                    }
                    .onErrorReturn { Pair(emptyList(), null) }
                    .subscribeBy(
                            onSuccess = {
                                friendsListManager.append(it.first, it.second)
                            },
                            onError = {
                                conversationsListError.onNext(BasicError(it))
                            }
                    )

        } else {
            Disposables.disposed()
        }

    }

    // Unlike the methods that return a Disposable, this one leaves the lists untouched; a null
    // conversion yields an empty Maybe.
    fun getConversation(conversationId: String): Maybe<Conversation> {
        return conversationService.getConversation(conversationId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapMaybe { Maybe.fromCallable { conversationsConverter.convertConversationResponse(it) } }
    }

    // Fetches friend requests with page "1", then fetches conversations synchronously inside map
    // on the io scheduler and publishes both as one list. For example, 15 requests of which 2
    // convert to null leave 13, of which the first 10 become RequestItems, followed by every
    // conversation.
    fun getConversations(): Disposable {
        return conversationService.getFriendRequests("1", "")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    // convert friendRquests
                    val friendRequests = it.friendRequests.map(conversationsConverter::convertFriendRequest)

                    // get conversation list and map to ConversationListItem
                    val conversationsResponse = conversationsConverter.convertConversationsResponse(conversationService.getConversationsSync())

                    val response = ArrayList<ConversationListItem>()
                    response.addAll(friendRequests.filterNotNull().take(10).map { ConversationListItem.RequestItem(it) })
                    response.addAll(conversationsResponse.conversations.map { ConversationListItem.ConversationItem(it) })

                    // Only the conversations response supplies the next link, and it is stored
                    // before set publishes the combined list.
                    conversationsListManager.setNextPage(conversationsResponse.nextPage)

                    return@map response
                }
                .subscribeBy(
                        onSuccess = { conversationsListManager.set(it) },
                        onError = { conversationsListError.onNext(BasicError(it)) }
                )
    }

    // Replaces the friend list with the requested page and stores its next link for
    // friendsNextPage.
    fun getFriends(page: String, perPage: String): Disposable {
        return conversationService.getFriends(page, perPage)
                .map {
                    val friends = conversationsConverter.convertFriendsResponse(it)
                    val nextPageLink = it.meta?.next
                    friendsListManager.setNextPage(nextPageLink)

                    return@map friends
                }
                .subscribeBy(
                        onSuccess = { friendsListManager.set(it) },
                        onError = { conversationsListError.onNext(BasicError(it)) }
                )
    }

    // Replaces the message list with the conversation's first page and its next link;
    // messagesNextPage then appends later pages.
    fun getMessages(conversationId: String): Disposable {
        return conversationService.getMessages(conversationId)
                .map {
                    val nextPageLink = it.meta.next
                    val response = conversationsConverter.convertMessages(it)
                    Pair(response, nextPageLink)
                }
                .subscribeBy(
                        onSuccess = {
                            messagesListManager.set(it.first.toList(), it.second)
                        },
                        onError = {
                            conversationsListError.onNext(BasicError(it))
                        }
                )
    }

    // True while a next-page link is stored for the conversation list.
    fun hasConversationsNextPage(): Boolean = conversationsListManager.nextPage != null

    // Turns the completion into a Single that emits the given id; nothing is sent until the caller
    // subscribes.
    fun markMessageRead(messageId: String): Single<String> {
        return conversationService.markMessageRead(messageId, "")
                .toSingle { messageId }
    }

    fun messagesData(): Observable<EndlessList<ConversationMessage>> = messagesListManager.publishList

    // Follows the same pattern as friendsNextPage: a failure becomes an empty page with a null
    // link, which is then appended.
    fun messagesNextPage(): Disposable {
        val nextPage = messagesListManager.nextPage
        return if (nextPage != null) {
            conversationService.messagesNextPage(nextPage)
                    .doOnSubscribe { messagesListManager.loading() }
                    .map {
                        val nextPageLink = it.meta.next
                        val response = conversationsConverter.convertMessages(it)
                        Pair(response, nextPageLink)
                    }
                    .onErrorReturn { Pair(emptyList(), null) }
                    .subscribeBy(
                            onSuccess = {
                                messagesListManager.append(it.first.toList(), it.second)
                            },
                            onError = {
                                conversationsListError.onNext(BasicError(it))
                            }
                    )

        } else {
            Disposables.disposed()
        }
    }

    // Drops every item whose id matches, not just the first, and republishes the result; when no
    // list has been published yet, it publishes an empty list.
    fun removeListItem(item: ConversationListItem) {
        val currentList = conversationsListManager.list.value?.list ?: emptyList()

        val newList = currentList
                .filterNot { it.id == item.id }

        conversationsListManager.set(newList)
    }

    // Replaces the friend list with the search results and stores the response's next link, so
    // friendsNextPage then continues from the search response's link.
    fun searchFriendsByName(query: String): Disposable {
        return conversationService.searchFriendsByName(query)
                .map { dto ->
                    conversationsConverter.convertFriendsResponse(dto).also {
                        friendsListManager.setNextPage(dto.meta?.next)
                    }
                }
                .subscribeBy(
                        onSuccess = { friendsListManager.set(it) },
                        onError = { conversationsListError.onNext(BasicError(it)) }
                )
    }

    // Returns the converted results to the caller without touching the friend list or the shared
    // error subject.
    fun searchPeopleByName(query: String): Single<List<Friend>> {
        return conversationService.searchPeopleByName(query)
                .map { conversationsConverter.convertSearchUsersResponse(it) }
    }

    companion object {
        const val TAG = "PreviewCardRepositoryImpl"
    }
}
