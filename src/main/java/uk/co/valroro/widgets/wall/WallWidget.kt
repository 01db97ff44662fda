/*
 * Renders one wall post as a card: it inflates a fixed layout, binds each child widget to the
 * matching sub-view-model of a WallWidgetVM, and updates itself from two LiveData streams. bind()
 * first undoes any earlier binding, then binds the children through subscribeComposites, then
 * observes componentsData, which decides which child views are shown, and postLiveData, which sets
 * the plan ribbon, scheduled date, click handling and attachments. release() detaches both
 * observers and the link preview observer and releases the children, so the same view can be bound
 * again to another view model. The two corner ribbons are rotated once after their first layout
 * and replace the dot menu when a post requires a plan.
 */
package uk.co.valroro.widgets.wall

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.time.ZonedDateTime
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.posts.PostAttachment
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.domain.wall.addpost.formatScheduleDate
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.paywall.ui.displayName
import uk.co.valroro.feature.paywall.ui.loadLogo
import uk.co.valroro.feature.preview.ui.LinkPreviewCard
import uk.co.valroro.kernel.Widget
import uk.co.valroro.widgets.author.AuthorWidget
import uk.co.valroro.widgets.button.ButtonWidget
import uk.co.valroro.widgets.dotmenu.DotMenuWidget
import uk.co.valroro.widgets.image.ImageHorizontalListWidget
import uk.co.valroro.widgets.paragraph.ParagraphWidget
import uk.co.valroro.widgets.poll.PollWidget
import uk.co.valroro.widgets.processing.ProcessingImageWidget
import uk.co.valroro.widgets.social.SocialActionWidget
import uk.co.valroro.widgets.wall.file.WallPostAttachmentWidget

/**
 * Lays out at full width and wraps its height; every child view is looked up once in init and kept
 * in the val fields below.
 */
class WallWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    Widget<WallWidgetVM> {
    /**
     * Undoes what bind set up: it detaches both observers and the link preview observer, releases
     * each child widget, then drops the vm and owner references; with nothing bound the null-safe
     * calls do nothing and only the children are released.
     */
    override fun release() {
        vm?.componentsData?.removeObserver(componentsObserver)
        vm?.postLiveData?.removeObserver(postObserver)
        // Invoking and then clearing the stored lambda means the link preview observer is removed
        // at most once.
        linkPreviewRemoval?.invoke()
        linkPreviewRemoval = null
        unbindChildren()
        vm = null
        lifecycleOwner = null
    }

    override var vm: WallWidgetVM? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Holds a closure that detaches the link preview observer, because the preview LiveData and
     * its observer exist only inside subscribeComposites.
     */
    private var linkPreviewRemoval: (() -> Unit)? = null

    /**
     * Each call replaces the stored removal lambda, so release has to run before the next
     * registration or the earlier observer can no longer be removed from here.
     */
    private fun <T> observeLinkPreview(owner: LifecycleOwner, data: LiveData<T>, observer: Observer<T>) {
        data.observe(owner, observer)
        linkPreviewRemoval = { data.removeObserver(observer) }
    }

    private val authorView: AuthorWidget
    private val paragraphView: ParagraphWidget
    private val processingImageView: ProcessingImageWidget
    private val linkPreviewView: LinkPreviewCard
    private val pollView: PollWidget
    private val buttonView: ButtonWidget
    private val imageListView: ImageHorizontalListWidget
    private val socialActionView: SocialActionWidget
    private val dotMenuView: DotMenuWidget
    private val ribbonTop: View
    private val planRibbonIcon: ImageView
    private val planRibbonText: TextView
    private val ribbonBottom: View
    private val scheduledText: TextView
    private val attachmentsView: WallPostAttachmentWidget
    private val noCommentView: View
    private val footerView: View

    init {
        // With attachToRoot set to true the inflated children are added to this FrameLayout, so v
        // refers to this view itself.
        val v =
            LayoutInflater.from(context).inflate(R.layout.v2, this, true)
        this.id = R.id.Vb
        this.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        authorView = v.findViewById(R.id.Kb)
        paragraphView = v.findViewById(R.id.Qb)
        processingImageView = v.findViewById(R.id.Sb)
        linkPreviewView = v.findViewById(R.id.Ob)
        // A tap on the link preview asks the link widget to refresh.
        linkPreviewView.setOnClickListener(this::onLinkPreviewClick)
        pollView = v.findViewById(R.id.Rb)
        buttonView = v.findViewById(R.id.Lb)
        imageListView = v.findViewById(R.id.Nb)
        socialActionView = v.findViewById(R.id.Tb)
        dotMenuView = v.findViewById(R.id.Ub)
        ribbonTop = v.findViewById(R.id.A9)
        planRibbonIcon = v.findViewById(R.id.y9)
        planRibbonText = v.findViewById(R.id.z9)
        ribbonBottom = v.findViewById(R.id.x9)
        scheduledText = v.findViewById(R.id.Q9)
        attachmentsView = v.findViewById(R.id.Mb)
        noCommentView = v.findViewById(R.id.O7)
        footerView = v.findViewById(R.id.f1)
        // The rotations are queued here and run once on each ribbon's next layout, because they
        // need its measured width.
        transformRibbonTop(ribbonTop)
        transformRibbonBottom(ribbonBottom)
    }

