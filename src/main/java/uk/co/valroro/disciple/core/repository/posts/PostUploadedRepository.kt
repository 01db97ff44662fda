/*
 * Keeps posts the user has just created in an in-memory list and puts them at the front of feed
 * responses until the server returns them itself. Each update call first drops stored posts whose
 * ids appear in the response, then prepends the stored posts that still match. Separately,
 * registerForPostUploaded listens on one post's PubNub channel and forwards each message payload
 * as a string through onPostUploaded. A new registration cancels the previous one.
 */
package uk.co.valroro.disciple.core.repository.posts

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.Companion.observeChannel

@Singleton
class PostUploadedRepository @Inject constructor(
    private val pubNubClient: PubNubClient
) {

    /**
     * This is a PublishSubject, so subscribers to onPostUploaded get only the payloads emitted
     * after they subscribe.
     */
    private val onPostUpdatedSubject = PublishSubject.create<String>()
    private var bag = CompositeDisposable()

    private val storage = mutableListOf<Post>()

    fun savePost(post: Post) {
        // A post whose id is already stored is ignored, so saving the same post twice keeps the
        // first copy.
        if (storage.none { it.id == post.id }) storage.add(post)
    }

    private fun removePostsIfStored(list: List<Post>) {
        val postsReceived = mutableListOf<Post>()
        val postsIds = list.map { post -> post.id }

        // Matches are collected first and removed afterwards, because removing inside forEach
        // would throw ConcurrentModificationException.
        storage.forEach { storedPost ->
            if (postsIds.contains(storedPost.id)) {
                postsReceived.add(storedPost)
            }
        }

        storage.removeAll(postsReceived.toList())
    }

    fun updatePostsResponseForAuthor(authorId: String, posts: List<Post>): List<Post> {
        removePostsIfStored(posts)
        val postsForAuthor = storage.filter { it.author?.id == authorId }
        // Stored posts go first. For author x, storage [A(x), B(y)] and response [B, C] leave
        // storage [A] and return [A, B, C]; A stays stored until a response contains it.
        return ArrayList(posts).also { it.addAll(0, postsForAuthor) }
    }

    fun updatePostsResponseForGroup(groupId: String, posts: List<Post>): List<Post> {
        removePostsIfStored(posts)
        val postsForGroup = storage.filter { it.wall == groupId }
        return ArrayList(posts).also { it.addAll(0, postsForGroup) }
    }

    fun updatePostsResponseForOneFeed(posts: List<Post>): List<Post> {
        removePostsIfStored(posts)
        // Everything still stored is prepended, whatever its wall or author.
        return ArrayList(posts).also { it.addAll(0, storage) }
    }

    fun onPostUploaded(): Observable<String> = this.onPostUpdatedSubject

    fun registerForPostUploaded(postId: String) {
        // clear() disposes the earlier channel subscription but leaves the bag usable, so only the
        // latest post id is observed.
        bag.clear()

        val pubNubObservable = pubNubClient.observeChannel(PubNubClient.ChannelName.Value("posts.$postId"))

        bag.add(
            pubNubObservable.filter {
                it is PubNubClient.Event.Message
            }.cast(PubNubClient.Event.Message::class.java)
                .subscribeBy(
                    onNext = { (_, payload) ->
                        onPostUpdatedSubject.onNext(payload.toString())
                    },
                    onError = {
                        Timber.e(it)
                    }
                )
        )

    }

}
