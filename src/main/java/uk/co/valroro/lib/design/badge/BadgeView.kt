/*
 * Shows an optional image and optional text inside a CardView whose children come from an inflated
 * layout. Each observable property pushes its new value to those children. Setting badge or text
 * refreshes both, so the image's visibility and content description stay in step with the current
 * text. Construction inflates the layout, then reads the contentTint attribute and falls back to
 * theme colours when it resolves to white.
 */
package uk.co.valroro.lib.design.badge

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import kotlin.properties.Delegates
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.feature.image.ui.loadImage
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.design.R

class BadgeView(
  context: Context,
  attrs: AttributeSet?,
) : CardView(context, attrs) {
  private var badgeImage: ImageView? = null
  private var textView: TextView? = null

  @get:ColorInt
  var contentTint: Int by Delegates.observable(Color.WHITE) { _, _, newValue ->
    updateTint(newValue)
  }
  /**
   * Observable delegates do not fire for the initial null, so the children keep their layout state
   * until a value is set.
   */
  var badge: Image? by Delegates.observable<Image?>(null) { _, _, newValue ->
    updateBadgeImage(newValue)
    updateText(text)
  }
  var text: CharSequence? by Delegates.observable<CharSequence?>(null) { _, _, newValue ->
    updateText(newValue)
    updateBadgeImage(badge)
  }

  init {
    init(attrs)
  }

  /**
   * Setter-style forms of the properties above.
   */
  @JvmName("assignContentTint")
  fun setContentTint(@ColorInt color: Int) {
    contentTint = color
  }

  @JvmName("assignBadge")
  fun setBadge(badge: Image?) {
    this.badge = badge
  }

  /**
   * JvmName keeps these functions from clashing with the JVM setters that the properties generate.
   */
  @JvmName("assignText")
  fun setText(text: CharSequence?) {
    this.text = text
  }

  private fun updateTint(tintResourceId: Int) {
    textView?.setTextColor(tintResourceId)
    badgeImage?.apply {
      imageTintMode = PorterDuff.Mode.SRC_IN
      imageTintList = ColorStateList.valueOf(tintResourceId)
    }
  }

  private fun updateBadgeImage(badge: Image?) {
    badgeImage?.apply {
      visibility = if (badge != null) View.VISIBLE else View.GONE
      badge?.let { loadImage(this, it, null) }
    }
  }

  private fun updateText(text: CharSequence?) {
    // Null or blank text hides the TextView, but the text is still assigned and also becomes the
    // image's content description.
    textView?.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    textView?.text = text
    badgeImage?.contentDescription = text
  }

  private fun init(attrs: AttributeSet?) {
    inflate(context, R.layout.design_badge, this)
    elevation = 0F
    badgeImage = findViewById(R.id.design_badge_image)
    textView = findViewById(R.id.design_badge_text)
    val a = context.obtainStyledAttributes(
      attrs,
      R.styleable.BadgeView,
      R.attr.badgeStyle,
      0,
    )
    contentTint = a.getColor(R.styleable.BadgeView_contentTint, Color.WHITE)
    a.recycle()

    // If there is no content tint provided, apply the default content tint and surface colors.
    if (contentTint == Color.WHITE) {
      contentTint = ThemeColor.POST_BACKGROUND.colorInt(context)
      setCardBackgroundColor(ThemeColor.POST_TINT.colorInt(context))
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // The corner radius tracks the width: a badge 100px wide gets radius 15.
    radius = measuredWidth * 0.15F
  }
}
