/*
 * Turns clicks reported by a wall feed's FeedController into screen navigation, link handling and
 * sharing. onViewCreated subscribes one handler per click stream in the VIEW subscriber scope,
 * passing messagePipe to each subscription. It also observes image link events on the fragment's
 * view lifecycle. Each handler calls a NavigationHandler built from the fragment's activity, or
 * calls ButtonNavigation, DeepLinkExecutor or ShareHelper. subscribeToView renews the VIEW scope.
 * The only mutable state besides the subscriptions is currentItemId, which the comment and video
 * handlers set.
 */
package uk.co.valroro.domain.wall.controller

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.disciple.core.deeplink.ButtonNavigation
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.posts.PostImageLink
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import uk.co.valroro.domain.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.domain.wall.model.VideoOpenData
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.feature.image.ui.ImageVersion
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.helpers.ShareHelper
import uk.co.valroro.kernel.FieldObserver
import uk.co.valroro.kernel.SubscriberScope
import uk.co.valroro.kernel.subscribeField
import uk.co.valroro.widgets.button.ButtonData
import uk.co.valroro.widgets.wall.FeedController
import uk.co.valroro.widgets.wall.WallWidgetVM

class WallFeedNavigation(
    private val owner: LifecycleOwner,
    private val feedController: FeedController,
    private val messagePipe: MessagePipe,
    private val deepLinkExecutor: DeepLinkExecutor,
    private val accountRepository: AccountRepository,
    private val buttonNavigation: ButtonNavigation
) : FieldObserver {

    /**
     * Per-scope disposables required by FieldObserver, keyed by SubscriberScope.
     */
    override val disposables = mutableMapOf<SubscriberScope, CompositeDisposable>()

    override fun getLifecycleOwner(): LifecycleOwner = owner
    private val deepLinkArgumentsFactory = DeepLinkArgumentsFactory()
    /**
     * The last post opened through comments or video, as a string id; null until either handler
     * runs, and nothing in this class clears it.
     */
    var currentItemId: String? = null

    fun subscribeToView() {
        renew(SubscriberScope.VIEW)
    }

    /**
     * The NavigationHandler is created once here and captured by every handler below, so all later
     * navigation goes through the activity that held the fragment when this ran.
     */
    fun onViewCreated(fragment: Fragment) {
        val activity = fragment.requireActivity()
        val navigationHandler = NavigationHandler.create(activity)

        // The comment click value is destructured into the post id and whether the keyboard should
        // open.
        subscribeField(
            SubscriberScope.VIEW,
            feedController.commentClicks,
            { (postId, showKeyboard) -> openComments(navigationHandler, postId, showKeyboard) },
            messagePipe
        )

        subscribeField(
            SubscriberScope.VIEW,
            feedController.profileClicks,
            { openProfile(navigationHandler, it) },
            messagePipe
        )

        subscribeField(
            SubscriberScope.VIEW,
            feedController.imageClicks,
            { showImageGallery(navigationHandler, it) },
            messagePipe
        )

        subscribeField(
            SubscriberScope.VIEW,
            feedController.videoClicks,
            { playVideo(navigationHandler, it) },
            messagePipe
        )

        subscribeField(
            SubscriberScope.VIEW,
            feedController.gifClicks,
            { showGif(navigationHandler, it) },
            messagePipe
        )

        // The fragment is passed along so that showLikers can resolve its title string from
        // resources.
        subscribeField(
            SubscriberScope.VIEW,
            feedController.likersClicks,
            { (id, n) -> showLikers(navigationHandler, fragment, id, n) },
            messagePipe
        )

        subscribeField(
            SubscriberScope.VIEW,
            feedController.groupClicks,
            { openWall(navigationHandler, it) },
            messagePipe
        )

        subscribeField(
            SubscriberScope.VIEW,
            feedController.externalLinkClicks,
            { openExternalLink(it) },
            messagePipe
        )

        subscribeField(
            SubscriberScope.VIEW,
            feedController.mentionClicks,
            { openUserProfile(navigationHandler, it) },
            messagePipe
        )

        subscribeField(
            SubscriberScope.VIEW,
            feedController.hashTagClicks,
            { openHashTag(navigationHandler, activity, it) },
            messagePipe
        )

        subscribeField(
            SubscriberScope.VIEW,
            feedController.buttonClicks,
            { navigateButton(it) },
            messagePipe
        )

        // Unlike the other handlers, this calls requireActivity when the click arrives, and that
        // call throws IllegalStateException if the fragment is no longer attached.
        subscribeField(
            SubscriberScope.VIEW,
            feedController.shareClicks,
            { shareWallItem(fragment.requireActivity(), it) },
            messagePipe
        )

        // Tied to the fragment's view lifecycle rather than the VIEW scope, so this observer is
        // removed when the view is destroyed.
        feedController.imageLinkEvents.observe(fragment.viewLifecycleOwner) {
            executeDeepLink(navigationHandler, activity, it)
        }
    }

    fun openUserProfile(navigationHandler: NavigationHandler, userId: Long) {
        // If no user is logged in, the mention click does nothing.
        val loggedInUserId = accountRepository.latestUserInstance()?.id?.toLong()
        loggedInUserId?.let { navigationHandler.openAccountOrFriend(userId, it) }
    }

    fun openHashTag(navigationHandler: NavigationHandler, activity: Activity, tag: String) {
        // This skips navigation when the toolbar already shows the tapped tag, so tapping "#run"
        // on the "#run" wall does not open that wall again. If the toolbar is missing, its title
        // is null, the check passes, and the wall opens.
        val toolbar = activity.findViewById<Toolbar>(uk.co.valroro.disciple.R.id.fb)
        if (toolbar?.title != tag) {
            navigationHandler.openWall(tag)
        }
    }

    fun openComments(navigationHandler: NavigationHandler, postId: Long, showKeyboard: Boolean) {
        currentItemId = postId.toString()
        navigationHandler.openPostComments(postId, showKeyboard)
    }

    /**
     * Navigation needs both the logged-in id and the clicked userId, and nothing happens if either
     * is null.
     */
    fun openProfile(navigationHandler: NavigationHandler, userId: Long?) {
        val loggedInUserId = accountRepository.latestUserInstance()?.id?.toLong()
        if (loggedInUserId != null) {
            userId?.let { navigationHandler.openAccountOrFriend(it, loggedInUserId) }
        }
    }

    private fun showLikers(navigationHandler: NavigationHandler, fragment: Fragment, postId: String, usersCount: Long) {
        // usersCount is the format argument of the H1 string, so the title shows the number of
        // likers.
        val title = fragment.getString(uk.co.valroro.disciple.R.string.H1, usersCount)
        navigationHandler.openLikesMembers(postId, title)
    }

    fun showImageGallery(navigationHandler: NavigationHandler, images: Pair<List<String>, Int>) {
        // The URL list is copied into an ArrayList, and the second value is the index the gallery
        // opens at.
        navigationHandler.openImageGallery(ArrayList(images.first), images.second)
    }

    fun openWall(navigationHandler: NavigationHandler, tag: String) {
        navigationHandler.openWall(tag)
    }

    fun openExternalLink(externalLink: ExternalLink) {
        // External links always pass false as the second argument, whereas navigateButton passes
        // the button's own secret flag.
        buttonNavigation.navigate(externalLink.url, false)
    }

    fun playVideo(navigationHandler: NavigationHandler, video: VideoOpenData) {
        // Recorded as the current item before the video screen opens, as openComments does for
        // comments.
        currentItemId = video.postId
        navigationHandler.openPostVideo(video.videoId, video.postId, video.liked)
    }

    fun showGif(navigationHandler: NavigationHandler, url: String) {
        // The GIF URL becomes an Image with id "?" and a single version keyed "1024", so the image
        // viewer can show it.
        val image = Image.create("?", mapOf("1024" to ImageVersion("1024", url)))
        navigationHandler.openImageView(image)
    }

    private fun executeDeepLink(navigationHandler: NavigationHandler, activity: FragmentActivity, link: PostImageLink) {
        // A link without a URL is ignored, and the shareable flag goes into the deep link
        // arguments.
        link.url?.let {
            val arguments = deepLinkArgumentsFactory.create(it, link.shareable)
            val navigation = DeepLinkNavigationImpl.create(activity, navigationHandler)
            deepLinkExecutor.execute(navigation, false, arguments)
        }
    }

    private fun navigateButton(buttonAction: Triple<String, Boolean, ButtonData>?) {
        buttonAction?.let {
            // A null action, or a button without a URL, ends the method without navigating. Only
            // the ButtonData element of the triple is read.
            val navigation = it.third.url ?: return
            buttonNavigation.navigate(navigation, it.third.secret)
        }
    }

    private fun shareWallItem(activity: FragmentActivity, data: Pair<WallWidgetVM, ShareLink>) {
        val shareHelper = ShareHelper()
        // A missing author name or paragraph text is shared as an empty string rather than
        // failing.
        val authorName = data.first.authorWidget.authorData.value?.name ?: ""
        val paragraph = data.first.paragraphWidget.textData.value?.toString() ?: ""
        shareHelper.shareLink(authorName, paragraph, activity, data.second)
    }
}