    /**
     * Both observers are created once per view and reused across binds, so removeObserver in
     * release finds the same instance that bind registered.
     */
    private val componentsObserver = Observer<List<FeedComponents>> { components ->
        onComponentsChanged(components)
    }

    /**
     * A null post is ignored, which leaves the previous post's ribbon, date, listeners and
     * attachments in place.
     */
    private val postObserver = Observer<WallPost?> { wallPost ->
        wallPost?.let { onPostChanged(it) }
    }

    /**
     * vm and owner must be set before subscribeComposites runs, since it reads both and does
     * nothing if either is null.
     */
    override fun bind(owner: LifecycleOwner, viewModel: WallWidgetVM) {
        release()
        vm = viewModel
        lifecycleOwner = owner
        unbindChildren()
        subscribeComposites()
        // LiveData delivers its current value to a new observer once the owner is at least
        // started, so an already loaded post renders without waiting for a new emission.
        viewModel.componentsData.observe(owner, componentsObserver)
        viewModel.postLiveData.observe(owner, postObserver)
    }


    private fun onLinkPreviewClick(view: View) {
        vm?.linkWidget?.refresh()
    }

    private fun onRootClick(view: View) {
        vm?.loadIfNotLoading()
    }

    private fun onRibbonTopClick(view: View) {
        vm?.showPremiumUpsell()
    }

    private fun onRibbonBottomClick(view: View) {
        vm?.showPremiumUpsell()
    }

    private fun onComponentsChanged(components: List<FeedComponents>) {
        setComponentVisibility(components)
    }

    /**
     * Only the first required plan is shown; an empty list hides the ribbons and shows the dot
     * menu again.
     */
    private fun onPostChanged(post: WallPost) {
        setPlanRibbonPlanRestriction(post.requiredPlans.firstOrNull())
        setScheduledAt(post.scheduledAt)
        setClickListeners(post.scheduledAt)
        setAttachments(post.attachments)
    }

    /**
     * Each child listed here is shown only if its FeedComponents entry is in the list, so an empty
     * list hides all of them; the dot menu and ribbons follow setRibbonState instead.
     */
    private fun setComponentVisibility(components: List<FeedComponents>) {
        authorView.visibility = visibleIfContains(components, FeedComponents.AUTHOR)
        paragraphView.visibility = visibleIfContains(components, FeedComponents.PARAGRAPH)
        processingImageView.visibility = visibleIfContains(components, FeedComponents.PROCESSING)
        linkPreviewView.visibility = visibleIfContains(components, FeedComponents.LINKS)
        pollView.visibility = visibleIfContains(components, FeedComponents.POLL)
        buttonView.visibility = visibleIfContains(components, FeedComponents.BUTTON)
        imageListView.visibility = visibleIfContains(components, FeedComponents.IMAGE_LIST)
        socialActionView.visibility = visibleIfContains(components, FeedComponents.SOCIAL_ACTIONS)
        noCommentView.visibility = visibleIfContains(components, FeedComponents.NO_COMMENT_ALLOWED)
        scheduledText.visibility = visibleIfContains(components, FeedComponents.SCHEDULED)
        attachmentsView.visibility = visibleIfContains(components, FeedComponents.ATTACHMENT)
    }

    /**
     * Duplicates in the list make no difference; GONE rather than INVISIBLE means hidden parts
     * take no space in the card.
     */
    private fun visibleIfContains(components: List<FeedComponents>, component: FeedComponents): Int =
        if (components.contains(component)) View.VISIBLE else View.GONE

    /**
     * Example: a post whose required plans are [A, B] gets A's logo and display name on the
     * ribbon. When plan is null, the old icon and text are left as they were but hidden.
     */
    private fun setPlanRibbonPlanRestriction(plan: SubscriptionPlan?) {
        setRibbonState(displayed = plan != null)
        plan?.let {
            it.loadLogo(planRibbonIcon)
            planRibbonText.text = it.displayName(context)
        }
    }

