/*
 * Flips the notification block on a post. When the caller says the post is currently blocked it
 * deletes the block; otherwise it creates one. When the call completes, a confirmation string is
 * posted through MessagePipe. The subscription is added to requestTrash.trash.
 */
package uk.co.valroro.domain.commands.post

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2

class PostNotificationToggle(
    private val context: Context,
    private val requestTrash: RequestTrash,
    private val postsRepository: PostsRepositoryV2,
    override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe {
    fun execute(postId: String, isNotificationBlocked: Boolean?) {
        // Only an explicit true deletes; null is handled like false and creates a block. Both
        // branches run on the computation scheduler and report on the main thread. Errors are only
        // logged, and no message is posted then.
        requestTrash.trash += if (isNotificationBlocked == true) {
            postsRepository.deletePostNotificationBlock(postId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onComplete = { postMessage(context.getString(R.string.J5)) })
        } else {
            postsRepository.createPostNotificationBlock(postId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onComplete = { postMessage(context.getString(R.string.I5)) })
        }
    }
}
