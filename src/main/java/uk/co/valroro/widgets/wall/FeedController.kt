/*
 * Declares the contract between feed widgets and the screen hosting them. Every handler except
 * openProfile receives the WallWidgetVM of the post involved, plus the sub-view model, id or value
 * the action concerns, so an implementer can tell which post and which part was touched. The
 * PublishSubject properties carry events to subscribers, and a PublishSubject emits only to
 * observers already subscribed, so anything subscribing late misses earlier events. Handlers with
 * empty bodies are optional, while the other handlers and every property must be implemented.
 */
package uk.co.valroro.widgets.wall

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.repository.posts.PostImageLink
import uk.co.valroro.disciple.core.repository.posts.PostMedia
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import uk.co.valroro.domain.wall.controller.ExternalLink
import uk.co.valroro.domain.wall.model.EditPostData
import uk.co.valroro.domain.wall.model.VideoOpenData
import uk.co.valroro.widgets.author.AuthorWidgetVM
import uk.co.valroro.widgets.button.ButtonData
import uk.co.valroro.widgets.button.ButtonWidgetVM
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.link.LinkWidgetVM
import uk.co.valroro.widgets.poll.PollWidgetVM

/**
 * Each subject carries one kind of user action from feed widgets.
 */
interface FeedController {
    val hashTagClicks: PublishSubject<String>
    val mentionClicks: PublishSubject<Long>
    val paywallComments: PublishSubject<WallPost>
    val postDeleted: PublishSubject<String>
    val gifClicks: PublishSubject<String>
    val profileClicks: PublishSubject<Long>
    val commentClicks: PublishSubject<Pair<Long, Boolean>>
    val shareClicks: PublishSubject<Pair<WallWidgetVM, ShareLink>>
    val postEditEvents: PublishSubject<EditPostData>
    val imageClicks: PublishSubject<Pair<List<String>, Int>>
    val groupClicks: PublishSubject<String>
    val buttonClicks: PublishSubject<Triple<String, Boolean, ButtonData>>
    val likersClicks: PublishSubject<Pair<String, Long>>
    val videoClicks: PublishSubject<VideoOpenData>
    val externalLinkClicks: PublishSubject<ExternalLink>
    /**
     * These handlers have empty defaults, so implementers override only the ones they need.
     */
    fun onShareClicked(wallWidgetVM: WallWidgetVM) {}

    fun onLikeLongClicked(wallWidgetVM: WallWidgetVM) {}

    fun onCommentClicked(wallWidgetVM: WallWidgetVM) {}

    /**
     * userId here is a String, while profileClicks and mentionClicks carry Long ids, so passing
     * one into the other needs a conversion.
     */
    fun onUserClicked(wallWidgetVM: WallWidgetVM, userId: String)

    fun onAuthorClicked(wallWidgetVM: WallWidgetVM, authorVM: AuthorWidgetVM)

    fun onLinkClicked(wallWidgetVM: WallWidgetVM, linkVM: LinkWidgetVM)

    /**
     * optionId names the chosen poll option.
     */
    fun onPollVoted(
        wallWidgetVM: WallWidgetVM,
        pollWidgetVM: PollWidgetVM,
        optionId: Long
    )

    fun onButtonClicked(wallWidgetVM: WallWidgetVM, buttonWidgetVM: ButtonWidgetVM)

    fun onImageClicked(
        wallWidgetVM: WallWidgetVM,
        urls: List<PostMedia>,
        image: PostImageLink,
        step: Int
    )

    /**
     * Unlike the subjects, LiveData keeps its latest value and hands it to each new active
     * observer, so a link set before observing is still delivered.
     */
    val imageLinkEvents: LiveData<PostImageLink>

    fun onLikeChanged(wallWidgetVM: WallWidgetVM, liked: Boolean) {}

    fun onPremiumUpsell(wallWidgetVM: WallWidgetVM)

    fun onPostClicked(wallWidgetVM: WallWidgetVM)

    fun onDotMenuOpened(wallWidgetVM: WallWidgetVM, dotMenuWidgetVM: DotMenuWidgetVM)

    fun onHashTagClicked(wallWidgetVM: WallWidgetVM, hashTag: String)

    /**
     * anchor is the menu icon's location on screen and fragment is the screen hosting the menu;
     * blocked may be null.
     */
    fun onDotMenuItemSelected(
        wallWidgetVM: WallWidgetVM,
        dotMenuWidgetVM: DotMenuWidgetVM,
        fragment: Fragment,
        item: DotMenuItem,
        blocked: Boolean?,
        anchor: IntArray
    )

    fun onExpandRequested(wallWidgetVM: WallWidgetVM)

    /**
     * mentionId is a Long, the same element type that mentionClicks carries.
     */
    fun onMentionClicked(wallWidgetVM:WallWidgetVM, mentionId: Long)

    /**
     * Takes no WallWidgetVM, so it can be called with only a user id and no post.
     */
    fun openProfile(userId: String)
}
