/*
 * Shows an image inside a circular card or, when no image is set, a placeholder drawable scaled by
 * a dimension resource. Setting avatar or placeholderTint reloads the inner image view, while
 * placeholderBackgroundTint only recolours the card. A white value in either tint falls back to a
 * theme colour. Construction inflates the layout, then reads styled attributes whose assignments
 * fire the observers below.
 */
package uk.co.valroro.lib.design.avatar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import kotlin.properties.Delegates
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.feature.image.ui.createPlaceholder
import uk.co.valroro.feature.image.ui.loadImage
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.design.R

class AvatarView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {
    /**
     * Changing this tint reloads the current avatar so the placeholder drawable is rebuilt in the
     * new colour; before imageView exists the safe call makes the observer do nothing.
     */
    @get:ColorInt
    var placeholderTint: Int by Delegates.observable(Color.WHITE) { _, _, color ->
        imageView?.loadAvatarImage(avatar, color)
    }
    /**
     * A null image shows the placeholder at placeholderScale; any other image is shown at scale 1.
     */
    var avatar: Image? by Delegates.observable<Image?>(null) { _, _, image ->
        imageView?.loadAvatarImage(image, placeholderTint)
    }
    @get:ColorInt
    var placeholderBackgroundTint: Int by Delegates.observable(Color.WHITE) { _, _, color ->
        setCardColor(color)
    }
    private var imageView: ImageView? = null
    /**
     * This is read when the resource is parsed as a float. It must be initialised before init
     * runs, because the tint assignments in initView reach applyImageScale.
     */
    private val placeholderScale = TypedValue()
        .apply { resources.getValue(R.dimen.avatar_placeholder_scale, this, true) }.float

    init {
        initView(attrs)
    }

    /**
     * Setter-style forms of the properties above.
     */
    @JvmName("assignAvatar")
    fun setAvatar(avatar: Image?) {
        this.avatar = avatar
    }

    @JvmName("assignPlaceholderTint")
    fun setPlaceholderTint(@ColorInt color: Int) {
        placeholderTint = color
    }

    @JvmName("assignPlaceholderBackgroundTint")
    fun setPlaceholderBackgroundTint(@ColorInt color: Int) {
        placeholderBackgroundTint = color
    }

    private fun setCardColor(color: Int) {
        ColorStateList.valueOf(resolveCardColor(color)).also {
            setCardBackgroundColor(it)
        }
    }

    /**
     * The placeholder is built even for a non-null avatar, passing the tint through
     * resolveBackgroundColor.
     */
    private fun ImageView.loadAvatarImage(avatar: Image?, placeholderTint: Int) {
        val placeholder = context.createPlaceholder(resolveBackgroundColor(placeholderTint))
        loadImage(avatar, placeholder)
        applyImageScale(avatar, this)
    }

    private fun initView(attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_avatar, this)
        elevation = 0f
        // Assigned before the tints are read so that their observers actually load the image view.
        imageView = findViewById(R.id.avatar_image)
        val typedArray = with(context) {
            obtainStyledAttributes(attrs, R.styleable.AvatarView, R.attr.avatarViewStyle, 0)
        }
        placeholderTint = typedArray.getColor(R.styleable.AvatarView_placeholderTint, Color.WHITE)
        placeholderBackgroundTint = typedArray.getColor(R.styleable.AvatarView_placeholderBackgroundTint, Color.WHITE)
        typedArray.recycle()
    }

    // Color.WHITE (-1) stands for "not set": fall back to the theme colour.
    @ColorInt
    private fun resolveCardColor(@ColorInt cardColor: Int): Int {
        return when (cardColor) {
            // A tint of 0xFFFFFFFF becomes the POST_DETAIL theme colour; any other value, even one
            // a single bit off, is used as given.
            Color.WHITE -> ThemeColor.POST_DETAIL.colorInt(context)
            else -> cardColor
        }
    }

    @ColorInt
    private fun resolveBackgroundColor(@ColorInt backgroundColor: Int): Int {
        return when (backgroundColor) {
            Color.WHITE -> ThemeColor.POST_BACKGROUND.colorInt(context)
            else -> backgroundColor
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Half the measured width gives a full circle only when the view is measured square.
        radius = measuredWidth / 2f
    }

    private fun applyImageScale(avatar: Image?, imageView: ImageView) {
        if (avatar == null) {
            imageView.scaleX = placeholderScale
            imageView.scaleY = placeholderScale
        } else {
            imageView.scaleX = 1.0f
            imageView.scaleY = 1.0f
        }
    }
}
