/*
 * Groups four theme colors: text, detail, background and tint. Post and Wall each map these colors
 * to their own ThemeColor entries. The getters resolve through the stored Context on every read,
 * so nothing is cached. fromAttributes picks the variant from an XML attribute.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.util.AttributeSet

interface ColorFamily {

    val textColor: Int
    val detailColor: Int
    val backgroundColor: Int
    val tintColor: Int

    class Post(private val context: Context) : ColorFamily {

        override val textColor: Int
            get() = ThemeColor.POST_TEXT.colorInt(context)
        override val detailColor: Int
            get() = ThemeColor.POST_DETAIL.colorInt(context)
        override val backgroundColor: Int
            get() = ThemeColor.POST_BACKGROUND.colorInt(context)
        override val tintColor: Int
            get() = ThemeColor.POST_TINT.colorInt(context)

    }

    class Wall(private val context: Context) : ColorFamily {

        override val textColor: Int
            get() = ThemeColor.WALL_TEXT.colorInt(context)
        override val detailColor: Int
            get() = ThemeColor.WALL_DETAIL.colorInt(context)
        override val backgroundColor: Int
            get() = ThemeColor.WALL_BACKGROUND.colorInt(context)
        override val tintColor: Int
            get() = ThemeColor.WALL_TINT.colorInt(context)

    }

    companion object {

        fun fromAttributes(context: Context, attributeSet: AttributeSet?): ColorFamily {
            // Reads the raw colorFamily value from the res-auto namespace. "1" or "wall" gives
            // Wall. Anything else gives Post, including a missing attribute or a null
            // attributeSet.
            return when (attributeSet?.getAttributeValue("http://schemas.android.com/apk/res-auto", "colorFamily")) {
                "1", "wall" -> Wall(context)
                else -> Post(context)
            }
        }

    }

}
