/*
 * Sets up and drives a CommentInputWidgetVM for adding, editing or replying to comments, and
 * mostly just forwards calls to it. The widget is built lazily from assetType and assetId, so both
 * must be assigned before its first use. The setter for commentsFragmentVM and the getter for
 * commentSubject also trigger that first use. Any change to assetId or assetType after the widget
 * exists never reaches it.
 */
package uk.co.valroro.domain.post

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache
import uk.co.valroro.disciple.core.repository.stickers.StickersRepository
import uk.co.valroro.domain.mentions.AtMentionWatcher
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.kernel.subscription.SubscriptionVM
import uk.co.valroro.model.AssetType
import uk.co.valroro.widgets.comment.CommentInputWidgetVM

class AddCommentFragmentV2VM(
    context: Application,
    stickersRepository: StickersRepository,
    commentsRepositoryV2: CommentsRepositoryV2,
    accountRepository: AccountRepository,
    discipleEventBus: DiscipleEventBus,
    postsV2Cache: PostsV2Cache,
    subscriptionVM: SubscriptionVM,
    batchFileUpload: BatchFileUpload,
    uploadFileFactory: UploadFile.Factory
) : ViewModel(), MessagePipe, RequestTrash {
    override val trash = CompositeDisposable()
    override val message = MutableLiveData<MessagePipe.Message>()
    /**
     * This is read only once, when the widget is built, and stays 0 if it was never assigned.
     */
    var assetId: Long = 0
    /**
     * If the widget is created before this is assigned, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var assetType: AssetType

    var commentsFragmentVM : CommentsFragmentV2VM? = null
        set(value) {
            field = value
            commentInputWidgetVM.commentController = value
        }

    /**
     * Each read goes through the widget, so the first read creates it.
     */
    val commentSubject : PublishSubject<Long> get() {
        return commentInputWidgetVM.postedSubject
    }

    val commentInputWidgetVM: CommentInputWidgetVM by lazy {
            CommentInputWidgetVM(
                assetType,
                context,
                stickersRepository,
                commentsRepositoryV2,
                assetId,
                accountRepository,
                discipleEventBus,
                postsV2Cache,
                subscriptionVM,
                batchFileUpload,
                uploadFileFactory
            )
    }

    fun postComment(postId: String?, commentId: String, text: CharSequence?, mentions: List<*>) {
        // The untyped mentions list is filtered by element type: a Long is kept as it is, a
        // MentionSuggestion gives its userId, and anything else is dropped. For example, [5L, "x"]
        // becomes [5].
        commentInputWidgetVM.startEdit(postId, commentId, text, mentions.mapNotNull { it as? Long ?: (it as? MentionSuggestion)?.userId })
    }

    fun clearComment() {
        commentInputWidgetVM.resetInput()
    }

    fun setAtMentionWatcher(atMentionWatcher: AtMentionWatcher) {
        commentInputWidgetVM.setAtMentionWatcher(atMentionWatcher)
    }

    /**
     * This starts a reply instead of an edit, identified by the thread, the parent and the author.
     */
    fun configureInput(postId: String?, threadId: Long, parentId: Long, author: String) {
        commentInputWidgetVM.startReply(postId, threadId, parentId, author)
    }
}
