/*
 * Names each themeable colour and resolves it to a colour Int. A runtime hex override in
 * ColorScheme.colorMap, keyed by actualName, wins over the bundled colour resource.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.RestrictTo
import androidx.core.content.ContextCompat
import uk.co.valroro.feature.theme.color.R

enum class ThemeColor(
    val actualName: String,
    @AttrRes
    val attrRes: Int,
    @ColorRes
    val colorRes: Int
) {
    POST_BACKGROUND("postBackground", R.attr.postBackground, R.color.postBackground),
    POST_DETAIL("postDetail", R.attr.postDetail, R.color.postDetail),
    POST_TEXT("postText", R.attr.postText, R.color.postText),
    POST_TINT("postTint", R.attr.postTint, R.color.postTint),
    TOP_BAR_BACKGROUND("topBarBackground", R.attr.topBarBackground, R.color.topBarBackground),
    TOP_BAR_TEXT("topBarText", R.attr.topBarText, R.color.topBarText),
    TOP_BAR_TINT("topBarTint", R.attr.topBarTint, R.color.topBarTint),
    WALL_BACKGROUND("wallBackground", R.attr.wallBackground, R.color.wallBackground),
    WALL_DETAIL("wallDetail", R.attr.wallDetail, R.color.wallDetail),
    WALL_TEXT("wallText", R.attr.wallText, R.color.wallText),
    WALL_TINT("wallTint", R.attr.wallTint, R.color.wallTint);

    /**
     * Formats the resolved resource colour as lowercase 8-digit ARGB hex, so opaque red 0xFFFF0000
     * becomes "#ffff0000" and both sources go through the same parseColor path.
     */
    private fun fromResources(context: Context): String {
        return "#%08x".format(ContextCompat.getColor(context, colorRes))
    }

    @ColorInt
    fun colorInt(context: Context): Int {
        // An override string that Color.parseColor cannot read makes it throw
        // IllegalArgumentException, so override values must be valid colour strings.
        return Color.parseColor(
            ColorScheme.colorMap[actualName] ?: fromResources(context)
        )
    }

    @RestrictTo
    fun override(colorHex: String) {
        // Stores the hex string without checking it, and later colorInt calls return it.
        ColorScheme.colorMap[actualName] = colorHex
    }
}
