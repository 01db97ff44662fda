/*
 * Small helpers for the theme code: a hex color pattern, a list of an AttributeSet's names,
 * camel-casing of resource entry names, and theme attribute lookup.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.AttrRes
import java.util.Locale

/**
 * Matches # followed by 3, 4, 6 or 8 hex digits, for example #fff or #80ff0000, and nothing else.
 */
val hexColorRegex = Regex("^#(?:[0-9a-fA-F]{3,4}){1,2}\$")

fun AttributeSet.getAttributeNames(): List<String?> {
    val names = mutableListOf<String?>()
    // Names are listed in index order, and can be null when getAttributeName returns null.
    for (i in 0 until attributeCount) names += getAttributeName(i)
    return names
}

// Turns a snake_case resource entry name into camelCase.
fun String.normalizeAttrName(): String {
    // Each piece has its first letter upper-cased and the result is joined without separators, so
    // "color_primary" becomes "ColorPrimary". Empty pieces, as from a double underscore, add
    // nothing.
    val formatted = split('_')
        .joinToString("") { letter ->
            letter
                .takeIf { letter.isNotEmpty() }
                ?.let {
                    var first = it.substring(0, 1)
                    if (it[0].isLowerCase()) {
                        first = first.uppercase(Locale.getDefault())
                    }
                    "$first${it.substring(1)}"
                } ?: letter
        }
        .let {
            it.takeIf { it.isNotEmpty() }
                ?.let {
                    // The first character is then lower-cased, so "ColorPrimary" becomes
                    // "colorPrimary". An empty string is returned unchanged.
                    val first = it.substring(0, 1).lowercase(Locale.getDefault())
                    "$first${it.substring(1)}"
                } ?: it
        }

    return formatted
}

fun Context.resolveThemeAttr(@AttrRes attr: Int): TypedValue {
    val typedValue = TypedValue()
    // Passing true follows references, so the TypedValue holds the final value. If the attribute
    // is missing, the TypedValue stays empty.
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue
}
