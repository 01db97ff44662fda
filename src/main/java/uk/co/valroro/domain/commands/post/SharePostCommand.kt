/*
 * Fetches a share link for a post and passes it to the caller's callback, using the social
 * widget's share-progress flag as both a spinner and a guard against overlapping requests. A
 * missing widget reports an error, and a visible flag posts a message instead of starting a second
 * fetch. Each started request is handed to RequestTrash, which owns its disposal.
 */
package uk.co.valroro.domain.commands.post

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe.Message
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import uk.co.valroro.widgets.social.SocialActionWidgetVM

class SharePostCommand(
    private val application: Application,
    private val requestTrash: RequestTrash,
    private val postRepository: PostsRepositoryV2,
    private val socialActionWidget: SocialActionWidgetVM?,
    override val message: MutableLiveData<Message>): MessagePipe {

    fun execute(postId: String, onShareLink: (ShareLink) -> Unit) {
        // A null widget means there is nowhere to track progress, so no request is made.
        when (socialActionWidget) {
            null -> onError(BasicError(errorMessage = application.getString(R.string.c3)))
            else -> when (socialActionWidget.isShareProgressVisible()) {
                // A visible flag means an earlier fetch is still running, so the user is told
                // rather than a duplicate fetch being started.
                true -> postMessage(application.getString(R.string.x4))
                else -> {
                    // The flag is set before subscribing so that a second call arriving meanwhile
                    // takes the branch above.
                    socialActionWidget.setShareProgressVisible(true)
                    val disposable = postRepository.getShareLink(postId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { shareLink ->
                                onShareLink(shareLink)
                                socialActionWidget.setShareProgressVisible(false)
                            },
                            {
                                onError(it) {
                                    socialActionWidget.setShareProgressVisible(false)
                                }
                            })
                    requestTrash.addToTrash(disposable)
                }
            }
        }
    }
}
