/*
 * Does the same local-post splicing as the first repository, but over WallPost items kept in a
 * synchronized list, with group matching on metadata.wall. registerForPostUploaded records which
 * group a post belongs to and listens on that post's PubNub channel. When a message arrives, it
 * posts an InAppEvent.NewPost with the payload and the group to the app event bus instead of
 * exposing an Observable. A later registration clears the earlier subscription.
 */
package uk.co.valroro.disciple.core.repository.posts

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.Companion.observeChannel

@Singleton
class PostUploadedRepositoryV2 @Inject constructor(
    private val pubNubClient: PubNubClient,
    private val discipleEventBus: DiscipleEventBus
) {

    /**
     * Maps a post id to the group key given at registration. The entry is removed once a message
     * for that post has been handled.
     */
    private val postToGroup = linkedMapOf<String, String>()
    private var bag = CompositeDisposable()
    /**
     * Individual add, remove and contains calls are synchronized; the update methods still read
     * and then change the list in separate steps.
     */
    private val storage: MutableList<WallPost> = Collections.synchronizedList(mutableListOf<WallPost>())

    fun savePost(post: WallPost) {
        if (storage.none { it.id == post.id }) storage.add(post)
    }

    private fun removePostsIfStored(list: List<WallPost>) {
        val postsReceived = mutableListOf<WallPost>()
        val postsIds = list.map { post -> post.id }

        storage.forEach { storedPost ->
            if (postsIds.contains(storedPost.id)) {
                postsReceived.add(storedPost)
            }
        }

        storage.removeAll(postsReceived)
    }

    fun updatePostsResponseForAuthor(authorId: String, posts: List<WallPost>): List<WallPost> {
        removePostsIfStored(posts)
        val postsForAuthor = storage.filter { it.author?.id == authorId }
        return ArrayList(posts).also { it.addAll(0, postsForAuthor) }
    }

    fun updatePostsResponseForGroup(groupId: String, posts: List<WallPost>): List<WallPost> {
        removePostsIfStored(posts)
        val postsForGroup = storage.filter { it.metadata.wall == groupId }
        return ArrayList(posts).also { it.addAll(0, postsForGroup) }
    }

    fun updatePostsResponseForOneFeed(posts: List<WallPost>): List<WallPost> {
        removePostsIfStored(posts)
        return ArrayList(posts).also { it.addAll(0, storage) }
    }

    fun registerForPostUploaded(postId: String, groupKey: String) {
        // The mapping is written before subscribing, so it exists when the first message arrives.
        postToGroup[postId] = groupKey
        // Disposes the subscription for any previously registered post, so only this post's
        // channel is observed.
        bag.clear()

        val pubNubObservable = pubNubClient.observeChannel(PubNubClient.ChannelName.Value("posts.$postId"))

        bag.add(
            pubNubObservable.filter {
                it is PubNubClient.Event.Message
            }.cast(PubNubClient.Event.Message::class.java)
                .subscribeBy(
                    onNext = { (_, payload) ->
                        postToGroup[postId]?.let { groupId ->
                            discipleEventBus.postEvent(InAppEvent.NewPost(payload.toString(), groupId))
                        }
                        postToGroup.remove(postId)
                    },
                    onError = {
                        Timber.e(it)
                    }
                )
        )
    }
}
