/*
 * Resolves the dAndroid_background attribute to one colour and gives that same colour to the
 * layout's background, content scrim and status bar scrim, so the expanded and collapsed states
 * match. A value that parses as an integer is used as a theme colour index, and any other value is
 * read through the typed array's colour state list.
 */
package uk.co.valroro.theme.widget.layout

import android.content.res.TypedArray
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.themeFromView

internal class DCollapsingToolbarLayoutAttributes(private var target: DCollapsingToolbarLayout) : (TypedArray) -> Unit {
    override fun invoke(attrs: TypedArray) = with(attrs) {
        // When the attribute is absent, nothing on the layout is changed.
        if (hasValue(R.styleable.DCollapsingToolbarLayout_dAndroid_background)) {
            val backgroundColor = getString(R.styleable.DCollapsingToolbarLayout_dAndroid_background)!!
            // A plain number is a theme colour index, while any other value (starting with # or @,
            // or a colour state list's path) is resolved as a colour.
            if (!backgroundColor.startsWith("#") && !backgroundColor.startsWith("@") && backgroundColor.toIntOrNull() != null){
                val colorRef = backgroundColor.toInt()
                val color = target.themeFromView().getColor(colorRef)
                target.run {
                    setBackgroundColor(color)
                    setContentScrimColor(color)
                    setStatusBarScrimColor(color)
                }
            } else {
                // Only the state list's default colour is used, so any per-state colours are
                // dropped.
                val colorStateList = getColorStateList(R.styleable.DCollapsingToolbarLayout_dAndroid_background)!!
                target.run {
                    setBackgroundColor(colorStateList.defaultColor)
                    setContentScrimColor(colorStateList.defaultColor)
                    setStatusBarScrimColor(colorStateList.defaultColor)
                }
            }
        }

        // Ends the with block with Unit, matching the return type of invoke.
        return@with
    }
}
