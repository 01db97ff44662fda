/*
 * Binds a PostElementHeader into a RecyclerView cell as either centred text or an image with a
 * bottom caption, plus a down-arrow or lock icon. Clicks and setItemCount act on the header stored
 * by bind, so they do nothing before the first bind. A tap on a header that needs the paywall
 * launches it and calls onPaywallSuccess on success; any other tap asks the scroller to advance.
 * The paywall check reads the item count kept by bind or setItemCount.
 */
package uk.co.valroro.adapter.immersive

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha

class PostElementHeaderHolder(
    itemView: View,
    private val paywallNavigation: PaywallNavigation?,
    private val scroll: BiDirectionalScroll?,
    private val onPaywallSuccess: (() -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    private val bottomArrowIcon: ImageView = itemView.findViewById(R.id.bottom_arrow_icon)
    private val imagePlay: View = itemView.findViewById(R.id.image_play)

    private val itemBottomContainer = itemView.findViewById<View>(R.id.item_bottom_container)
    private val textBottom = itemView.findViewById<TextView>(R.id.text_bottom)
    private val textCenter = itemView.findViewById<TextView>(R.id.text_center)
    private val imageLoader = itemView.findViewById<View>(R.id.image_loader)
    private val image = itemView.findViewById<ImageView>(R.id.image)

    private var itemCount: Int = 0
    private var currentHeader: PostElementHeader? = null
    private var isLastItem = true

    init {
        itemView.setOnClickListener { v ->
            currentHeader?.let { header ->
                if (header.needsPaywall()) {
                    startPaywall()
                } else {
                    scroll?.advance()
                }
            }
        }
        // Both text views get the same auto-size setup once, at construction, because it does not
        // depend on the bound header.
        arrayOf(textBottom, textCenter).forEach { applyTextStyle(it) }
    }

    fun bind(postElementHeader: PostElementHeader, position: Int, itemCount: Int) {
        this.itemCount = itemCount
        currentHeader = postElementHeader
        // An item is last when its position is at or past the final index, e.g. position 2 with
        // itemCount 3.
        isLastItem = position >= itemCount - 1
        imagePlay.isVisible = postElementHeader.isVideo
        val headerImage = postElementHeader.headerImage
        // A header without an image is shown as centred text; a header with one is shown as the
        // image plus a bottom caption.
        if (headerImage == null) {
            bindText(postElementHeader)
        } else {
            bindImage(postElementHeader, headerImage)
        }
        bindArrow(postElementHeader)
    }

    /**
     * Updates the count without rebinding, and launches the paywall at once if the bound header
     * now needs it, e.g. a disallowed header whose list shrinks to one item.
     */
    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
        currentHeader?.let {
            if (it.needsPaywall()) startPaywall()
        }
    }

    private fun applyTextStyle(view: TextView) {
        // Text shrinks uniformly to fit, between 2 and 35 dip in steps of 2.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            view,
            2,
            35,
            2,
            TypedValue.COMPLEX_UNIT_DIP
        )
    }

    private fun bindArrow(header: PostElementHeader) {
        // Allowed headers show a down arrow on every item but the last; disallowed headers always
        // show a lock.
        if (header.isAllowed) {
            bottomArrowIcon.isVisible = !isLastItem
            bottomArrowIcon.setImageResource(R.drawable.ic_arrow_down)
        } else {
            bottomArrowIcon.isVisible = true
            bottomArrowIcon.setImageResource(R.drawable.ic_lock)
        }
    }

    private fun bindImage(header: PostElementHeader, headerImage: Image) {
        textCenter.isVisible = false
        textBottom.isVisible = true
        textBottom.text = header.headerText
        itemBottomContainer.isVisible = true
        // Only a non-empty caption gets a tinted background.
        if (!header.headerText.isNullOrEmpty()) {
            itemBottomContainer.setBackgroundColor(
                ThemeColor.POST_BACKGROUND
                    .colorInt(itemView.context)
                    .withAlpha(0.8f)
            )
        }
        image.loadImage(headerImage, imageLoader)
    }

    private fun bindText(header: PostElementHeader) {
        textCenter.isVisible = true
        textCenter.text = header.headerText
        itemBottomContainer.isVisible = false
        // On any item but the last, the bottom container stays visible but transparent, with its
        // text hidden.
        if (!isLastItem) {
            textBottom.isVisible = false
            itemBottomContainer.isVisible = true
            itemBottomContainer.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * The paywall is needed only when access is denied and the list holds exactly one item.
     */
    private fun PostElementHeader.needsPaywall() = !isAllowed && itemCount == 1

    private fun startPaywall() {
        // Only a Success result triggers the callback.
        paywallNavigation?.launch(PaywallNavigation.Args(
            PaywallNavigation.SourceType.POST_DETAIL_VIEW, PaywallNavigation.SourceId.POST)) { result ->
                if (result is PaywallNavigation.Result.Success)
                    onPaywallSuccess?.invoke()
            }
    }

    companion object
}
