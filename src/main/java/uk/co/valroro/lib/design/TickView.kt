/*
 * A circular checkable card that shows a tick only while checked. Its background is checkedColor
 * when checked and uncheckedColor at 15% opacity when unchecked. Assigning any colour property
 * re-applies the background or the tick tint, and every check change runs updateTickVisibility
 * through the checked-change listener.
 */
package uk.co.valroro.lib.design

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import uk.co.valroro.feature.theme.ThemeColor

class TickView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    @get:ColorInt
    var checkedColor: Int by Delegates.observable(-1) { _, _, newValue ->
        applyCardBackground(newValue, uncheckedColor)
    }

    @get:ColorInt
    var uncheckedColor: Int by Delegates.observable(-1) { _, _, newValue ->
        applyCardBackground(checkedColor, newValue)
    }

    @get:ColorInt
    var tickColor: Int by Delegates.observable(-1) { _, _, newValue ->
        tickImage.imageTintList = ColorStateList.valueOf(newValue)
    }

    /**
     * Setter-style forms of the properties above.
     */
    @JvmName("assignCheckedColor")
    fun setCheckedColor(@ColorInt color: Int) {
        checkedColor = color
    }

    @JvmName("assignTickColor")
    fun setTickColor(@ColorInt color: Int) {
        tickColor = color
    }

    private val tickImage: ImageView

    /**
     * Order matters: the layout must be inflated before tickImage is looked up, and tickImage must
     * be set before tickColor is assigned, because the tickColor observer tints that image.
     */
    init {
        View.inflate(context, R.layout.tick_view, this)
        setOnCheckedChangeListener { _, isChecked -> updateTickVisibility(isChecked) }
        tickImage = findViewById(R.id.tick_image)
        updateTickVisibility(isChecked = false)

        checkedColor = ThemeColor.POST_TINT.colorInt(context)
        uncheckedColor = ThemeColor.TOP_BAR_TEXT.colorInt(context)
        tickColor = ThemeColor.POST_BACKGROUND.colorInt(context)

        if (attrs != null) {
            applyCheckedAttribute(attrs)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Using half the measured width as the corner radius makes the card a circle when it is
        // laid out square.
        radius = measuredWidth / 2f
    }

    private fun applyCheckedAttribute(attrs: AttributeSet) {
        val checked = attrs.getAttributeBooleanValue(
            "http://schemas.android.com/apk/res/android",
            "checked",
            false
        )

        if (checked) {
            // The card starts unchecked, so toggle makes it checked and fires the listener that
            // shows the tick.
            toggle()
        } else {
            updateTickVisibility(false)
        }
    }

    private fun updateTickVisibility(isChecked: Boolean) {
        applyCardBackground(this.checkedColor, this.uncheckedColor)
        tickImage.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    private fun applyCardBackground(newCheckedColor: Int, newUncheckedColor: Int) {
        val cardBackground =
            if (this.isChecked) {
                newCheckedColor
            } else {
                // withAlpha replaces the colour's alpha with TINT_ALPHA: 255 × 0.15 = 38.25, which
                // rounds to 38, about 15% opacity.
                ColorStateList.valueOf(newUncheckedColor).withAlpha(TINT_ALPHA).defaultColor
            }

        setCardBackgroundColor(cardBackground)
    }

    private companion object {
        private val TINT_ALPHA: Int = 255
            .times(0.15)
            .roundToInt()
    }
}