    /**
     * A null date clears the text; whether the text is shown depends only on the SCHEDULED
     * component.
     */
    private fun setScheduledAt(scheduledAt: ZonedDateTime?) {
        scheduledText.text = if (scheduledAt == null) null else context.formatScheduleDate(
            scheduledAt
        )
    }

    private fun setAttachments(attachments: List<PostAttachment>) {
        attachmentsView.bindAttachments(attachments)
    }

    /**
     * A scheduled post (non-null scheduledAt) gets no click handling on the root or on either
     * ribbon. Any other post loads on a root tap and shows the premium upsell on a
     * ribbon tap.
     */
    private fun setClickListeners(scheduledAt: ZonedDateTime?) {
        if (scheduledAt == null) {
            setOnClickListener { onRootClick(it) }
            ribbonTop.setOnClickListener { onRibbonTopClick(it) }
            ribbonBottom.setOnClickListener { onRibbonBottomClick(it) }
        } else {
            this.setOnClickListener(null)
            ribbonTop.setOnClickListener(null)
            ribbonBottom.setOnClickListener(null)
        }
    }

    /**
     * Recomputes the image list's arrow visibility.
     */
    fun resetImages() {
        imageListView.updateArrowVisibility()
    }

    fun setParagraphStyle() {
        paragraphView.setParagraphType(2)
    }

    /**
     * Binds each child to its sub-view-model. The link preview card is wired through
     * observeLinkPreview instead, so its observer can be removed in release.
     */
    private fun subscribeComposites() {
        lifecycleOwner?.let { owner ->
            vm?.let { vm: WallWidgetVM ->
                authorView.bind(owner, vm.authorWidget)
                paragraphView.bind(owner, vm.paragraphWidget)
                processingImageView.bind(owner, vm.processingImageWidget)
                observeLinkPreview(owner, vm.linkWidget.preview, Observer { linkPreviewView.showPreview(it!!) })
                pollView.bind(owner, vm.pollWidget)
                buttonView.bind(owner, vm.buttonWidget)
                imageListView.bind(owner, vm.imageHorizontalListWidget)
                socialActionView.bind(owner, vm.socialActionWidget)
                dotMenuView.bind(owner, vm.dotMenuWidget)
            }
        }
    }

    // The plan ribbon takes the place of the dot menu while it is shown.
    private fun setRibbonState(displayed: Boolean) {
        dotMenuView.visibility = if (displayed) View.GONE else View.VISIBLE
        ribbonTop.visibility = if (displayed) View.VISIBLE else View.GONE
        ribbonBottom.visibility = if (!displayed) View.GONE else View.VISIBLE
    }

    /**
     * The pivot values are in pixels, so the 45-degree turn is around a point one pixel from the
     * left edge. Example with measuredWidth 320: integer division gives 320/4 = 80 and 320/32 =
     * 10, so the ribbon moves up by 70 pixels before it rotates.
     */
    private fun transformRibbonBottom(ribbon: View) {
        ribbon.doOnNextLayout {
            ribbon.pivotX = 1f
            ribbon.pivotY = 0.5f
            ribbon.y =
                ribbon.y - (ribbon.measuredWidth / 4 - ribbon.measuredWidth / 32)
            ribbon.rotation = 45F
        }
    }

    /**
     * Example with measuredWidth 320: x grows by 160 - 10 = 150 pixels and y shrinks by 40 + 10 =
     * 50 pixels, then the ribbon turns 45 degrees around the same pixel pivot as the bottom
     * ribbon.
     */
    private fun transformRibbonTop(ribbon: View) {
        ribbon.doOnNextLayout {
            ribbon.pivotX = 1f
            ribbon.pivotY = 0.5f
            ribbon.x =
                ribbon.x + (ribbon.measuredWidth / 2 - ribbon.measuredWidth / 32)
            ribbon.y =
                ribbon.y - (ribbon.measuredWidth / 8 + ribbon.measuredWidth / 32)
            ribbon.rotation = 45F
        }
    }

    /**
     * Releases the widgets bound in subscribeComposites; the link preview card is not released
     * here because linkPreviewRemoval detaches it instead.
     */
    private fun unbindChildren() {
        authorView.release()
        paragraphView.release()
        processingImageView.release()
        pollView.release()
        buttonView.release()
        imageListView.release()
        socialActionView.release()
        dotMenuView.release()
    }
}
