/*
 * Binds an article search result row, taking its text, published time, thumbnail and premium
 * badges from the ArchiveItem inside a SearchListItem.ArticleItem. bindCustomView stores the item
 * and fills the text and type icon, then calls setCardImage and updatePremiumState in that order,
 * so the image step can override the icon and stroke set earlier. The single click listener
 * registered in init reads the stored item at tap time, so a recycled holder reports its latest
 * row.
 */
package uk.co.valroro.domain.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import java.lang.ref.WeakReference
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.archive.domain.ArchiveItem
import uk.co.valroro.feature.archive.domain.ArchiveItemType
import uk.co.valroro.feature.paywall.ui.loadLogo
import uk.co.valroro.helpers.formatRelativeTime
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.image.ImageDisplayType
import uk.co.valroro.image.doOnResourceReady
import uk.co.valroro.theme.widget.layout.applyStrokeWidth

internal class ArchiveViewHolder(
    rootView: View,
    private val viewClick: (ArchiveItem) -> Unit
) : BaseEndlessListViewHolder2<SearchListItem, Void>(rootView) {
    private val name by lazy { rootView.findViewById<TextView>(R.id.v7) }
    private val cardImage by lazy { rootView.findViewById<ImageView>(R.id.P1) }
    private val archivePremiumBannerIndicator by lazy { rootView.findViewById<View>(R.id.B0) }
    private val archivePremiumOverlay by lazy { rootView.findViewById<View>(R.id.D0) }
    private val archivePremiumBannerTextIndicator by lazy { rootView.findViewById<ImageView>(R.id.C0) }
    private val articleTime by lazy { rootView.findViewById<TextView>(R.id.H0) }
    private val archiveTypeIcon by lazy { rootView.findViewById<ImageView>(R.id.E0) }
    private val cardViewImage by lazy { rootView.findViewById<MaterialCardView>(R.id.Q1) }

    /**
     * This stays null until the first ArticleItem bind, and a click before then does nothing.
     */
    private var article: SearchListItem.ArticleItem? = null

    init {
        rootView.setOnClickListener { onClick() }
    }

    override fun bindCustomView(element: SearchListItem, payload: Void?) {
        // Other SearchListItem subtypes are ignored and leave both the row and the stored article
        // unchanged.
        if (element is SearchListItem.ArticleItem) {
            article = element
            name?.text = element.value.name
            if (element.value.fileType == ArchiveItemType.AUDIO || element.value.fileType == ArchiveItemType.DOCUMENT || element.value.fileType == ArchiveItemType.ARTICLE) {
                cardViewImage?.applyStrokeWidth(true)
            }
            ContextCompat.getDrawable(
                archiveTypeIcon.context,
                R.drawable.g
            )?.let {
                archiveTypeIcon?.setImageDrawable(it)
                archiveTypeIcon?.visibility = View.VISIBLE
            } ?:
            run {
                cardImage.setPadding(0,0,0,0)
                archiveTypeIcon?.visibility = View.GONE
            }

            // The time is shown only when a file with a publishedAt exists and its date is not
            // marked hidden.
            if (element.value.file?.publishedAt != null && !element.value.file.hidePublishedDate) {
                val text = element.value.file.publishedAt
                articleTime?.text = formatRelativeTime(
                    text,
                    itemView.context
                )
            } else {
                // The time text is cleared so a reused holder does not keep the previous row's
                // date.
                articleTime?.text = ""
            }

            setCardImage(element.value)
            updatePremiumState(element.value)
        }
    }

    /**
     * This runs after bindCustomView has shown the type icon. When apiImage exists, it hides that
     * icon again and turns the card stroke off.
     */
    private fun setCardImage(item: ArchiveItem) {
        item.apiImage?.let {
            archiveTypeIcon?.visibility = View.GONE
            cardViewImage?.applyStrokeWidth(false)
        }

        // The image view is cleared before the new display starts, and then the URL is picked.
        // Videos use bestVersion, and other types prefer the square_480 version and fall back to
        // versionForWidth at 300. For example, a document whose versions lack square_480 loads the
        // 300-wide version, and a null apiImage gives a null URL.
        GlideImageDisplayer2.also { it.clear(cardImage) }.run {
            val image = if (item.fileType == ArchiveItemType.VIDEO) {
                item.apiImage?.bestVersion(itemView.context)?.url
            } else {
                val squareImage = item.apiImage?.versions?.get("square_480")
                squareImage?.url ?: item.apiImage?.versionForWidth(itemView.context, 300f)?.url
            }

            // The image view is held weakly so the ready callback does not keep it alive. Once the
            // image is loaded, the URL becomes its content description.
            val imageViewReference = WeakReference(cardImage)
            displayImage(
                url = image,
                imageView = cardImage,
                imageDisplayType = ImageDisplayType.PLAIN,
                block = {
                    it.doOnResourceReady { _, _, _, _, _ ->
                        imageViewReference.get()?.contentDescription = image
                    }
                }
            )
        }
    }

    /**
     * Each indicator's visibility is set on both paths, so a recycled row loses the badges of an
     * earlier premium item. The overlay needs both a plan and hasImage.
     */
    private fun updatePremiumState(item: ArchiveItem) {
        val isNetworkPremium = item.premiumStatus.plan != null
        archivePremiumBannerIndicator?.isVisible = isNetworkPremium
        archivePremiumBannerTextIndicator?.isVisible = isNetworkPremium
        archivePremiumOverlay?.isVisible = item.hasImage && isNetworkPremium
        if (isNetworkPremium) {
            item.premiumStatus.plan?.let {
                it.loadLogo(archivePremiumBannerTextIndicator)
            }
        }
    }

    private fun onClick() {
        article?.let { viewClick.invoke(it.value) }
    }
}
