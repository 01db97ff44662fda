/*
 * Renders one comment row from a CommentWidgetVM: the author with up to three badges, an avatar
 * indented by reply depth, a replies prompt or loader, a like count, the date text, and child
 * widgets for paragraph, images, dot menu, link preview and sticker. bind drops the previous
 * model's observers, binds the child widgets and LiveData observers to the given owner, then
 * applies the current selection, highlight and sticker values at once. Later updates arrive
 * through the observer fields, which forward to the private setters. Clicks go to the current
 * model and do nothing once it is cleared. The selected and highlight background colours come from
 * the companion helpers.
 */
package uk.co.valroro.widgets.comment

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.min
import kotlin.math.roundToInt
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.WidgetCommentBinding
import uk.co.valroro.feature.account.ui.ensureEmailConfirmed
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.feature.preview.ui.LinkPreviewCard
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.kernel.Widget
import uk.co.valroro.kernel.booleanObserver
import uk.co.valroro.kernel.nonNullObserver
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.theme.widget.themeFromView
import uk.co.valroro.view.setViewVisible
import uk.co.valroro.widgets.author.setBadges
import uk.co.valroro.widgets.dotmenu.DotMenuWidget
import uk.co.valroro.widgets.image.ImageHorizontalListWidget
import uk.co.valroro.widgets.paragraph.ParagraphWidget
import uk.co.valroro.widgets.wall.FeedComponents

/**
 * Widget that displays a single comment.
 */
class CommentWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<CommentWidgetVM> {

