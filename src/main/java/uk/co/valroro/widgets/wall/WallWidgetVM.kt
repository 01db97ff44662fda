/*
 * Holds the view state of one wall post and acts as the controller for each child widget it
 * creates. Each child widget VM is built with this object as its callback target. Each override
 * below forwards the event to the injected FeedController, passing this VM first so the feed knows
 * which post raised it. The post itself lives in currentPost, whose setter also publishes to
 * postLiveData. The bindPost extension fills componentsData and the child widgets, then assigns
 * currentPost last.
 */
package uk.co.valroro.widgets.wall

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.repository.posts.PostImageLink
import uk.co.valroro.disciple.core.repository.posts.PostMedia
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.widgets.author.AuthorController
import uk.co.valroro.widgets.author.AuthorWidgetVM
import uk.co.valroro.widgets.button.ButtonWidgetController
import uk.co.valroro.widgets.button.ButtonWidgetVM
import uk.co.valroro.widgets.dotmenu.DotMenuController
import uk.co.valroro.widgets.dotmenu.DotMenuItem
import uk.co.valroro.widgets.dotmenu.DotMenuWidgetVM
import uk.co.valroro.widgets.image.ImageHorizontalListSelectionListener
import uk.co.valroro.widgets.image.ImageHorizontalListWidgetVM
import uk.co.valroro.widgets.link.LinkWidgetController
import uk.co.valroro.widgets.link.LinkWidgetVM
import uk.co.valroro.widgets.paragraph.ParagraphController
import uk.co.valroro.widgets.paragraph.ParagraphWidgetVM
import uk.co.valroro.widgets.poll.PollWidgetController
import uk.co.valroro.widgets.poll.PollWidgetVM
import uk.co.valroro.widgets.processing.ProcessingImageWidgetVM
import uk.co.valroro.widgets.social.SocialActionController
import uk.co.valroro.widgets.social.SocialActionWidgetVM

/**
 * readOnly is only exposed to callers here. heptic goes to the social action widget, and
 * application goes to the widgets that need a context.
 */
