/*
 * A ConstraintLayout view that shows a link preview card with a title, the link's host, an
 * optional image and an optional close button. Styled attributes read in init pick the layout and
 * whether it can be closed. onFinishInflate then inflates that layout into this view and caches
 * its child views, which every later call uses through null-safe access. setLoading swaps the
 * loading group and the card, showPreview fills the card, and dismiss hides everything and posts
 * an event on onClose.
 */
package uk.co.valroro.feature.preview.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.withStyledAttributes
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.feature.preview.R
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.drawableTransitionOptions
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.lib.color.withAlpha

class LinkPreviewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    internal val onClose = MutableLiveData<SingleUseEvent<Unit>>()

    internal var closeable: Boolean = false

    private var cardView: MaterialCardView? = null
    private var titleView: TextView? = null
    private var urlView: TextView? = null
    private var imageView: ImageView? = null
    private var closeButton: View? = null
    private var loadingGroup: Group? = null

    @LayoutRes
    private var layoutRes = R.layout.link_preview_card

    private var loading = false

    init {
        context.withStyledAttributes(attrs, R.styleable.LinkPreviewCard) {
            // Mode defaults to 1, which, like any value other than 2, selects the full layout.
            val mode = getInt(R.styleable.LinkPreviewCard_mode, 1)
            // This has to run before onFinishInflate, because layoutRes is only read there.
            setMode(mode)
            closeable = getBoolean(R.styleable.LinkPreviewCard_closeable, false)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children exist only after XML inflation calls this method; before that every cached view
        // is null and the view updates do nothing.
        View.inflate(context, layoutRes, this)

        cardView = findViewById<MaterialCardView>(R.id.link_preview_card).apply {
            setStrokeColor(ThemeColor.POST_DETAIL.colorInt(this@LinkPreviewCard.context).withAlpha(0.2f))
        }

        titleView = findViewById(R.id.link_preview_title)
        urlView = findViewById(R.id.link_preview_host)
        closeButton = findViewById<View>(R.id.link_preview_close)?.apply {
            // closeable is read once here, so changing it after inflation does not show or hide
            // the button.
            isVisible = closeable
        }
        imageView = findViewById<ImageView>(R.id.link_preview_image)?.apply {
            clipToOutline = true
        }
        loadingGroup = findViewById(R.id.link_preview_loading)
    }

    fun showPreview(preview: LinkPreview) {
        isVisible = true
        setLoading(false)
        titleView?.text = preview.title
        // Only the host part of the URL is shown, and it is null when the URL has no host.
        urlView?.text = Uri.parse(preview.url).host
        loadImage(preview)
        closeButton?.setOnClickListener {
            // Clearing the Glide request stops an image load that is still running from filling
            // the view after dismissal.
            imageView?.let { Glide.with(it.context).clear(it) }
            dismiss()
        }
    }

    fun dismiss() {
        isVisible = false
        loadingGroup?.isVisible = false
        cardView?.isVisible = false
        onClose.postEvent(Unit)
    }

    @VisibleForTesting
    internal fun setMode(mode: Int) {
        layoutRes = when (mode) {
            2 -> R.layout.link_preview_card_compact
            else -> R.layout.link_preview_card
        }
    }

    internal fun setLoading(value: Boolean) {
        loading = value
        isVisible = true
        loadingGroup?.isVisible = value
        // The loading group and the card are always opposite, while this view itself stays
        // visible.
        cardView?.isVisible = !value
    }

    fun loadImage(preview: LinkPreview) {
        imageView?.let { view ->
            if (preview.imageUrl.isNullOrBlank()) {
                // A null or blank imageUrl hides the image instead of starting a load.
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                Glide.with(view.context)
                    .load(preview.imageUrl)
                    .transition(drawableTransitionOptions())
                    .into(view)
            }
        }
    }
}
