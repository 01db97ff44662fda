/*
 * Backs a post video player screen. On creation it resolves the video URL and the post's
 * permission flags, stores them in SavedStateHandle, and publishes each as a Result through
 * LiveData. Later creations with the same saved state can then skip the repositories. Liking,
 * share-link resolution and playback analytics go through the repositories and LegacySendEvent.
 * Their subscriptions sit in a CompositeDisposable, except share, which keeps its own Disposable
 * so a new request cancels the previous one. The saved-state keys "videoUrl", "seekPosition",
 * "allowSharing", "allowCommenting", "allowLiking" and "liked" are the state shared by loading,
 * liking and position saving.
 */
package uk.co.valroro.domain.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.repository.posts.PostsRepository
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import uk.co.valroro.disciple.core.repository.video.VideoRepository
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent

@HiltViewModel
class PostVideoPlayerViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val videoRepository: VideoRepository,
    private val postsRepository: PostsRepository,
    private val sendEvent: LegacySendEvent,
) : ViewModel() {

    /**
     * A missing "videoId" argument throws here, and a non-numeric value fails inside toLong, so
     * the view model cannot be built without a usable id.
     */
    private val videoId = savedStateHandle.get<String>("videoId")?.toLong()
        ?: throw IllegalArgumentException("Fragment should be created with videoId arg")

    val postId = savedStateHandle.get<String>("postId")
        ?: throw IllegalArgumentException("Fragment should be created with postId arg")

    /**
     * Starts already disposed so the first share() call can dispose it unconditionally before
     * replacing it.
     */
    private var shareDisposable: Disposable = Disposables.disposed()

    private val disposables = CompositeDisposable()

    private val mutablePostState = MutableLiveData<Result<PostState>>()
    val postStateLiveData: LiveData<Result<PostState>> = mutablePostState

    private val mutablePlaybackState = MutableLiveData<Result<PlaybackState>>()
    val playbackStateLiveData: LiveData<Result<PlaybackState>> = mutablePlaybackState

    private val mutableShareEvent = MutableLiveData<SingleUseEvent<Result<OnShare>>>()
    val shareEventLiveData: LiveData<SingleUseEvent<Result<OnShare>>> = mutableShareEvent

    /**
     * Backed by the "liked" saved-state key, which defaults to false until persistPostState writes
     * the value from a loaded or liked/unliked post.
     */
    val likedLiveData: LiveData<Boolean>
        get() = savedStateHandle.getLiveData("liked", false)

    /**
     * Both loads start at construction and run independently, so either LiveData may be filled
     * first.
     */
    init {
        loadVideoUrl()
        loadPost()
    }

    fun sendVideoPlayFinishEvent() {
        sendEvent.perform(
            event = LegacyEvent(
                eventType = "analytics_event/video_play/finish",
                eventSubType = "Video",
                uid = postId,
                metadata = buildAnalyticsMetadata(),
            ),
        )
    }

    /**
     * Sends the shared metadata plus the abort time, converted to a string under its own metadata
     * key.
     */
    fun sendVideoPlayAbortEvent(abortTime: Long) {
        sendEvent.perform(
            event = LegacyEvent(
                eventType = "analytics_event/video_play/abort",
                eventSubType = "Video",
                uid = postId,
                metadata = buildAnalyticsMetadata() + mapOf(
                    "metadata[abort_time]" to abortTime.toString(),
                ),
            ),
        )
    }

    fun sendVideoPlayStartEvent() {
        sendEvent.perform(
            event = LegacyEvent(
                eventType = "analytics_event/video_play/start",
                eventSubType = "Video",
                uid = postId,
                metadata = buildAnalyticsMetadata(),
            ),
        )
    }

    /**
     * Returns without doing anything while the post state is unset or a failure, or liked is
     * unknown. The request is chosen from the current liked value: liked=true calls deleteLike,
     * and the returned post, with liked=false, is persisted so likedLiveData flips. The new flags
     * are merged into the state captured before the request. On error the post state becomes a
     * failure, replacing the loaded flags.
     */
    fun toggleLike() {
        val postStateResult = postStateLiveData.value ?: return

        val originalPostState = postStateResult.getOrNull() ?: return

        val isLiked = likedLiveData.value ?: return

        val remoteRequest = if (isLiked) {
            postsRepository.deleteLike(postId)
        } else {
            postsRepository.createLike(postId)
        }

        remoteRequest
            .doOnSuccess(::persistPostState)
            .map { mergePostState(currentState = originalPostState, post = it) }
            .subscribeBy(
                onSuccess = { mutablePostState.value = Result.success(it) },
                onError = {
                    Timber.e(it, "Failed to update like state")
                    mutablePostState.value = Result.failure(it)
                },
            ).addTo(disposables)
    }

    /**
     * The position is written to saved state before the early return, so it survives even when no
     * playback state has loaded yet. postValue lets this be called off the main thread.
     */
    fun savePlaybackPosition(exoPlayer: ExoPlayer) {
        savedStateHandle["seekPosition"] = exoPlayer.currentPosition
        val uri = playbackStateLiveData.value?.getOrNull() ?: return
        val newState = uri.copy(positionMs = exoPlayer.currentPosition)
        mutablePlaybackState.postValue(Result.success(newState))
    }

    /**
     * shareDisposable is not part of the composite, so it must be disposed separately.
     */
    override fun onCleared() {
        shareDisposable.dispose()
        disposables.clear()
    }

    /**
     * positionMs comes from "seekPosition" and is null when no position has been saved yet.
     */
    fun loadVideoUrl() {
        fetchVideoUrl()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { url ->
                    val postUrl = PlaybackState(
                        uri = url,
                        positionMs = savedStateHandle["seekPosition"],
                    )
                    mutablePlaybackState.value = Result.success(postUrl)
                },
                onError = {
                    Timber.e(it, "Failed to load video url")
                    mutablePlaybackState.value = Result.failure(it)
                },
            ).addTo(disposables)
    }

    /**
     * Post state is set from whichever path fetchPostState picks: saved flags, defaults, or a
     * network load.
     */
    private fun loadPost() {
        fetchPostState()
            .subscribeBy(
                onSuccess = { mutablePostState.value = Result.success(it) },
                onError = {
                    Timber.e(it, "Failed to load post state")
                    mutablePostState.value = Result.failure(it)
                },
            ).addTo(disposables)
    }

    /**
     * Disposing first means only the latest share request can emit an event. A link with a null
     * url yields an empty Maybe, which completes without posting any event.
     */
    fun share(shareType: ShareType) {
        shareDisposable.dispose()
        shareDisposable = postsRepository.getShareLink(postId)
            .flatMapMaybe { createOnShareResult(shareType, it) }
            .subscribeBy(
                onSuccess = {
                    mutableShareEvent.postEvent(Result.success(it))
                },
                onError = {
                    Timber.e(it, "Failed to call sharePost()")
                    mutableShareEvent.postEvent(Result.failure(it))
                },
            )
    }

    /**
     * The first successful load caches the URL under "videoUrl", so a later creation with the same
     * saved state returns it without calling videoRepository.
     */
    private fun fetchVideoUrl(): Single<String> {
        val cachedUrl = savedStateHandle.get<String>("videoUrl")

        return if (cachedUrl == null) {
            videoRepository.loadVideo(videoId)
                .doOnSuccess { savedStateHandle["videoUrl"] = it.url }
                .map { it.url }
        } else {
            Single.fromCallable { cachedUrl }
        }
    }

    /**
     * The same id is sent as both the video id and the intended video id, and preroll is always
     * "false".
     */
    private fun buildAnalyticsMetadata(): Map<String, String> {
        return mapOf(
            "metadata[post_id]" to postId,
            "metadata[video_id]" to videoId.toString(),
            "metadata[intended_video_id]" to videoId.toString(),
            "metadata[preroll]" to "false",
            "metadata[event_source]" to "Android",
        )
    }

    /**
     * There are three paths. If all three flags are saved, the state is rebuilt locally. If postId
     * is "-1", all-false defaults are returned with no request. Otherwise the post is loaded and
     * persisted. For example, if only "allowSharing" was saved, the first branch fails and the
     * post is loaded from the repository.
     */
    private fun fetchPostState(): Single<PostState> {
        val allowSharing = savedStateHandle.get<Boolean>("allowSharing")
        val allowCommenting = savedStateHandle.get<Boolean>("allowCommenting")
        val allowLiking = savedStateHandle.get<Boolean>("allowLiking")

        return when {
            allowSharing != null && allowCommenting != null && allowLiking != null -> {
                Single.fromCallable {
                    PostState(
                        allowSharing = allowSharing,
                        allowCommenting = allowCommenting,
                        allowLiking = allowLiking,
                    )
                }
            }

            postId == "-1" -> Single.just(PostState())

            else -> {
                postsRepository.loadPost(postId = postId)
                    .doOnSuccess(::persistPostState)
                    .map { mergePostState(currentState = PostState(), post = it) }
            }
        }
    }

    /**
     * FACEBOOK and TWITTER need only the link. ALL loads the post again to get the author and
     * content, and a missing author or content becomes an empty string.
     */
    private fun createOnShareResult(
        shareType: ShareType,
        link: ShareLink,
    ): Maybe<PostVideoPlayerViewModel.OnShare> {
        val url = link.url ?: return Maybe.empty()

        return when (shareType) {
            ShareType.FACEBOOK -> Maybe.just(PostVideoPlayerViewModel.OnShare.Facebook(url))
            ShareType.TWITTER -> Maybe.just(PostVideoPlayerViewModel.OnShare.Twitter(url))
            ShareType.ALL -> postsRepository.loadPost(postId)
                .map<PostVideoPlayerViewModel.OnShare> { post ->
                    PostVideoPlayerViewModel.OnShare.Post(
                        url,
                        post.author?.displayName.orEmpty(),
                        post.content.orEmpty(),
                    )
                }
                .toMaybe()
        }
    }

    /**
     * Each send is subscribed here and added to the composite, so sends still pending are disposed
     * in onCleared. Completion and errors are only logged.
     */
    private fun LegacySendEvent.perform(event: LegacyEvent) {
        sendEvent(event)
            .doOnComplete { Timber.d("sendEvent($event)") }
            .subscribeBy(onError = { Timber.e(it, "failed sendEvent($event)") })
            .addTo(disposables)
    }

    /**
     * Only the three permission flags are copied. The liked value is not part of PostState and
     * travels through saved state instead.
     */
    private fun mergePostState(currentState: PostState, post: Post): PostState {
        return currentState.copy(
            allowSharing = post.shareable,
            allowCommenting = post.commentable,
            allowLiking = post.likeable,
        )
    }

    /**
     * Saving the flags lets fetchPostState skip the network next time. Saving liked drives
     * likedLiveData.
     */
    private fun persistPostState(post: Post) {
        savedStateHandle["allowSharing"] = post.shareable
        savedStateHandle["allowCommenting"] = post.commentable
        savedStateHandle["allowLiking"] = post.likeable
        savedStateHandle["liked"] = post.liked
    }

    /**
     * The all-false defaults are what a post id of "-1" receives, and they are the base that
     * mergePostState overwrites.
     */
    data class PostState(
        val allowSharing: Boolean = false,
        val allowCommenting: Boolean = false,
        val allowLiking: Boolean = false,
    )

    /**
     * These are the share payloads: Post carries the url, author and content, while Facebook and
     * Twitter carry only the url.
     */
    sealed interface OnShare {
        data class Post(
            val url: String,
            val author: CharSequence,
            val content: String,
        ) : OnShare

        data class Facebook(val url: String) : PostVideoPlayerViewModel.OnShare

        data class Twitter(val url: String) : PostVideoPlayerViewModel.OnShare
    }

    /**
     * positionMs is null when no seek position was restored from saved state.
     */
    data class PlaybackState(
        val uri: String,
        val positionMs: Long?,
    )

    companion object
}