class WallWidgetVM(
        override val id: String,
        val readOnly: Boolean,
        private val heptic: Heptic,
        private val feedController: FeedController,
        val application: Application
) : WithEntityId,
        SocialActionController,
        DotMenuController,
        AuthorController,
        ImageHorizontalListSelectionListener,
        ParagraphController,
        ButtonWidgetController,
        PollWidgetController,
        LinkWidgetController {

    /**
     * Only the private mutable holder is written. Observers get the read-only postLiveData view of
     * the same object.
     */
    private val mutablePostData = MutableLiveData<WallPost?>()
    val postLiveData: LiveData<WallPost?> = mutablePostData

    /**
     * Ordered list of sections the view renders for this post. In the shown code it is only
     * assigned by bindPost.
     */
    val componentsData = MutableLiveData<List<FeedComponents>>()

    /**
     * These initializers run in declaration order while this VM is still being constructed, and
     * each receives this VM as its controller.
     */
    val authorWidget = AuthorWidgetVM(this)
    val paragraphWidget = ParagraphWidgetVM(application, this)
    val processingImageWidget = ProcessingImageWidgetVM()
    val linkWidget = LinkWidgetVM(this)
    val pollWidget = PollWidgetVM(this)
    val buttonWidget = ButtonWidgetVM(this)
    val imageHorizontalListWidget = ImageHorizontalListWidgetVM(this)
    val socialActionWidget = SocialActionWidgetVM(application, heptic, this)
    val dotMenuWidget = DotMenuWidgetVM(this)

    /**
     * Assigning this also sets mutablePostData.value. LiveData.setValue must run on the main
     * thread, so assign only from there.
     */
    var currentPost: WallPost? = null
        set(value) {
            field = value
            mutablePostData.value = value
        }

    var groupKey: String? = null
    var commentable: Boolean = false

    /**
     * Null when no post is bound or when the post's metadata has no group name.
     */
    val groupName: String?
        get() = currentPost?.metadata?.groupName

    override fun showPremiumUpsell() {
        feedController.onPremiumUpsell(this)
    }

    fun loadIfNotLoading() {
        // A null post counts as not loading, so the click is passed on when no post is bound yet.
        if (currentPost?.isLoading != true) {
            feedController.onPostClicked(this)
        }
    }

    // Clears the post's required plans when the user owns one of them
    fun applyPaywall(hasPurchasedPlan: Boolean, paywallPlans: List<Paywall.Plan>) {
        // With no bound post, nothing changes and no widget is refreshed.
        val post = currentPost ?: return

        val requiredPlanNames = post.requiredPlans.map { it.name }.toSet()
        val purchasedPlanNames = paywallPlans.filter { it.isPurchased }.map(Paywall.Plan::name).toSet()

        // locked is true when no purchased plan name matches a required one, including when the
        // post requires none. For example, required {Gold} and purchased {Gold, Silver} intersect
        // to {Gold}, so locked is false.
        val locked = (requiredPlanNames intersect purchasedPlanNames).isEmpty()

        // The required plans are cleared only when both hasPurchasedPlan is true and a name
        // matched. Otherwise the same post is stored again.
        val newPost = if (!hasPurchasedPlan || locked) post else post.copy(requiredPlans = emptyList())
        currentPost = newPost

        // Refreshes the image list with the possibly unlocked post so its media reflects the new
        // plan state.
        imageHorizontalListWidget.refreshUi(newPost)
    }

    fun togglePinned(post: WallPost) {
        // Only the pinned flag in the metadata is flipped. The copy is used just for the author
        // widget, and currentPost keeps its old value.
        val updatedPost = post.copy(metadata = post.metadata.copy(pinned = !post.metadata.pinned))
        // Reuses the group name the author widget already shows, so toggling does not hide or
        // reveal it.
        val groupName = authorWidget.authorData.value?.groupName
        authorWidget.populate(application, updatedPost, groupName)
    }

    /**
     * Copied from post.isLoading by bindPost. loadIfNotLoading reads currentPost.isLoading instead
     * of this flag.
     */
    var loading: Boolean = false

    override fun onUserClicked(userId: String) {
        feedController.onUserClicked(this, userId)
    }

    override fun onButtonClicked(buttonWidgetVM: ButtonWidgetVM) {
        feedController.onButtonClicked(this, buttonWidgetVM)
    }

    override fun onShareClick() {
        feedController.onShareClicked(this)
    }

    override fun onLikeLongClick() {
        feedController.onLikeLongClicked(this)
    }

    override fun onItemSelected(fragment: Fragment, menu: DotMenuWidgetVM, item: DotMenuItem, checked: Boolean?, anchor: IntArray) {
        feedController.onDotMenuItemSelected(this, menu, fragment, item, checked, anchor)
    }

    override fun onMenuClicked(menu: DotMenuWidgetVM) {
        feedController.onDotMenuOpened(this, menu)
    }

    override fun onLikeChanged(liked: Boolean) {
        feedController.onLikeChanged(this, liked)
    }

    override fun onCommentClick() {
        feedController.onCommentClicked(this)
    }

    override fun onHashTag(hashTag: String) {
        feedController.onHashTagClicked(this, hashTag)
    }

    override fun onMention(mentionId: Long) {
        feedController.onMentionClicked(this, mentionId)
    }

    override fun onExpandRequested() {
        feedController.onExpandRequested(this)
    }

    override fun onAuthorSelected(authorWidgetVM: AuthorWidgetVM) {
        feedController.onAuthorClicked(this, authorWidget)
    }

    override fun voteOption(pollWidgetVM: PollWidgetVM, questionId: Long) {
        feedController.onPollVoted(this, pollWidgetVM, questionId)
    }

    fun onRefresh() {
        feedController.onPremiumUpsell(this)
    }

    override fun onLinkChanged(linkWidgetVM: LinkWidgetVM) {
        feedController.onLinkClicked(this, linkWidgetVM)
    }

    override fun onImageSelected(linkSelected: PostImageLink, imageUrls: List<PostMedia>, position: Int) {
        // The controller takes the media list before the selected link, the reverse of this
        // method's parameter order.
        feedController.onImageClicked(this, imageUrls, linkSelected, position)
    }
}