    /**
     * Inflated and attached to this view on first access, which happens in init through postLink,
     * so the layout exists from construction.
     */
    private val binding: WidgetCommentBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetCommentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Cleared by release, so the click listeners' vm?. calls become no-ops until the next bind.
     */
    override var vm: CommentWidgetVM? = null
    /**
     * Set by bind and left as is by release.
     */
    var owner: LifecycleOwner? = null
    /**
     * Replaced with a new instance after each dispose, because RxJava disposes anything added to a
     * CompositeDisposable that is already disposed.
     */
    var disposables = CompositeDisposable()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        postLink.setOnClickListener { vm?.links?.refresh() }
        binding.titleText.setOnClickListener {
            // findFragment throws if this view is not hosted inside a Fragment, so the title click
            // needs a fragment host.
            val manager = it.findFragment<Fragment>().parentFragmentManager
            // onMoreClicked runs only when ensureEmailConfirmed returns true.
            if (context.ensureEmailConfirmed(manager)) {
                vm?.onMoreClicked()
            }
        }
        binding.bodyText.setOnClickListener { vm?.onContentClicked() }
        binding.contentLayout.setOnClickListener { vm?.onRepliesClicked() }
        binding.statusText.setOnClickListener { vm?.onRepliesClicked() }
        binding.avatarImage.setOnClickListener { vm?.onReplyClicked() }
        binding.linkLayout.setOnClickListener { vm?.onReplyClicked() }
        binding.actionIcon.setOnClickListener { vm?.onLikeClicked() }
    }

    override fun bind(owner: LifecycleOwner, vm: CommentWidgetVM) {
        // Runs while this.vm still holds the old model, so the old model's observers are the ones
        // removed.
        release()
        this.vm = vm
        this.owner = owner
        // Runs again now that vm is the new model, removing observers already on it, because
        // LiveData rejects the same observer added again under a different owner.
        removeObservers()
        subscribeComposites(owner, vm)
        bindViewModel(vm)
        // Component visibility is subscribed last, after all child widgets are bound.
        vm.components.observe(owner, visibilityObserver)
    }

    override fun release() {
        vm?.getCommentData()?.removeObserver(commentObserver)
        disposables.dispose()
        disposables = CompositeDisposable()
        removeObservers()
        vm = null
    }

    fun bindViewModel(vm: CommentWidgetVM) {
        // A null loading state counts as not selected.
        setCommentSelected(vm.loadingState.value ?: false)
        vm.events.value?.let(::setCommentHighlighted)
        vm.stickerUrl.value?.let(::setStickerImage)
    }

    fun subscribeComposites(owner: LifecycleOwner, vm: CommentWidgetVM) {
        paragraphWidget.bind(owner, vm.paragraph)
        vm.links.preview.observe(owner, linkPreviewObserver)
        imageContainer.bind(owner, vm.images)
        threeDotsMenu.bind(owner, vm.dotMenu)
        vm.getCommentData().observe(owner, commentObserver)
        vm.stickerUrl.observe(owner, stickerObserver)
        vm.loadingState.observe(owner, selectedObserver)
        vm.events.observe(owner, highlightObserver)
    }

    /**
     * Can be called with no model: the vm?. calls are skipped, but the child widgets are still
     * released.
     */
    fun removeObservers() {
        paragraphWidget.release()
        imageContainer.release()
        threeDotsMenu.release()
        vm?.components?.removeObserver(visibilityObserver)
        vm?.stickerUrl?.removeObserver(stickerObserver)
        vm?.loadingState?.removeObserver(selectedObserver)
        vm?.events?.removeObserver(highlightObserver)
        vm?.getCommentData()?.removeObserver(commentObserver)
        vm?.links?.preview?.removeObserver(linkPreviewObserver)
    }

    val paragraphWidget: ParagraphWidget
        get() = binding.paragraphWidget

    val stickerImage: ImageView
        get() = binding.thumbnailView

    val threeDotsMenu: DotMenuWidget
        get() = binding.dotMenu

    val imageContainer: ImageHorizontalListWidget
        get() = binding.imageList

    private val postLink: LinkPreviewCard
        get() = binding.linkPreview

    private fun bindLikes(data: CommentData) {
        // When the comment is not likeable, the icon and count are hidden and nothing else is
        // updated.
        binding.actionIcon.setViewVisible(data.likeable)
        binding.statusText.setViewVisible(data.likeable)
        if (!data.likeable) {
            return
        }
        binding.actionIcon.isSelected = data.liked
        val likesString = binding.statusText
        val theme = themeFromView(likesString)
        if (data.liked) {
            likesString.setTextColor(theme.color("post_tint"))
        } else {
            likesString.setTextColor(theme.color("post_detail"))
        }
        likesString.text = LargeNumbersFormatter.formatNumber(data.likeCount.toLong())
        // The count stays hidden at zero even for a likeable comment.
        binding.statusText.isVisible = data.likeCount > 0
        // While a like request is in progress the icon is replaced by a progress indicator
        if (data.likeProgressVisible) {
            binding.actionIcon.isVisible = false
            binding.progressBar.isVisible = true
        } else {
            binding.actionIcon.isVisible = true
            binding.progressBar.isVisible = false
        }
    }

    private fun setComment(data: CommentData?) {
        data?.apply {
            binding.subtitleText.text = author
            // Badges apply only when badgesEnabled; at most the first three are shown, at size
            // 10f.
            badges.takeIf { badgesEnabled }?.take(3)?.let {
                binding.subtitleText.setBadges(it, 10f)
            }

            // Replies are indented by 56dp per nesting level
            binding.avatarImage.updateLayoutParams<RelativeLayout.LayoutParams> {
                // For example, depth 2 gives 112dp, which is 336px at a display density of 3.
                leftMargin = with(Density(context)) {
                    (56f * depth).dp.toPx().roundToInt()
                }
            }
            when (viewRepliesState) {
                CommentRepliesState.SHOW_ONE_REPLY -> {
                    binding.bodyText.text = binding.bodyText.context.getString(R.string.comment_view_reply)
                    binding.bodyText.isVisible = true
                    binding.loadingProgress.isVisible = false
                }
                CommentRepliesState.SHOW_REPLIES, CommentRepliesState.SHOW_MORE_REPLIES -> {
                    // A count of 1 uses the singular text; any other count, such as 4, is filled
                    // into comment_view_replies as "4".
                    binding.bodyText.text = if (prevPageCount == 1) {
                        binding.bodyText.context.getString(R.string.comment_view_reply)
                    } else {
                        binding.bodyText.context.getString(R.string.comment_view_replies, prevPageCount.toString())
                    }
                    binding.bodyText.isVisible = true
                    binding.loadingProgress.isVisible = false
                }
                CommentRepliesState.NONE -> {
                    binding.bodyText.isVisible = false
                    binding.loadingProgress.isVisible = false
                }
                CommentRepliesState.LOADER -> {
                    // isInvisible keeps the body text's space in the layout, so the row does not
                    // shift while the loader shows.
                    binding.bodyText.isInvisible = true
                    binding.loadingProgress.isVisible = true
                }
            }
            // Set on every bind, so a recycled row shows the title again for a commentable comment.
            binding.titleText.isVisible = commentable
            // Skipped when the avatar view has no verified content image; a null avatar URL is
            // passed as an empty string.
            binding.avatarImage.verifiedContentImage?.let {
                GlideImageDisplayer2.displayImageCached(
                    url = avatar.orEmpty(),
                    imageView = it,
                    id = id.toLong(),
                    type = placeHolderId
                )
            }
            binding.avatarImage.setVerified(verified)
            binding.footerText.text = dateText
            bindLikes(this)
        }
    }

    private fun setCommentHighlighted(event: SingleUseEvent<Boolean>) {
        // Animates only when consume returns a value.
        event.consume()?.let {
            val startColor = regularItemColor
            val finishColor = selectedItemColor
            val animator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, finishColor)
            animator.apply {
                // Each pass takes 200ms. A repeat count of 5 with REVERSE gives six passes, 1200ms
                // in all, ending back on the regular colour even if the comment is selected.
                duration = 200
                addUpdateListener { binding.bottomLayout.setBackgroundColor(it.animatedValue as Int) }
                repeatCount = 5
                repeatMode = ValueAnimator.REVERSE
                start()
            }
        }
    }

    private fun setCommentSelected(selected: Boolean) {
        binding.bottomLayout.setBackgroundColor(
            if (selected) {
                selectedItemColor
            } else {
                regularItemColor
            }
        )
    }

    private fun setComponentVisibility(visibility: List<FeedComponents>) {
        // Any component missing from the list is hidden, so an empty list hides all four.
        paragraphWidget.isVisible = visibility.contains(FeedComponents.PARAGRAPH)
        postLink.isVisible = visibility.contains(FeedComponents.LINKS)
        imageContainer.isVisible = visibility.contains(FeedComponents.IMAGE_LIST)
        stickerImage.isVisible = visibility.contains(FeedComponents.STICKER)
    }

    private fun setStickerImage(url: String) {
        Glide.with(context)
            .load(url)
            .into(stickerImage)
    }

    /**
     * These observer fields are initialised after the init block runs, so init must not refer to
     * them.
     */
    private val commentObserver: Observer<CommentData?> = nonNullObserver(::setComment)

    private val visibilityObserver: Observer<List<FeedComponents>> = nonNullObserver(::setComponentVisibility)

    private val stickerObserver: Observer<String> = nonNullObserver(::setStickerImage)

    /**
     * A null preview value throws here, so the preview LiveData must only carry non-null values.
     */
    private val linkPreviewObserver = Observer<LinkPreview> { postLink.showPreview(it!!) }

    private val selectedObserver: Observer<Boolean> = booleanObserver(::setCommentSelected)

    private val highlightObserver: Observer<SingleUseEvent<Boolean>> = nonNullObserver(::setCommentHighlighted)

    /**
     * Both colours are read from the theme on each access and are not cached.
     */
    private val regularItemColor: Int
        get() = regularColor(context)

    private val selectedItemColor: Int
        get() = selectedColor(context)

    companion object {
        // Each channel is ratio × first + (1 − ratio) × second, truncated and capped at 255. For
        // example, blue values 200 and 100 at ratio 0.1 give 20 + 90 = 110.
        fun blendColors(ratio: Float, firstColor: Int, secondColor: Int): Int {
            val ratio1 = ratio
            val invRatio = 1f - ratio1
            val b = min(((firstColor and 0xff) * ratio1 + (secondColor and 0xff) * invRatio).toInt(), 255)
            val g = min((((firstColor shr 8) and 0xff) * ratio1 + ((secondColor shr 8) and 0xff) * invRatio).toInt(), 255)
            val r = min((((firstColor shr 16) and 0xff) * ratio1 + ((secondColor shr 16) and 0xff) * invRatio).toInt(), 255)
            // The alpha is always 0xff, whatever the input alphas. The Long sum wraps to a
            // negative Int, which is the usual opaque ARGB form.
            return (b + (g shl 8) + (r shl 16) + 0xff000000L).toInt()
        }

        fun regularColor(context: Context): Int {
            return ThemeColor.POST_BACKGROUND.colorInt(context)
        }

        // Gives 10% of the tint mixed with 90% of the post background.
        fun selectedColor(context: Context): Int {
            return blendColors(
                0.1f,
                ThemeColor.POST_TINT.colorInt(context),
                ThemeColor.POST_BACKGROUND.colorInt(context)
            )
        }
    }
}
