/*
 * Binds one ArchiveItem into a reusable list row, filling its title, type label and icon,
 * duration, published time, download controls, cover image and premium ribbon. The click listeners
 * are installed once in init and read the mutable item field, so each click reports whichever item
 * bindItem stored last, with a numeric code for the action. Because holders are reused, bindItem
 * sets every view's visibility on each call instead of relying on layout defaults. It applies the
 * cover image and premium state last, so their visibility choices override earlier steps. Text
 * colours depend on viewType, which must be assigned before bindItem for the colours to be
 * applied.
 */
package uk.co.valroro.feature.archive.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide

import timber.log.Timber

import java.lang.ref.WeakReference

import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.adapter.MediaLengthFormatter
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.peekBestByRatioAndSpec
import uk.co.valroro.feature.archive.domain.ArchiveItem
import uk.co.valroro.feature.archive.domain.ArchiveItemType
import uk.co.valroro.feature.archive.domain.ArchiveViewType
import uk.co.valroro.feature.paywall.ui.displayName
import uk.co.valroro.feature.paywall.ui.loadLogo
import uk.co.valroro.helpers.formatRelativeTime
import uk.co.valroro.image.onLoadFailed
import uk.co.valroro.image.onResourceReady
import uk.co.valroro.lib.design.R as DesignR
import uk.co.valroro.theme.widget.image.DAppCompatImageView
import uk.co.valroro.theme.widget.layout.DMaterialCardView
import uk.co.valroro.theme.widget.layout.DRelativeLayout
import uk.co.valroro.theme.widget.text.DTextView
import uk.co.valroro.theme.widget.themeFromContext
import uk.co.valroro.view.setViewGone

class ArchiveViewHolder(rootView: View, private val viewClick: (ArchiveItem, Int) -> Unit) : BaseEndlessListViewHolder2<ArchiveItem, Void>(rootView) {

    /**
     * Kept as a property so the listeners and the colour and drawable lookups can reach the root
     * view's context after construction.
     */
    private val itemRoot: View = rootView

