/*
 * Toggles a like on a wall post, using the social-action widget's like-progress flag as a guard
 * against overlapping requests. On success it rebinds that widget from the returned post's
 * metadata and stores the post as the wall widget's current post. The subscription is added to
 * requestTrash.trash.
 */
package uk.co.valroro.domain.commands.like

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2
import uk.co.valroro.widgets.wall.WallWidgetVM
import uk.co.valroro.widgets.wall.bindSocialActions

class LikeCommand(
    private val requestTrash: RequestTrash,
    private val postRepository: PostsRepositoryV2,
    private val wallWidgetVM: WallWidgetVM,
    override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe {
    fun execute(postId: String, doLikePost: Boolean) {
        val vm = wallWidgetVM.socialActionWidget
        // While a like or unlike is pending, another tap only posts a message and starts no
        // request, so two requests cannot race.
        if (vm.isLikeProgressVisible()) {
            postMessage("Processing....")
        } else {
            // Set before subscribing so a tap arriving before the result sees it; both callbacks
            // clear it again.
            vm.setLikeProgressVisible(true)
            // True calls createLike and false calls deleteLike; either way the success value is
            // the updated post.
            val likeSingle = if (doLikePost) postRepository.createLike(postId)
            else postRepository.deleteLike(postId)
            // Work runs on the computation scheduler and callbacks on the main thread. On error
            // only the flag is cleared, so the widget keeps its previous like state.
            requestTrash.trash += likeSingle
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        vm.setLikeProgressVisible(false)
                        Timber.e(it)
                    },
                    onSuccess = {
                        vm.bindSocialActions(it.metadata)
                        wallWidgetVM.currentPost = it
                        vm.setLikeProgressVisible(false)
                    }
                )
        }

    }

}
