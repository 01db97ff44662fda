package uk.co.valroro.widgets.wall

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.repository.posts.PostImageLink
import uk.co.valroro.widgets.author.AuthorWidgetVM
import uk.co.valroro.widgets.button.ButtonWidgetVM
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.link.LinkWidgetVM
import uk.co.valroro.widgets.poll.PollWidgetVM

/**
 * Each subject carries one kind of user action from feed widgets; they emit Any, so subscribers
 * must cast.
 */
interface FeedController {
    val subscribeClicks: PublishSubject<Any>
    val linkClicks: PublishSubject<Any>
    val pollVotes: PublishSubject<Any>
    val buttonClicks: PublishSubject<Any>
    val dotMenuClicks: PublishSubject<Any>
    val attachmentClicks: PublishSubject<Any>
    val scheduleClicks: PublishSubject<Any>
    val commentClicks: PublishSubject<Any>
    val likeClicks: PublishSubject<Any>
    val imageClicks: PublishSubject<Any>
    val shareClicks: PublishSubject<Any>
    val reportClicks: PublishSubject<Any>
    val profileClicks: PublishSubject<Any>
    val stickerClicks: PublishSubject<Any>
    val videoClicks: PublishSubject<Any>
    /**
     * Lifecycle hooks have empty defaults, so implementers override only the ones they need.
     */
    fun onWallBound(wallWidgetVM: WallWidgetVM) {}

    fun onWallAttached(wallWidgetVM: WallWidgetVM) {}

    fun onWallDetached(wallWidgetVM: WallWidgetVM) {}

    fun onWallTextChanged(wallWidgetVM: WallWidgetVM, text: String)

    fun onAuthorClicked(wallWidgetVM: WallWidgetVM, authorVM: AuthorWidgetVM)

    fun onLinkClicked(wallWidgetVM: WallWidgetVM, linkVM: LinkWidgetVM)

    /**
     * answerId names the chosen poll answer.
     */
    fun onPollVoted(
        wallWidgetVM: WallWidgetVM,
        linkVM: PollWidgetVM,
        answerId: Long
    )

    fun onButtonClicked(wallWidgetVM: WallWidgetVM, buttonWidgetVM: ButtonWidgetVM)

    /**
     * urls holds every image of the post, image is the tapped one; step is passed through
     * unchanged.
     */
    fun onImageClicked(
        wallWidgetVM: WallWidgetVM,
        urls: List<PostImageLink>,
        image: PostImageLink,
        step: Int
    )

    /**
     * Star-projected, so callers can read it but not set values through this type.
     */
    val wallState: LiveData<*>

    fun onWallSelected(wallWidgetVM: WallWidgetVM, selected: Boolean) {}

    fun onWallLoaded(wallWidgetVM: WallWidgetVM)

    fun onWallRefresh(wallWidgetVM: WallWidgetVM)

    fun onDotMenuOpened(wallWidgetVM: WallWidgetVM, dotMenuWidgetVM: DotMenuWidgetVM)

    fun onCommentEdited(wallWidgetVM: WallWidgetVM, comment: String)

    /**
     * navigationIds and fragment let the handler navigate from the screen hosting the menu;
     * shouldCollapse may be null.
     */
    fun onDotMenuItemSelected(
        wallWidgetVM: WallWidgetVM,
        dotMenuWidgetVM: DotMenuWidgetVM,
        fragment: Fragment,
        layoutItem: DotMenuItem,
        shouldCollapse: Boolean?,
        navigationIds: IntArray
    )

    fun onWallRemoved(wallWidgetVM: WallWidgetVM)

    fun onPostDeleted(wallWidgetVM:WallWidgetVM, postId: Long)

    fun openUrl(baseUrl: String)
}