    /**
     * Each view is looked up on first access and cached by lazy. All but cardImage are nullable
     * and used through safe calls, so layouts that lack some of these ids still bind without
     * failing.
     */
    val name: TextView? by lazy { itemView.findViewById<TextView>(R.id.v7) }
    val liveIndicator: View? by lazy { itemView.findViewById<View>(R.id.k6) }
    /**
     * Declared non-null, so the layout must contain this id; otherwise the first access fails on
     * the null returned by findViewById.
     */
    val cardImage: ImageView by lazy { itemView.findViewById<ImageView>(R.id.P1) }
    val duration: TextView? by lazy { itemView.findViewById<TextView>(R.id.Z2) }
    val premiumContent: View? by lazy { itemView.findViewById<View>(R.id.F8) }
    val premiumBanner: View? by lazy { itemView.findViewById<View>(R.id.B0) }
    val ribbonTop: View? by lazy { itemView.findViewById<View>(R.id.A9) }
    val ribbonImage: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.y9) }
    val ribbonText: TextView? by lazy { itemView.findViewById<TextView>(R.id.z9) }
    val archivePremiumOverlay: View? by lazy { itemView.findViewById<View>(R.id.D0) }
    val articleTime: TextView? by lazy { itemView.findViewById<TextView>(R.id.H0) }
    val buttonDownload: RelativeLayout? by lazy { itemView.findViewById<RelativeLayout>(R.id.U2) }
    val downloadProgressBar: ProgressBar? by lazy { itemView.findViewById<ProgressBar>(R.id.W2) }
    val downloadImage: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.V2) }
    val downloadedCard: DMaterialCardView? by lazy { itemView.findViewById<DMaterialCardView>(R.id.X2) }
    val itemType: DTextView? by lazy { itemView.findViewById<DTextView>(R.id.H5) }
    val itemTypeIcon: DAppCompatImageView? by lazy { itemView.findViewById<DAppCompatImageView>(R.id.I5) }
    val archiveTypeIcon: DAppCompatImageView? by lazy { itemView.findViewById<DAppCompatImageView>(R.id.E0) }
    val itemTime: DTextView? by lazy { itemView.findViewById<DTextView>(R.id.G5) }
    val itemPoint: DAppCompatImageView? by lazy { itemView.findViewById<DAppCompatImageView>(R.id.A0) }
    val cardViewImage: DMaterialCardView? by lazy { itemView.findViewById<DMaterialCardView>(R.id.Q1) }
    val controlsOverlay: DRelativeLayout? by lazy { itemView.findViewById<DRelativeLayout>(R.id.D2) }
    val placeholder: View? by lazy { itemView.findViewById<View>(R.id.d8) }

    /**
     * Stays null until the first bindItem, and every listener ignores clicks while it is null.
     */
    private var item: ArchiveItem? = null
    private val mediaLengthFormatter = MediaLengthFormatter()
    /**
     * Read only when viewType is FOLDER, where it is passed to setViewGone on the title.
     */
    internal var ellipsizeTitle: Boolean = false

    /**
     * While this is null or a type other than LIST or ARTICLE_LIST, applyTextColors leaves the
     * text colours unchanged.
     */
    var viewType: ArchiveViewType? = null

    // Click codes passed to viewClick: 1 = open item, 2 = download, 3 = long click
    init {
        itemRoot.setOnClickListener {
            item?.let {
                viewClick(it, 1)
            }
        }

        ribbonTop?.setOnClickListener {
            item?.let {
                viewClick(it, 1)
            }
        }

        // Swaps the download icon for the progress bar before calling back, so the row shows
        // progress at once; the next bindItem resets both from the item's download flags.
        buttonDownload?.setOnClickListener {
            item?.let {
                downloadImage?.visibility = View.GONE
                downloadProgressBar?.visibility = View.VISIBLE
                viewClick(it, 2)
            }
        }

        itemRoot.setOnLongClickListener {
            // Returning true consumes the long press, so Android does not also deliver the plain
            // click with code 1.
            return@setOnLongClickListener true.also { item?.let { item -> viewClick(item, 3) } }
        }

        // Installed once per holder rather than on each bind, because the transform changes
        // position and rotation that later binds do not reset.
        ribbonTop?.apply { transformRibbonTop(this) }
    }

    /**
     * Types not listed, such as LIVE_STREAM, fall back to the document icon, unlike
     * getTypeIconRes, which returns 0 for them.
     */
    private fun getIconResource(type: ArchiveItemType): Int {
        return when (type) {
            ArchiveItemType.AUDIO -> R.drawable.P
            ArchiveItemType.VIDEO -> R.drawable.L
            ArchiveItemType.IMAGE -> R.drawable.x
            ArchiveItemType.DOCUMENT -> DesignR.drawable.design_ic_small_document
            ArchiveItemType.ARTICLE -> R.drawable.g
            else -> DesignR.drawable.design_ic_small_document
        }
    }

    /**
     * Without apiImage, clearing the Glide target cancels any request still pending from the row's
     * previous item, so a recycled row cannot receive a stale image.
     */
    private fun bindCardImage(item: ArchiveItem) {
        val apiImage = item.apiImage
        if (apiImage == null) {
            placeholder?.visibility = View.VISIBLE
            Glide.with(cardImage).clear(cardImage)
            cardImage.setImageDrawable(null)
            return
        }
        placeholder?.visibility = View.GONE
        // With an image present this hides archiveTypeIcon and unchecks cardViewImage, undoing
        // what bindItem set earlier for audio, document and article items.
        archiveTypeIcon?.visibility = View.GONE
        cardViewImage?.applyCheckedState(false)

        cardImage.peekBestByRatioAndSpec(apiImage) {
            // The callback's argument may be null; videos take videoUrl and every other type takes
            // imageUrl.
            val url = when (item.fileType) {
                ArchiveItemType.VIDEO -> it?.videoUrl()
                else -> it?.imageUrl()
            }
            if (url.isNullOrBlank()) {
                Glide.with(cardImage).clear(cardImage)
                placeholder?.visibility = View.VISIBLE
            } else {
                // The placeholder stays visible during loading and after a failure; only
                // onResourceReady hides it.
                placeholder?.visibility = View.VISIBLE
                // The success callback reaches the ImageView through this weak reference and sets
                // the loaded url as its content description.
                val reference = WeakReference(cardImage)
                Glide.with(cardImage).load(url)
                        .onLoadFailed { e, _, _, _ ->
                            placeholder?.visibility = View.VISIBLE
                            Timber.w(e, "Failed to load image")
                        }
                        .onResourceReady { _, _, _, _, _ ->
                            placeholder?.visibility = View.GONE
                            reference.get()?.contentDescription = url
                        }.into(cardImage)
            }
        }
    }

    /**
     * Both controls are hidden first, and only free, downloadable items may show one. Being
     * downloaded shows the progress bar, already downloaded leaves both hidden, and anything else
     * shows the download icon.
     */
    private fun updateDownloadVisibility(item: ArchiveItem) {
        downloadImage?.visibility = View.GONE
        downloadProgressBar?.visibility = View.GONE
        if (!item.premiumStatus.isFree()) return
        if (!item.canBeDownloaded()) return
        when {
            item.isBeingDownloaded -> {
                downloadImage?.visibility = View.GONE
                downloadProgressBar?.visibility = View.VISIBLE
            }
            item.isDownloaded -> Unit
            else -> {
                downloadImage?.visibility = View.VISIBLE
                downloadProgressBar?.visibility = View.GONE
            }
        }
    }

    private fun updatePremiumState(item: ArchiveItem) {
        applyPremiumVisibility(item)
        applyTextColors(item)
    }

    /**
     * A non-null plan shows the ribbon, its logo and label and the banner, and hides the controls
     * overlay; without a plan the reverse holds.
     */
    private fun applyPremiumVisibility(item: ArchiveItem) {
        val plan = item.premiumStatus.plan
        val hasPlan = plan != null

        ribbonTop?.visibility = if (hasPlan) View.VISIBLE else View.GONE
        ribbonImage?.visibility = if (hasPlan) View.VISIBLE else View.GONE
        ribbonText?.visibility = if (hasPlan) View.VISIBLE else View.GONE
        premiumBanner?.visibility = if (hasPlan) View.VISIBLE else View.GONE

        controlsOverlay?.visibility = if (hasPlan) View.GONE else View.VISIBLE

        // The premium overlay needs both an image and a plan.
        archivePremiumOverlay?.visibility = when {
            !item.hasImage -> View.GONE
            plan != null -> View.VISIBLE
            else -> View.GONE
        }

        plan?.let { subscriptionPlan ->
            ribbonImage?.let { subscriptionPlan.loadLogo(it) }
            // A safe-call assignment skips its right side when ribbonText is null, so the !! here
            // runs only when ribbonText exists.
            ribbonText?.text = subscriptionPlan.displayName(ribbonText!!.context)
        }
    }

    private fun applyTextColors(item: ArchiveItem) {
        val hasPremiumPlan = item.premiumStatus.plan != null
        // Colours are rebuilt on every bind for list layouts, so a reused row never keeps the
        // faded colours of a previous premium item.
        if (viewType == ArchiveViewType.ARTICLE_LIST || viewType == ArchiveViewType.LIST) {
            val context = itemRoot.context
            val textColor = themeFromContext(context).color("wall_text")
            val detailColor = themeFromContext(itemRoot.context).color("wall_detail")

            // Rebuilding the colour from its own four channels leaves it equal to the theme
            // colour.
            var titleColor = Color.argb(Color.alpha(textColor), Color.red(textColor), Color.green(textColor), Color.blue(textColor))
            var subtitleColor = Color.argb(Color.alpha(detailColor), Color.red(detailColor), Color.green(detailColor), Color.blue(detailColor))
            if (hasPremiumPlan) {
                // An alpha of 76 out of 255 fades the text to about 30 percent opacity; for
                // example, a text colour of 0xFF202020 becomes 0x4C202020.
                titleColor = Color.argb(76, Color.red(textColor), Color.green(textColor), Color.blue(textColor))
                subtitleColor = Color.argb(76, Color.red(detailColor), Color.green(detailColor), Color.blue(detailColor))
            }
            name?.setTextColor(ColorStateList.valueOf(titleColor))
            itemTypeIcon?.setColorFilter(subtitleColor, PorterDuff.Mode.SRC_IN)
            itemPoint?.setColorFilter(subtitleColor, PorterDuff.Mode.SRC_IN)
            itemType?.setTextColor(ColorStateList.valueOf(subtitleColor))
            articleTime?.setTextColor(ColorStateList.valueOf(subtitleColor))
            itemTime?.setTextColor(ColorStateList.valueOf(subtitleColor))
        }
    }

    // Turns the ribbon into a diagonal corner banner once it has been measured
    private fun transformRibbonTop(ribbonTop: View) {
        ribbonTop.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself on its first call, so the shift and rotation run
                // only once.
                v.removeOnLayoutChangeListener(this)
                ribbonTop.pivotX = 1.0f
                ribbonTop.pivotY = 0.5f
                // Integer division on measuredWidth: at 320 pixels, x moves by 160 - 10 = 150 and
                // y moves up by 40 + 10 = 50 before the 45 degree turn.
                ribbonTop.x += (ribbonTop.measuredWidth / 2) - (ribbonTop.measuredWidth / 32)
                ribbonTop.y -= (ribbonTop.measuredWidth / 8) + (ribbonTop.measuredWidth / 32)
                ribbonTop.rotation = 45.0f
            }
        })
    }

    /**
     * Forwards to bindItem; both casts are to the types the parameters already have.
     */
    override fun bindCustomView(obj: ArchiveItem, sub: Void?) {
        bindItem(obj as ArchiveItem, sub as Void?)
    }

    fun bindItem(element: ArchiveItem, subelement: Void?) {
        this.item = element
        name?.text = element.name
        // INVISIBLE rather than GONE keeps the indicator's space, so rows with and without it keep
        // the same layout.
        liveIndicator?.visibility = if (element.fileType == ArchiveItemType.LIVE_STREAM) View.VISIBLE else View.INVISIBLE
        itemTypeIcon?.setImageDrawable(ContextCompat.getDrawable(itemRoot.context, getIconResource(element.fileType)))
        itemType?.text = element.fileType.value
        // Audio replaces the enum's value with a string resource.
        if (element.fileType == ArchiveItemType.AUDIO) {
            itemType?.text = itemRoot.context.getString(R.string.f)
        }
        // Marked checked on every bind, and cardViewImage only for audio, document and article;
        // bindCardImage unchecks cardViewImage when the item has an image.
        downloadedCard?.applyCheckedState(true)
        if (element.fileType == ArchiveItemType.AUDIO || element.fileType == ArchiveItemType.DOCUMENT || element.fileType == ArchiveItemType.ARTICLE) {
            cardViewImage?.applyCheckedState(true)
        }

        val typeRes = getTypeIconRes(element)
        // A zero result means no type icon; only this branch resets cardImage's padding, and the
        // other branch leaves the padding unchanged.
        if (typeRes != 0) {
            archiveTypeIcon?.setImageDrawable(ContextCompat.getDrawable(archiveTypeIcon!!.context, typeRes))
            archiveTypeIcon?.visibility = View.VISIBLE
        } else {
            cardImage.setPadding(0, 0, 0, 0)
            archiveTypeIcon?.visibility = View.GONE
        }
        liveIndicator?.visibility = if (element.fileType == ArchiveItemType.LIVE_STREAM) View.VISIBLE else View.INVISIBLE
        updateDownloadVisibility(element)

        // Duration and itemTime receive the same formatted length; without a duration the text is
        // reset to the formatted value of 0.
        if (element.hasDuration()) {
            duration?.visibility = View.VISIBLE
            itemPoint?.visibility = View.VISIBLE
            itemTime?.visibility = View.VISIBLE
            duration?.text = mediaLengthFormatter.format(element.duration)
            itemTime?.text = mediaLengthFormatter.format(element.duration)
        } else {
            duration?.visibility = View.GONE
            itemTime?.visibility = View.GONE
            itemPoint?.visibility = View.GONE
            duration?.text = mediaLengthFormatter.format(0)
        }

        val file = element.file
        // The date is shown only when present and not hidden; otherwise the text is cleared so a
        // reused holder does not keep the previous row's date.
        if (file?.publishedAt != null && !file.hidePublishedDate) {
            articleTime?.text = formatRelativeTime(file.publishedAt, itemView.context)
            // This overwrites the itemPoint visibility set in the duration block, so the final
            // visibility of the dot depends only on whether a date is shown.
            itemPoint?.visibility = View.VISIBLE
        } else {
            itemPoint?.visibility = View.GONE
            articleTime?.text = ""
        }

        if (viewType == ArchiveViewType.FOLDER) {
            name?.let { it.setViewGone(ellipsizeTitle) }
        }

        bindCardImage(element)

        // Always hidden here; none of the later steps show it.
        premiumContent?.visibility = View.GONE
        updatePremiumState(element)
    }

    /**
     * Returns 0 for types with no overlay icon, which bindItem treats as "hide archiveTypeIcon".
     */
    private fun getTypeIconRes(item: ArchiveItem): Int {
        return when (item.fileType) {
            ArchiveItemType.AUDIO -> R.drawable.P
            ArchiveItemType.DOCUMENT -> DesignR.drawable.design_ic_small_document
            ArchiveItemType.ARTICLE -> R.drawable.g
            else -> 0
        }
    }

    companion object {

    }
}
